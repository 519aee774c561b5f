/*
 * Hosts the forced-update prompt: an empty, full-screen transparent layout sits behind a
 * StrongBulletinDialog built from the url, content and type extras. Choosing update checks that
 * the url names an .apk, then hands the same extras to GameDownloadActivity and finishes. Choosing
 * exit finishes too, and type 3 also calls forceQuit on the SDK manager. The current instance is
 * kept in a static field, which the dialog is built with, until that instance is destroyed.
 */
package com.tn.sdk.module.strongupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.TNSDKManager;

public class GameUpdateActivity extends Activity {
    /**
     * Set in onCreate and cleared only by the same instance in onDestroy, so an older instance
     * being destroyed does not clear a newer one.
     */
    public static GameUpdateActivity gameUpdateActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate, matching GameDownloadActivity, so
        // both screens of the flow stay in one orientation.
        boolean isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
        }
        super.onCreate(savedInstanceState);
        gameUpdateActivity = GameUpdateActivity.this;
        initView(GameUpdateActivity.this);
        showView(GameUpdateActivity.this);
    }

    private void initView(Context context) {
        // A transparent layout that fills the screen is the content view, so only the dialog is
        // seen above the game.
        LinearLayout backgroundLayout = new LinearLayout(context);
        backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams backgroundParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        backgroundLayout.setOrientation(LinearLayout.VERTICAL);
        backgroundLayout.setLayoutParams(backgroundParams);
        setContentView(backgroundLayout);
    }

    private void showView(Activity context) {
        final StrongBulletinDialog dialog = new StrongBulletinDialog(
                gameUpdateActivity,
                "更新提示",
                getIntent().getStringExtra("url"),
                getIntent().getStringExtra("content"),
                getIntent().getIntExtra("type", 0));

        dialog.setOnDialogClicklListener(new StrongUpdBaseDialog.OnDialogClicklListener() {

            @Override
            public void update(Dialog dialog, String url) {
                String fileName = "";
                //下载文件名
                if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                    int index = url.lastIndexOf('/');
                    if (index != -1) {
                        fileName = url.substring(index + 1);
                    }
                }

                if (TextUtils.isEmpty(fileName)) {
                    DebugTNString.toLog("不是apk，不能下载");
                    Toast.makeText(context, "不是apk，不能下载", Toast.LENGTH_SHORT).show();
                } else {
                    // isDownloaded is not passed, so the download screen uses its default of false
                    // and starts a fresh download.
                    Intent intent = new Intent(context, GameDownloadActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", getIntent().getIntExtra("type", 0));
                    intent.putExtra("content", getIntent().getStringExtra("content"));
                    intent.putExtra("isLandscape", getIntent().getBooleanExtra(
                            "isLandscape", true));
                    startActivity(intent);
                    // The dialog is dismissed before finish so it is not left attached to a
                    // finishing activity.
                    dialog.dismiss();
                    finish();
                }
            }

            @Override
            public void exit(Dialog dialog) {
                finish();
                try {
                    if (3 == getIntent().getIntExtra("type", 0)) {
                        TNSDKManager.getInstance(context).forceQuit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (gameUpdateActivity == this) {
            gameUpdateActivity = null;
        }
        super.onDestroy();
    }

}
