/*
 * Tests CountDownButton's countdown on Robolectric's paused main looper, where idleMainLooper
 * advances the clock by a set time and runs the tasks due. One test follows a full count from
 * "60s" back to the label. The other starts a count, creates a second button, and expects the
 * first button's count to have ended with its label restored.
 */
package com.tn.sdk.components.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownButtonTest {

    @Test
    public void startCountsDownEachSecondThenRestoresLabel() {
        CountDownButton button = new CountDownButton(RuntimeEnvironment.getApplication(), "获取验证码");
        // time is static, so it is shared by every button and survives from test to test; it is
        // set to 0 here before start, and start is then expected to show 60s.
        CountDownButton.time = 0;

        button.start();
        assertEquals("60s", button.getText().toString());
        // While counting, the button is disabled so it cannot be pressed again.
        assertFalse(button.isEnabled());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59s", button.getText().toString());

        // 1 s plus 59 s makes the full 60 s, so the count is over and both label and enabled state
        // are back.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void newButtonEndsARunningCount() {
        CountDownButton old = new CountDownButton(RuntimeEnvironment.getApplication(), "获取验证码");
        old.start();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // Only constructing a second button, with no start, must stop the old count; after one
        // more second the old button shows its label and is enabled.
        new CountDownButton(RuntimeEnvironment.getApplication(), "获取验证码");
        CountDownButton.time = 0;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("获取验证码", old.getText().toString());
        assertTrue(old.isEnabled());
    }
}
