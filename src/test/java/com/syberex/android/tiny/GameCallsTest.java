package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.sdk.api.TNConfig;
import com.fennotix.sdk.api.TNSDKApi;
import com.fennotix.sdk.api.TNSDKCallback;
import com.fennotix.sdk.platform.config.TNPlatformConfig;
import com.fennotix.sdk.platform.model.SDKData;
import com.tn.sdk.module.dialog.ExitDialog;
import com.tn.sdk.module.floatview.FloatView;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The game's other calls from its activity against the stand-in server: role info, events, config,
 * exit (ExitDialog or the plain AlertDialog) and lifecycle forwarding.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    @Before
    public void clear() {
        // The list is static and shared across tests, so leftover entries would satisfy the
        // contains checks.
        UnityPlayer.messages.clear();
    }

    @Test
    public void submitGameDataReachesRoleInfoOnlyAfterLoginAndWithEveryKey() {
        UnityPlayerActivity activity = GameRun.start().get();
        waitForInit(activity);
        // The nanoTime suffixes make each role id unique, so a match in the server log can only
        // come from this test.
        String early = "E" + System.nanoTime();
        String partial = "P" + System.nanoTime();
        String full = "F" + System.nanoTime();
        // Submitted before login, so this role must not reach the server.
        activity.submitGameData(role(early, true));
        login(activity);
        // Without the Ext key the submission lacks a required field and must also not reach the
        // server.
        activity.submitGameData(role(partial, false));
        activity.submitGameData(role(full, true));
        assertTrue(GameRun.until(() -> log().contains(full), 5000));
        String log = log();
        assertFalse(log.contains(early));
        assertFalse(log.contains(partial));
        // The server logs the role under other keys: RoleName becomes drname, RoleLevel 12 becomes
        // "12", ServerId becomes dsid, Vip becomes dviplevel and Ext becomes dext_field. "type" is
        // "2" for this roleEnter submission.
        assertTrue(log, log.contains("\"type\":\"2\"") && log.contains("\"drname\":\"Hero\"")
                && log.contains("\"drlevel\":\"12\"") && log.contains("\"dsid\":\"s1\"")
                && log.contains("\"dviplevel\":\"3\"") && log.contains("\"dext_field\":\"x\""));
    }

    @Test
    public void trackEventReachesReportConversion() {
        UnityPlayerActivity activity = GameRun.start().get();
        waitForInit(activity);
        // nanoTime makes the id differ between runs, so the log match belongs to this test.
        int eventId = 700000 + (int) (System.nanoTime() % 100000);
        activity.trackEvent("{\"EventId\":" + eventId + ",\"Result\":0}");
        // The event's EventId comes back in the server log as the string field rid.
        assertTrue(GameRun.until(() -> log().contains("\"rid\":\"" + eventId + "\""), 5000));
    }

    @Test
    public void sdkGetConfigGivesTinySdkIniValues() {
        UnityPlayerActivity activity = GameRun.start().get();
        waitForInit(activity);
        TNConfig config = TNSDKApi.getInstance().sdkGetConfig(activity);
        // These are the same values TNSDKConfigTest reads from the packaged ini into SDKData.
        assertEquals("1001", config.getGameId());
        assertEquals("1", config.getPtid());
        assertEquals("tiny_default", config.getRefer());
        assertEquals("3.0.1", config.getSdkVersion());
    }

    @Test
    public void exitConfirmReportsQuitTellsGameAndFinishes() {
        UnityPlayerActivity activity = GameRun.start().get();
        String duid = waitForInit(activity);
        activity.unityExit();
        assertTrue(GameRun.until(() -> find("是否确定退出游戏") != null, 3000));
        // Confirming ends in System.exit. clickKeepingJvm turns that into a caught exception so
        // the test JVM keeps running.
        clickKeepingJvm(() -> find("确定").performClick());
        assertTrue(UnityPlayer.messages.contains("(janlrsdk_callback)|SDKExitResultCallback|Success"));
        assertTrue(activity.isFinishing());
        // The server must also receive an exit record from this device.
        assertTrue(GameRun.until(() -> records("exit", duid) > 0, 5000));
    }

    @Test
    public void exitCancelReportsExitFail() {
        UnityPlayerActivity activity = GameRun.start().get();
        waitForInit(activity);
        List<String> calls = new ArrayList<>();
        // A second sdkInit with a recording callback routes the SDK's init and exit results into
        // calls.
        TNSDKApi.getInstance().sdkInit(activity, "YOUR_APP_KEY", recording(calls));
        assertTrue(GameRun.until(() -> calls.contains("initSuccess"), 8000));
        TNSDKApi.getInstance().sdkGameExit(activity);
        assertTrue(GameRun.until(() -> find("取消") != null, 3000));
        find("取消").performClick();
        // Cancelling reports exit failure with code 20006.
        assertTrue(GameRun.until(() -> calls.contains("exitFail 20006"), 2000));
    }

    @Test
    public void exitDialogFromGetInstanceConfirmsExit() {
        UnityPlayerActivity activity = GameRun.start().get();
        waitForInit(activity);
        ExitDialog.getInstance(activity).show();
        assertTrue(GameRun.until(() -> find("确定") != null, 3000));
        clickKeepingJvm(() -> find("确定").performClick());
        assertTrue(UnityPlayer.messages.contains("(janlrsdk_callback)|SDKExitResultCallback|Success"));
    }

    @Test
    public void exitDialogFromGetInstanceIsOnTheLaterActivity() {
        UnityPlayerActivity first = GameRun.start().get();
        String duid = waitForInit(first);
        int events = records("event", duid);
        // The instance is created with the first activity before the second one starts.
        ExitDialog.getInstance(first);
        UnityPlayerActivity second = GameRun.start().get();
        // the second init keeps the duid, so wait for its own event: an init still running at the
        // end of the test keeps the init lock for the tests after it
        assertTrue(GameRun.until(() -> records("event", duid) > events, 8000));
        // Lets the 300 ms call-interval guards expire, as waitForInit does.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // The dialog's context wraps an activity. Unwrapping it must give the second activity, not
        // the first one the instance was created with.
        assertSame(second, ((ContextWrapper) ExitDialog.getInstance(second).getContext()).getBaseContext());
    }

    @Test
    public void exitBeforeInitUsesPlainDialog() {
        // With no active network, init cannot finish, so unityExit runs before init and falls back
        // to the plain AlertDialog.
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ((ShadowConnectivityManager) Shadow.extract(cm)).setActiveNetworkInfo(null);
        UnityPlayerActivity activity = GameRun.start().get();
        activity.unityExit();
        // The dialog is shown from work posted to the main looper, so the looper is idled first.
        ShadowLooper.idleMainLooper();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出游戏吗？", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        clickKeepingJvm(() -> alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue(UnityPlayer.messages.contains("(janlrsdk_callback)|SDKExitResultCallback|Success"));
    }

    @Test
    public void exitWithShowExitOffUsesPlainDialog() {
        UnityPlayerActivity activity = GameRun.start().get();
        waitForInit(activity);
        // showExit is static, so it is saved here and restored in finally to keep later tests
        // unaffected.
        String showExit = TNPlatformConfig.showExit;
        TNPlatformConfig.showExit = "0";
        try {
            activity.unityExit();
            ShadowLooper.idleMainLooper();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(alert != null && alert.isShowing());
            // With showExit "0", the latest dialog must not contain the SDK exit dialog's prompt
            // text.
            assertEquals(null, find("是否确定退出游戏"));
        } finally {
            TNPlatformConfig.showExit = showExit;
        }
    }

    @Test
    public void floatShowsOnResumeAndHidesOnPauseAfterLogin() {
        ActivityController<UnityPlayerActivity> controller = GameRun.start();
        waitForInit(controller.get());
        login(controller.get());
        // The pause and resume come after login, so the float view is checked across a resume that
        // happens while logged in.
        controller.pause();
        controller.resume();
        assertTrue(GameRun.until(() -> floatShown(controller.get()), 2000));
        controller.pause();
        assertTrue(GameRun.until(() -> !floatShown(controller.get()), 2000));
    }

    @Test
    public void startAndReturnReachTheSdkOnceEach() {
        // ShadowLog is static, so it is cleared to count only this test's log lines.
        ShadowLog.clear();
        ActivityController<UnityPlayerActivity> controller = GameRun.start();
        // back from the background: onRestart, then onStart
        controller.pause().stop().restart().resume();
        // Two sdkOnStart lines: one from setup's onStart and one after the restart. sdkOnRestart
        // is logged once.
        assertEquals(2, apiLogs("sdkOnStart called."));
        assertEquals(1, apiLogs("sdkOnRestart called."));
    }

    private static long apiLogs(String msg) {
        // Counts lines under the TN-Api tag whose message matches exactly.
        return ShadowLog.getLogsForTag("TN-Api").stream().filter(l -> msg.equals(l.msg)).count();
    }

    private static String role(String roleId, boolean withExt) {
        // Builds the roleEnter JSON the game passes in. withExt false leaves out only the Ext key.
        return "{\"TNSubmitType\":\"roleEnter\",\"RoleId\":\"" + roleId + "\",\"RoleName\":\"Hero\","
                + "\"RoleLevel\":12,\"ServerId\":\"s1\",\"ServerName\":\"First\",\"Balance\":50,\"Vip\":3,"
                + "\"Party\":\"Guild\",\"TimeCreate\":\"1700000000\"" + (withExt ? ",\"Ext\":\"x\"}" : "}");
    }

    /** Logs in with the login dialog's one-tap visitor button (the server makes a YK account). */
    private static void login(UnityPlayerActivity activity) {
        activity.login();
        // Waits up to 8 s for the login dialog's one-tap button.
        assertTrue(GameRun.until(() -> find("一键登录") != null, 8000));
        find("一键登录").performClick();
        // Login counts as done once the game has been sent a LoginInCallback message.
        assertTrue(GameRun.until(() -> GameRun.gameTold("LoginInCallback"), 8000));
    }

    private static boolean floatShown(Context context) {
        // Robolectric's window manager keeps the views added to it, which is where the float view
        // is looked for.
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews().stream().anyMatch(v -> v instanceof FloatView);
    }

    /**
     * Waits until the stand-in server got this device's init-success event; returns its duid. Every
     * test that starts the activity with the network up waits for it: an init still running when a
     * test ends keeps the init flow's static lock, and no later init in this JVM could start.
     */
    private static String waitForInit(Activity activity) {
        // The duid is empty until the SDK stores it, so that is checked before the server is
        // queried with it.
        assertTrue(GameRun.until(() -> !SDKData.getDevDUID(activity).isEmpty()
                && records("event", SDKData.getDevDUID(activity)) > 0, 8000));
        // the 300 ms call-interval guards
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return SDKData.getDevDUID(activity);
    }

    private static String log() {
        try {
            // The server returns its whole log as a JSON array of records.
            return GameRun.server("/__log");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records of the kind the server received from the device with this duid. */
    private static int records(String kind, String duid) {
        try {
            JSONArray all = new JSONArray(log());
            int n = 0;
            for (int i = 0; i < all.length(); i++) {
                JSONObject r = all.getJSONObject(i);
                // optString gives "" for a missing key, so a record without kind or duid never
                // matches a non-empty argument.
                if (kind.equals(r.optString("kind")) && duid.equals(r.optString("duid"))) {
                    n++;
                }
            }
            return n;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a click whose exit callback calls System.exit, turning that call into an exception. */
    private static void clickKeepingJvm(Runnable click) {
        // Saved so finally can put it back. If it is null, setting null again removes the manager
        // installed here.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here makes System.exit throw instead of ending the JVM.
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            click.run();
            // Runs the work the click posted. If that work reaches System.exit, the exception is
            // caught below as well.
            ShadowLooper.idleMainLooper();
        } catch (SecurityException expected) {
            // the game's exit callback reached System.exit
        } finally {
            System.setSecurityManager(previous);
        }
    }

    private static TNSDKCallback recording(List<String> calls) {
        // Records init and exit outcomes by name, with the code added for failures, as in
        // "exitFail 20006".
        return new TNSDKCallback() {
            public void onInitSuccess() { calls.add("initSuccess"); }
            public void onInitFail(int code, String msg) { calls.add("initFail " + code); }
            public void onLoginSuccess(Bundle bundle) { }
            public void onLoginFail(int code, String msg) { }
            public void onSwitchSuccess(Bundle bundle) { }
            public void onSwitchFail(int code, String msg) { }
            public void onLogout() { }
            public void onPaySuccess(Bundle bundle) { }
            public void onPayFail(int code, String msg) { }
            public void onExitSuccess() { calls.add("exitSuccess"); }
            public void onExitFail(int code, String msg) { calls.add("exitFail " + code); }
        };
    }

    /** The view showing this text in the dialog shown last. */
    private static View find(String text) {
        // Returns null until some dialog has been shown.
        return ShadowDialog.getLatestDialog() == null ? null
                : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text still matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first, children in order; the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
