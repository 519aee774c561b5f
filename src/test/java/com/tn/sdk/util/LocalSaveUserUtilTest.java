package com.tn.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalSaveUserUtilTest {

    @Test
    public void savedAccountsReadBackNewestFirstAndAreNotPlainText() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        LocalSaveUserUtil.saveUser("alice", "pw,1", "");
        LocalSaveUserUtil.saveUser("bob", "秘密", "");

        List<Map<String, String>> users = LocalSaveUserUtil.getUser("");
        assertEquals(2, users.size());
        assertEquals("bob", users.get(0).get("name"));
        assertEquals("秘密", users.get(0).get("password"));
        assertEquals("pw,1", LocalSaveUserUtil.getUserPassworld("alice", ""));

        File file = new File(Environment.getExternalStorageDirectory(), "tiny/userInfo");
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertFalse(text.contains("alice"));
        assertEquals(2, text.split("\n").length);
    }
}
