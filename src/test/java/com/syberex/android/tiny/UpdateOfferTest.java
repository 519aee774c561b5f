/*
 * Checks the optional update offer during init. The server is put in update mode 2 before the game
 * starts and is reset in a finally block, so later tests start without an offer. Once the update
 * dialog is showing, the test presses its cancel button. It then expects two events keyed by the
 * device id: 1001 with "init success" and 1003 with "user cancel.".
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennotix.sdk.framework.custom.ResUtils;
import com.fennotix.sdk.module.update.UpdateView;
import com.fennotix.sdk.platform.model.SDKData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An optional update offer (utype 2) shows its text; cancelling it lets init finish. */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferTest {
    @Test
    public void cancelledOptionalOfferLetsInitFinish() throws Exception {
        UnityPlayerActivity activity;
        // The mode must be set before start, because the offer only appears if the server answers
        // init with it.
        GameRun.server("/__mode?update=2");
        try {
            activity = GameRun.start().get();
            assertTrue(GameRun.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateView, 10000));
        } finally {
            // This runs even when start or the wait throws, so a failed run does not leave every
            // later test facing the update dialog.
            GameRun.server("/__mode?update=none");
        }
        assertTrue(GameRun.dialogTexts().startsWith("A new version of the game is ready"));
        // Events are looked up by this device id, so it is read once and reused by both waits and
        // both asserts.
        String duid = SDKData.getDevDUID(activity);
        // The cancel button has no text to search by, so it is found through its resource id name
        // in the dialog's own view tree.
        ShadowDialog.getLatestDialog().findViewById(ResUtils.getID("tn_common_u_cancel_btn", activity)).performClick();
        // Waiting for both events before asserting keeps the order in which they arrive from
        // mattering.
        assertTrue(GameRun.until(() -> GameRun.eventMsg("1001", duid) != null && GameRun.eventMsg("1003", duid) != null, 10000));
        assertEquals("init success", GameRun.eventMsg("1001", duid));
        assertEquals("user cancel.", GameRun.eventMsg("1003", duid));
    }
}
