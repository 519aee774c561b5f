package com.syberex.android.tiny;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helper: runs UnityPlayerActivity under Robolectric against the stand-in server. */
public final class GameRun {
    private GameRun() {
    }

    /** Idles the main looper until the condition holds; false after timeoutMs. */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            // lets delayed posts (retries, splash minimum time, countdowns) come due
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }

    /** Messages the game received whose method is the given one. */
    public static boolean gameTold(String method) {
        synchronized (UnityPlayer.messages) {
            for (String m : UnityPlayer.messages) {
                if (m.split("\\|", -1)[1].equals(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Creates, starts and resumes the game's activity. */
    public static ActivityController<UnityPlayerActivity> start() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /** The texts of every TextView in the dialog shown last, joined by " | ". */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    public static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                sb.append(sb.length() > 0 ? " | " : "").append(text);
            } else if (hint != null && hint.length() > 0) {
                sb.append(sb.length() > 0 ? " | " : "").append('[').append(hint).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** The msg of the last event record with this event id from this device in the server's /__log; null if none. */
    public static String eventMsg(String rid, String duid) {
        try {
            org.json.JSONArray log = new org.json.JSONArray(server("/__log"));
            for (int i = log.length() - 1; i >= 0; i--) {
                org.json.JSONObject r = log.getJSONObject(i);
                if ("event".equals(r.optString("kind")) && rid.equals(r.optString("rid")) && duid.equals(r.optString("duid"))) {
                    return r.optString("msg");
                }
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The first view of the given type in the dialog shown last whose text or hint is textOrHint (null: any). */
    public static <T extends View> T dialogView(Class<T> type, String textOrHint) {
        T found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, textOrHint);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " \"" + textOrHint + "\" in " + dialogTexts());
        }
        return found;
    }

    /** The first view of the given type under view whose text or hint is textOrHint (null: any), or null. */
    public static <T extends View> T find(View view, Class<T> type, String textOrHint) {
        if (type.isInstance(view) && (textOrHint == null || (view instanceof TextView
                && (textOrHint.equals(String.valueOf(((TextView) view).getText()))
                || textOrHint.equals(String.valueOf(((TextView) view).getHint())))))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, textOrHint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last SMS code the stand-in server made for the phone; "" while there is none. */
    public static String smsCode(String phone) {
        try {
            return new org.json.JSONObject(server("/__sms?phone=" + phone)).optString("code");
        } catch (Exception e) {
            return "";
        }
    }

    /** GET on the stand-in server's plain-http debug paths (/__log, /__sms?phone=...). */
    public static String server(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
