package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennotix.sdk.platform.model.SDKData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the game's activity starts the SDK; init reaches the stand-in server and ends in onInitSuccess. */
@RunWith(RobolectricTestRunner.class)
public class StartInitTest {
    @Test
    public void startInitsAgainstServer() {
        UnityPlayerActivity activity = GameRun.start().get();
        // MInitFlow keeps the duid the server's /active/init gives; onInitSuccess reports event 1001
        assertTrue(GameRun.until(() -> !SDKData.getDevDUID(activity).isEmpty(), 10000));
        String duid = SDKData.getDevDUID(activity);
        assertTrue(GameRun.until(() -> GameRun.eventMsg("1001", duid) != null, 10000));
        assertEquals("init success", GameRun.eventMsg("1001", duid));
    }
}
