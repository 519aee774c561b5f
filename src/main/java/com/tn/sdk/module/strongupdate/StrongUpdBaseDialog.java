/*
 * Provides the shared Dialog base for the update dialogs. Both constructors enable
 * cancel-on-touch-outside, and two callback interfaces, held in protected fields, let subclasses
 * report button presses to whoever registered them.
 */
package com.tn.sdk.module.strongupdate;

import android.app.Dialog;
import android.content.Context;

public class StrongUpdBaseDialog extends Dialog{

    public StrongUpdBaseDialog(Context context) {
        super(context);
        // Subclasses may change this later; StrongBulletinDialog turns it off in its window setup.
        this.setCanceledOnTouchOutside(true);
    }
    public StrongUpdBaseDialog(Context context, int theme) {
        super(context, theme);
        this.setCanceledOnTouchOutside(true);
    }
    public interface OnDialogClicklListener {
        public void exit(Dialog dialog);

        public void update(Dialog dialog, String url);

    }
    /**
     * Null until setOnDialogClicklListener is called, so subclasses check for null before using
     * it, as StrongBulletinDialog does.
     */
    protected OnDialogClicklListener onDialogClicklListener;

    public void setOnDialogClicklListener(
            OnDialogClicklListener onDialogClicklListener) {
        this.onDialogClicklListener = onDialogClicklListener;
    }

    public OnDialogClicklListener getOnDialogClicklListener() {
        return onDialogClicklListener;
    }


    public interface OnInstallClicklListener {

        /**
         *  安装
         */
        void install(Dialog dialog);

        void exit(Dialog dialog);

        /**
         *  取消下载
         */
        void cancelDownload(Dialog dialog);


    }

    protected OnInstallClicklListener onInstallClicklListener;

    public OnInstallClicklListener getOnInstallClicklListener() {
        return onInstallClicklListener;
    }
    public void setOnInstallClicklListener(OnInstallClicklListener onInstallClicklListener) {
        this.onInstallClicklListener = onInstallClicklListener;
    }
}
