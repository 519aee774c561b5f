package com.syberex.android.tiny;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fennotix.sdk.module.common.TNSplashDialog;
import com.fennotix.sdk.platform.config.TNPlatformConfig;
import com.fennotix.sdk.platform.model.SDKData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** showSplash=1: the splash stays up at least its minimum time (1500 ms) and init goes on after it. */
@RunWith(RobolectricTestRunner.class)
public class SplashInitTest {
    @Test
    public void splashHoldsInitForItsMinimumTime() {
        TNPlatformConfig.showSplash = "1"; // as if TNApplication had read it from tiny_platform.ini
        long start = System.currentTimeMillis(); // the clock MInitFlow times the splash with
        UnityPlayerActivity activity = GameRun.start().get();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof TNSplashDialog);
        boolean[] storedDuringSplash = {false};
        assertTrue(GameRun.until(() -> {
            storedDuringSplash[0] |= splash.isShowing() && !SDKData.getDevDUID(activity).isEmpty();
            return !splash.isShowing();
        }, 10000));
        assertTrue(System.currentTimeMillis() - start >= 1500);
        assertFalse(storedDuringSplash[0]);
        assertTrue(GameRun.until(() -> !SDKData.getDevDUID(activity).isEmpty()
                && "init success".equals(GameRun.eventMsg("1001", SDKData.getDevDUID(activity))), 10000));
    }
}
