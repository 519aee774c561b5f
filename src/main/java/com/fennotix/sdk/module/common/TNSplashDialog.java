/*
 * Builds a full-screen splash dialog in code and reports when it ends. The constructor fixes the
 * dialog as non-cancellable and wires the dismiss listener. onCreate builds the view tree when the
 * dialog first shows, so a caller only calls show() and later dismiss().
 */
package com.fennotix.sdk.module.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-screen splash built in code: the app icon on white. It cannot be cancelled, and
 * SplashCallback.onFinish fires on every dismiss.
 */
public class TNSplashDialog extends Dialog {

    public interface SplashCallback {
        void onFinish();
    }

    public TNSplashDialog(Context context, final SplashCallback callback) {
        // The Theme_NoTitleBar_Fullscreen theme gives a window with no title bar that also covers
        // the status bar area.
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The listener watches dismiss rather than cancel, so onFinish fires however the dialog
        // closes; a null callback skips the report.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        ImageView icon = new ImageView(context);
        // The icon comes from the host app's own ApplicationInfo, so the SDK needs no drawable
        // resource of its own.
        icon.setImageDrawable(context.getPackageManager().getApplicationIcon(context.getApplicationInfo()));
        // WRAP_CONTENT with CENTER gravity keeps the icon at its own size in the middle of the
        // white screen.
        root.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }
}
