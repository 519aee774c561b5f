/*
 * Checks when the full-screen login page reports a cancel. A pause and stop, as when the user
 * switches to another app, must not report "user cancel." to the log. A finish followed by destroy
 * must report it.
 */
package com.tn.sdk.module.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syberex.android.tiny.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The full-screen login page (LoginActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Cancel is seen only through the log, so this scans every captured log item for the text,
     * skipping items with no message.
     */
    private static boolean cancelReported() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("user cancel.")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void switchingAwayReportsNoCancelButClosingDoes() {
        // The game's login call brings up the login flow first; the page is then driven on its
        // own.
        GameRun.start().get().login();
        assertTrue(GameRun.until(() -> GameRun.dialogTexts().contains("一键登录"), 10000));
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class).setup();
        // the user switches away, e.g. to read an SMS code; the page stays open
        page.pause().stop();
        // A condition that never holds makes until a plain 100 ms wait, giving a late report time
        // to appear.
        GameRun.until(() -> false, 100);
        assertFalse(cancelReported());
        page.restart().resume();
        // finish runs before the lifecycle reaches destroy, so the page is ending on purpose
        // rather than only being stopped.
        page.get().finish();
        page.pause().stop().destroy();
        // The report may be posted, so it is polled for up to 2 s.
        assertTrue(GameRun.until(LoginActivityTest::cancelReported, 2000));
    }
}
