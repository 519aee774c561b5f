package com.tn.sdk.module.object.entitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.tn.sdk.module.object.parsers.CommonRespParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginEntitysTest {

    @Test
    public void loginResultTextLeavesOutPasswordsAndTokens() {
        UserMsg user = new UserMsg();
        user.setAccount("alice");
        user.setPassword("pw-123456");
        user.setUpwd("up-654321");
        user.setToken("tok-abc");
        user.setSession("sess-xyz");

        String text = user.toString();
        assertFalse(text, text.contains("pw-123456"));
        assertFalse(text, text.contains("up-654321"));
        assertFalse(text, text.contains("tok-abc"));
        assertFalse(text, text.contains("sess-xyz"));
    }

    @Test
    public void commonReplyWithItsLoginListSerializes() throws Exception {
        CommonRespEntity resp = new CommonRespParser().getResponse("{\"state\":1,\"msg\":\"ok\",\"data\":{"
                + "\"login\":{\"1\":\"a\",\"2\":\"b\",\"3\":\"c\"},\"uagree\":{\"uagree\":\"u\"},\"window\":{\"site\":\"s\"}}}");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(resp);
        out.close();
        CommonRespEntity back = (CommonRespEntity) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("a", back.getLoginList().get(0).getOnelogin());
    }
}
