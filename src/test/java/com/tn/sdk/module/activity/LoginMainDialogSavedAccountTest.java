/*
 * Follows a visitor account from its creation to its removal. The first login makes a saved
 * account starting with YK, and a second login call signs it in with no dialog. Deleting it from
 * the drop-down of a new login dialog must empty the list and the account field. A later login
 * call then shows the dialog and sends no further login callback. The counts of login callbacks
 * and of dialogs ever shown carry the proof at each step.
 */
package com.tn.sdk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.syberex.android.tiny.GameRun;
import com.syberex.android.tiny.UnityPlayerActivity;
import com.tn.sdk.adapter.PullDownListAdapter;
import com.tn.sdk.components.button.PullDownImage;
import com.tn.sdk.module.GameSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** One-tap visitor login, the saved account it leaves (auto-login, drop-down) and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainDialogSavedAccountTest {

    /**
     * Counts messages that contain the method name between pipes, so a name that is only part of a
     * longer name does not match. The list is locked while it is read, so a writer that locks it
     * cannot change it mid-loop.
     */
    private static int told(String method) {
        int n = 0;
        synchronized (UnityPlayer.messages) {
            for (String m : UnityPlayer.messages) {
                n += m.contains("|" + method + "|") ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Counts every LoginMainDialog shown since the test began, including dismissed ones.
     */
    private static int loginDialogsShown() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof LoginMainDialog ? 1 : 0;
        }
        return n;
    }

    @Test
    public void visitorIsSavedAutoLogsInAndDeletingItEndsAutoLogin() {
        UnityPlayer.messages.clear();
        // saved accounts live on the SD card, which a device has mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UnityPlayerActivity activity = GameRun.start().get();
        activity.login();
        assertTrue(GameRun.until(() -> GameRun.dialogTexts().contains("一键登录"), 10000));
        GameRun.dialogView(TextView.class, "一键登录").performClick();
        // Exactly one callback, so the count below can tell the auto-login apart.
        assertTrue(GameRun.until(() -> told("LoginInCallback") == 1, 10000));
        String visitor = GameSDK.getInstance().getSavedLoginAccount();
        assertTrue(visitor.startsWith("YK"));
        // the saved visitor logs in again without the dialog
        GameRun.until(() -> false, 400);
        activity.login();
        assertTrue(GameRun.until(() -> told("LoginInCallback") == 2, 10000));
        // Two callbacks but still only one dialog shown means the second login used the saved
        // account.
        assertEquals(1, loginDialogsShown());
        // the dialog offers it in the drop-down, and deleting it there ends its auto-login
        LoginMainDialog dialog = new LoginMainDialog(activity);
        dialog.show();
        // The account field, found by its hint, is prefilled with the saved visitor.
        assertEquals(visitor, GameRun.dialogView(TextView.class, "请输入帐号").getText().toString());
        GameRun.dialogView(PullDownImage.class, null).performClick();
        ListView list = GameRun.dialogView(ListView.class, null);
        PullDownListAdapter adapter = (PullDownListAdapter) list.getAdapter();
        assertEquals(1, adapter.getCount());
        // Each row view's tag holds its holder with the text and the clear button, so the row can
        // be driven without layout.
        PullDownListAdapter.ViewItems row = (PullDownListAdapter.ViewItems) adapter.getView(0, null, list).getTag();
        assertEquals(visitor, row.text.getText().toString());
        // Clearing removes the account from the list and also empties the account field.
        row.clear.performClick();
        assertEquals(0, adapter.getCount());
        assertEquals("", GameRun.dialogView(TextView.class, "请输入帐号").getText().toString());
        dialog.dismiss();
        GameRun.until(() -> false, 400);
        activity.login();
        // The third dialog shown proves login asked again instead of signing in.
        assertTrue(GameRun.until(() -> loginDialogsShown() == 3, 10000));
        GameRun.until(() -> false, 1000);
        // The one-second wait gives a wrongful auto-login time to arrive; the count must stay at
        // 2.
        assertEquals(2, told("LoginInCallback"));
    }
}
