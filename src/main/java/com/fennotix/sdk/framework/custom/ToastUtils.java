/*
 * Shows a short toast from any thread; off the main thread it is posted to the main looper, since
 * a Toast must be made on a thread with a Looper. A null context or message shows nothing.
 */
package com.fennotix.sdk.framework.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * A short toast, posted to the main thread when called from another one.
     */
    public static void showShort(final Context context, final String msg) {
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
