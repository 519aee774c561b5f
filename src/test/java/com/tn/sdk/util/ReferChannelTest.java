package com.tn.sdk.util;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReferChannelTest {

    @Test
    public void channelReadWithoutAppIdIsNotEqualToAFullOne() throws Exception {
        ReferChannel full = new ReferChannel();
        full.setAppId("1");
        full.setChannel("2");
        full.setPacketId("3");
        ReferChannel partial = ReferChannel.toObject(new JSONObject("{\"channel\":\"2\",\"packetId\":\"3\"}"));

        assertFalse(full.equals(partial));
    }
}
