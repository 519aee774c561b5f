package com.tn.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.listener.GameSDKInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signIsMd5OfValuesInInsertionOrderPlusSignKey() throws Exception {
        DeviceInfoMain deviceInfo = new DeviceInfoMain();
        deviceInfo.setSignKey("app-key");
        DeviceInfoUtilMain.setDeviceInfo(deviceInfo);
        Application app = RuntimeEnvironment.getApplication();
        GameSDK.getInstance(app).initSDK(app, new GameSDKInitListener() {
            public void onInitSuccess() { }
            public void onInitFailure(int errorCode, String msg) { }
        });

        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("pid", 7);
        map.put("gid", 3);
        map.put("refer", "ch");
        map.put("sdkver", "3.0.0");
        map.put("time", 1700000000L);

        assertEquals("73ch3.0.01700000000", StringUtil.signStr(map));
        assertEquals(md5("73ch3.0.01700000000app-key"), StringUtil.getMD5Str(map));
        assertEquals(md5("73ch3.0.01700000000app-keyuser"), StringUtil.getMD5StrAuto(StringUtil.signStr(map) + "app-key" + "user"));
    }

    @Test
    public void textNullCountsAsEmpty() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        assertTrue(StringUtil.isEmpty("null"));
        assertFalse(StringUtil.isEmpty("a"));
    }

    @Test
    public void mobileNumberCheck() {
        assertTrue(StringUtil.isMobileNO("13812345678"));
        assertFalse(StringUtil.isMobileNO("12812345678"));
        assertFalse(StringUtil.isMobileNO("1381234567"));
        assertFalse(StringUtil.isMobileNO("1381234567a"));
    }

    @Test
    public void userNameChecks() {
        assertTrue(StringUtil.checkUserName("Tn2024abc"));
        assertFalse(StringUtil.checkUserName("tn_2024"));
        assertTrue(StringUtil.checkChineseName("abc123"));
        assertFalse(StringUtil.checkChineseName("abc张三"));
    }

    @Test
    public void formBodyIsUrlEncoded() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("uname", "张 三");
        map.put("dext", "a&b=c");
        assertEquals("uname=%E5%BC%A0+%E4%B8%89&dext=a%26b%3Dc", StringUtilMain.map2String(map));
    }
}
