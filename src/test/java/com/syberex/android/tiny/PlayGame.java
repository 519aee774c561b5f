package com.syberex.android.tiny;

import com.fennotix.sdk.platform.model.SDKData;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command (not part of the test suite): launches UnityPlayerActivity under
 * Robolectric, prints the init result, plays the Unity game's part (calls login()) and prints what
 * the game is told and what the window on screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    @Test
    public void play() {
        ActivityController<UnityPlayerActivity> controller = GameRun.start();
        GameRun.until(() -> GameRun.gameTold("never"), 5000);
        String duid = SDKData.getDevDUID(controller.get());
        System.out.println("[Game] init: duid " + duid + ", event 1001: " + GameRun.eventMsg("1001", duid));
        System.out.println("[Game] window after start: " + GameRun.dialogTexts());
        System.out.println("[Game] calling login()");
        controller.get().login();
        GameRun.until(() -> GameRun.gameTold("LoginInCallback"), 5000);
        System.out.println("[Game] window after login(): " + GameRun.dialogTexts());
        System.out.println("[Game] messages: " + UnityPlayer.messages);
    }
}
