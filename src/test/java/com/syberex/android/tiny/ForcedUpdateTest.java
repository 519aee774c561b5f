/*
 * Starts the game with the local server set to offer a forced update (mode update=3), clicks
 * through the update dialog and its confirmations, and checks the progress bar and the install
 * Intent. The server mode is set back to none in finally, before any assertion on the dialog, so
 * later tests get no update offer even if this one fails.
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.fennotix.sdk.framework.custom.ResUtils;
import com.fennotix.sdk.module.common.TNTipsDialog;
import com.fennotix.sdk.module.update.UpdateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A forced update offer (utype 3): no cancel; the APK downloads from the server with progress and goes to the installer. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {
    @Test
    public void forcedOfferDownloadsAndStartsInstall() throws Exception {
        UnityPlayerActivity activity;
        // The mode must be set before start(), since the update offer has to arrive after launch.
        GameRun.server("/__mode?update=3");
        try {
            activity = GameRun.start().get();
            assertTrue(GameRun.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateView, 10000));
        } finally {
            GameRun.server("/__mode?update=none");
        }
        Dialog update = ShadowDialog.getLatestDialog();
        // Takes the digits from "(N bytes)" in the dialog text; for example, "... (2048 bytes)
        // ..." gives "2048". If the pattern is missing, the whole text is left and parseLong below
        // fails.
        String size = GameRun.dialogTexts().replaceAll("(?s).*\\((\\d+) bytes\\).*", "$1");
        // A forced offer hides the cancel button, so confirm is the only way on.
        assertEquals(View.GONE, update.findViewById(ResUtils.getID("tn_common_u_cancel_btn", activity)).getVisibility());
        update.findViewById(ResUtils.getID("tn_common_u_confirm_btn", activity)).performClick();
        // not on Wi-Fi: confirm the download, then (once downloaded) the install
        for (int step = 0; step < 2; step++) {
            assertTrue(GameRun.until(() -> ShadowDialog.getLatestDialog() instanceof TNTipsDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 10000));
            ShadowDialog.getLatestDialog().findViewById(ResUtils.getID("tn_common_tl_confirm2", activity)).performClick();
        }
        // Progress 100 means the download finished before the install step.
        assertEquals(100, ((ProgressBar) update.findViewById(ResUtils.getID("tn_common_u_loading_pb", activity))).getProgress());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file named by the Intent's data must have as many bytes as the dialog announced.
        assertEquals(Long.parseLong(size), new File(install.getData().getPath()).length());
    }
}
