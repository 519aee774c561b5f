/*
 * Checks that the phone login view's get-code button sends a code request for the number typed.
 * The game is started and init must report 1001 before the view is built. After the click, the
 * server's toast must name the number and a code must be stored for it.
 */
package com.tn.sdk.module.activity.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fennotix.sdk.platform.model.SDKData;
import com.syberex.android.tiny.GameRun;
import com.syberex.android.tiny.UnityPlayerActivity;
import com.tn.sdk.components.button.CountDownButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadLocalRandom;

/** The phone login view (PhoneRegisterLoginView) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterLoginViewTest {

    @Test
    public void getCodeSendsTheCodeToThePhone() throws Exception {
        UnityPlayerActivity game = GameRun.start().get();
        // Event 1001 marks init done; building the view before that could send the request without
        // init's data.
        assertTrue(GameRun.until(() -> GameRun.eventMsg("1001", SDKData.getDevDUID(game)) != null, 10000));
        PhoneRegisterLoginView view = new PhoneRegisterLoginView(game);
        // Eight random digits after 139 make an eleven-digit number that differs from run to run.
        String number = "139" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
        GameRun.find(view, EditText.class, "请输入手机号").setText(number);
        GameRun.find(view, CountDownButton.class, "获取验证码").performClick();
        assertTrue(GameRun.until(() -> ("code sent to " + number).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(GameRun.smsCode(number).isEmpty());
    }
}
