/*
 * Builds the bind-phone, invitation, progress and wait dialogs on a plain activity and checks what
 * each shows or sets. Each test makes its own activity, and idleMainLooper runs the posted show
 * and layout work before views are checked.
 */
package com.tn.sdk.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.syberex.android.tiny.GameRun;
import com.tn.sdk.module.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The bind-phone, invitation, progress and wait dialogs, built and shown on a plain activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    /**
     * A fresh activity on each call, already taken through create, start and resume, so a dialog
     * can attach its window.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bindPhoneDialogShowsCodeFieldAndButtons() {
        BindPhoneDialog.getInstance(activity()).show();
        ShadowLooper.idleMainLooper();
        EditText code = GameRun.dialogView(EditText.class, "请输入验证码");
        Button submit = GameRun.dialogView(Button.class, "提交绑定");
        // getGlobalVisibleRect returns true only when some part of the view is visible on screen,
        // so each view is laid out and not hidden.
        assertTrue(code.getGlobalVisibleRect(new Rect()));
        assertTrue(submit.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void bindPhoneDialogWithThemeShows() {
        new BindPhoneDialog(activity(), android.R.style.Theme_Dialog).show();
        ShadowLooper.idleMainLooper();
        assertNotNull(GameRun.dialogView(Button.class, "提交绑定"));
    }

    @Test
    public void invitationFieldTakesLetters() {
        Activity activity = activity();
        // The SDK instance is set up with this activity before the invitation dialog is built.
        GameSDK.getInstance(activity);
        new InvitationDialog(activity, "1").show();
        ShadowLooper.idleMainLooper();
        EditText field = GameRun.dialogView(EditText.class, "请输入您的邀请码");
        // Masking keeps only the class bits, so flags such as caps do not matter. For example,
        // TYPE_CLASS_TEXT with a caps flag still masks to TYPE_CLASS_TEXT, while a number field
        // would mask to TYPE_CLASS_NUMBER.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void progressDialogWithContextAndLayoutIdBuilds() {
        // Layout id 0 is passed, and the content view must still be built.
        assertNotNull(new ProgressBaseDialog(activity(), 0).progressContentView);
    }

    @Test
    public void waitDialogForNothingTakesKeyFocus() {
        WaitDialog dialog = new WaitDialog(activity(), true);
        dialog.show();
        // A zero result means the not-focusable bit is clear, so the wait dialog's window takes
        // key focus.
        assertEquals(0, dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
