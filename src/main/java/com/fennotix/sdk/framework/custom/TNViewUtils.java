/*
 * Static helpers that show SDK confirm and tips dialogs, all with the Tada entrance, ZoomOutExit
 * dismissal and a dimmed background, plus a short toast. Each dialog helper does nothing, and
 * returns nothing, when the context is null, the content is empty or the callback is null. The
 * caller learns the user's choice only through the callback.
 */
package com.fennotix.sdk.framework.custom;

import android.content.Context;
import android.text.TextUtils;

import com.fennotix.sdk.framework.view.dialog.Attention.Tada;
import com.fennotix.sdk.framework.view.dialog.ZoomExit.ZoomOutExit;
import com.fennotix.sdk.module.common.TNConfirmDialog;
import com.fennotix.sdk.module.common.TNTipsDialog;

public class TNViewUtils {

    /**
     * isCancel is passed straight to TNConfirmDialog, and the dialog is shown at once.
     */
    public static void showConfirmDialog(Context context, String content, boolean isCancel, final TNConfirmDialog.ConfirmCallback callback) {
        if (!TextUtils.isEmpty(content) && context != null && callback != null) {
            TNConfirmDialog commonConfirmDialog = new TNConfirmDialog(context, content,
                    isCancel, callback)
                    .showAnim(new Tada())
                    .dismissAnim(new ZoomOutExit())
                    .dimEnabled(true);
            commonConfirmDialog.show();
        }

    }

    /**
     * Uses the TNTipsDialog constructor that takes a TipsConfirmCallback and no cancel flag.
     */
    public static void toConfirm(Context context, String content, final TNTipsDialog.TipsConfirmCallback callback) {
        if (context != null && !TextUtils.isEmpty(content) && callback != null) {
            TNTipsDialog commonTipsDialog = new TNTipsDialog(context, content, callback)
                    .showAnim(new Tada())
                    .dismissAnim(new ZoomOutExit())
                    .dimEnabled(true);
            commonTipsDialog.show();
        }
    }

    /**
     * Uses the other TNTipsDialog constructor, which takes a cancel flag and a TipsCallback.
     */
    public static void showTipsDialog(Context context, boolean isCancel, String content, final TNTipsDialog.TipsCallback callback) {
        if (context != null && !TextUtils.isEmpty(content) && callback != null) {
            TNTipsDialog commonTipsDialog = new TNTipsDialog(context, isCancel, content, callback)
                    .showAnim(new Tada())
                    .dismissAnim(new ZoomOutExit())
                    .dimEnabled(true);
            commonTipsDialog.show();
        }
    }


    /**
     * Unlike the dialog helpers, this one does not check the context or the message before passing
     * them to ToastUtils.showShort.
     */
    public static void sdkShowTips(Context context, String msg) {
        ToastUtils.showShort(context, msg);
    }
}
