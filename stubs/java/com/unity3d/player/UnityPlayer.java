/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here).
 * A plain View with the members UnityPlayerActivity calls; UnitySendMessage prints
 * each message the game would receive and keeps it so that a run can read it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends View {
    /** Every message sent to the game, as "object|method|message", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    public UnityPlayer(Activity activity) {
        super(activity);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "|" + method + "|" + message;
        synchronized (messages) {
            messages.add(line);
        }
        System.out.println("[Unity] " + line);
    }

    public void quit() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        return true;
    }
}
