/*
 * Checks, in one sequence on one host activity, how sdkPay fails at each stage: before init
 * finishes, after init but before login, and for a visitor signed in by one-tap login. PayTest's
 * shared events list and its RECORDER callback record each outcome, so order matters here. Events
 * are cleared after login so that the visitor's failure is checked on its own. The visitor's order
 * starts CommActivity, and the test builds that activity from the captured intent to read the page
 * its WebView loads.
 */
package com.syberex.android.tiny;

import static com.syberex.android.tiny.PayTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennotix.sdk.api.TNSDKApi;
import com.tn.sdk.module.activity.CommActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pay refused before init and before login; a visitor's order opens the bind-phone page and fails. */
@RunWith(RobolectricTestRunner.class)
public class PayGuardsTest {
    @Test
    public void refusedUntilSignedInThenVisitorIsSentToBindPhone() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        TNSDKApi.getInstance().sdkInit(act, "YOUR_APP_KEY", PayTest.RECORDER);
        // sdkInit has not reported yet, so this call fails at once and its failure is the only
        // event recorded.
        TNSDKApi.getInstance().sdkPay(act, PayTest.payInfo(6, "x"));
        assertEquals("[payFail:20004]", events.toString());
        assertTrue(GameRun.until(() -> events.contains("init"), 20000));
        PayTest.pay(act, 6, "x");
        assertTrue(events.contains("payFail:20005"));

        TNSDKApi.getInstance().sdkLogin(act);
        assertTrue(GameRun.until(() -> GameRun.dialogTexts().contains("一键登录"), 10000));
        PayTest.click(GameRun.dialogView(TextView.class, "一键登录"));
        assertTrue(events.toString(), GameRun.until(() -> events.contains("login"), 10000));
        events.clear();
        PayTest.pay(act, 6, "x");
        Intent bindPhone = PayTest.started(act, CommActivity.class);
        // The bind-phone screen is started before the payFail arrives, so the test takes the
        // intent first and then waits for code 20007.
        assertTrue(GameRun.until(() -> events.contains("payFail:20007"), 5000));
        CommActivity page = Robolectric.buildActivity(CommActivity.class, bindPhone).setup().get();
        WebView web = (WebView) PayTest.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/page/bindphone.html"));
    }
}
