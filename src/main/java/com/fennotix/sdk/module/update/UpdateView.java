/*
 * Shows an app update dialog that downloads a package from a given URL and then offers to install
 * the downloaded file. The constructor only stores settings. onCreateView binds views by resource
 * name and sets whether the dialog can be cancelled, and setUiBeforeShow resets the panels and
 * wires the buttons. Confirm runs checkDownload, which warns when the network is not WIFI before
 * startDownload registers a listener on an OkDownload task. That listener swaps the prompt panel
 * for the progress panel, offers a retry on error and install on success. Every dismissal pauses
 * any running task and reports onFinish to the callback.
 */
package com.fennotix.sdk.module.update;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.fennotix.sdk.api.TNEvConstants;
import com.fennotix.sdk.framework.custom.ResUtils;
import com.fennotix.sdk.framework.custom.TNSDKUtils;
import com.fennotix.sdk.framework.custom.TNViewUtils;
import com.fennotix.sdk.framework.view.dialog.BaseDialog;
import com.fennotix.sdk.module.common.TNTipsDialog;
import com.fennotix.sdk.module.track.TNTrack;

import java.io.File;

public class UpdateView extends BaseDialog<UpdateView> {

    /**
     * Tag shared by the download listener and the OkDownload task, so every download started from
     * this dialog uses the same task key.
     */
    private static final String FLAG = "tinyUpdate";
    private LinearLayout contentRl;
    private TextView contentTv;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Prompt panel with the tip text and buttons; it is visible before a download starts and again
     * after it finishes.
     */
    private RelativeLayout normalRl;
    /**
     * Progress panel with the bar, speed and size text; it is only visible between the listener's
     * onStart and onFinish.
     */
    private RelativeLayout loadingRl;
    private ProgressBar mProgressBar;
    private TextView speedTv;
    private TextView processTv;
    /**
     * When true the dialog ignores back and outside touches, hides the cancel button, and its
     * follow-up tips offer only confirm.
     */
    private boolean isForce = true;
    private String updateTips;
    private String mDownloadUrl;
    /**
     * Notified from the dismiss listener, so it fires on every way the dialog closes, success or
     * not.
     */
    private UpdateViewCallback mUpdateViewCallback;

    /**
     * Null until the first confirm; set by startDownload, paused on dismiss and removed before a
     * retry.
     */
    private DownloadTask downloadTask;
    private DownloadListener downloadListener;

    /**
     * Only stores the arguments; the views are built later in onCreateView, which must run before
     * setUiBeforeShow touches them.
     */
    public UpdateView(Context context, boolean isForce, @NonNull String downloadUrl, @NonNull String updateTips, @NonNull UpdateViewCallback callback) {
        super(context, false);
        this.mUpdateViewCallback = callback;
        this.isForce = isForce;
        this.updateTips = updateTips;
        this.mDownloadUrl = downloadUrl;
    }

    @Override
    public View onCreateView() {
        // Layout and view ids are looked up by resource name through ResUtils rather than through
        // generated R constants.
        View rootView = LayoutInflater.from(mContext).inflate(ResUtils.getLayoutID("tn_common_update_dialog", mContext), null);
        contentRl = rootView.findViewById(ResUtils.getID("tn_common_tl_content_rl", mContext));

        contentTv = rootView.findViewById(ResUtils.getID("tn_common_u_content_tv", mContext));
        normalRl = rootView.findViewById(ResUtils.getID("tn_common_u_normal_rl", mContext));
        loadingRl = rootView.findViewById(ResUtils.getID("tn_common_u_loading_rl", mContext));

        confirmBtn = rootView.findViewById(ResUtils.getID("tn_common_u_confirm_btn", mContext));
        cancelBtn = rootView.findViewById(ResUtils.getID("tn_common_u_cancel_btn", mContext));
        mProgressBar = rootView.findViewById(ResUtils.getID("tn_common_u_loading_pb", mContext));
        speedTv = rootView.findViewById(ResUtils.getID("tn_common_u_speed_tv", mContext));
        processTv = rootView.findViewById(ResUtils.getID("tn_common_u_process_tv", mContext));

        // A forced update cannot be closed by the back key or an outside touch, so the download
        // flow is the only way forward.
        if (isForce) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }

        // Runs for every dismissal: the cancel button, a tips-dialog cancel, or back and outside
        // touches when the update is not forced.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops an in-flight transfer when the dialog goes away; the task is still null if
                // the user never confirmed.
                if (downloadTask != null) {
                    downloadTask.pause();
                }
                if (mUpdateViewCallback != null) {
                    mUpdateViewCallback.onFinish();
                }
            }
        });

        return rootView;
    }

    @Override
    public void setUiBeforeShow() {
        // Reset on each show so that a re-shown dialog starts on the prompt panel.
        normalRl.setVisibility(View.VISIBLE);
        loadingRl.setVisibility(View.GONE);

        if (isForce) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }

        // Empty or null tips keep whatever text the layout already defines.
        if (!TextUtils.isEmpty(updateTips)) {
            contentTv.setText(updateTips);
        }

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDownload();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancel is tracked as an UPDATE event with an ERR result before dismissing, and
                // the dismissal then triggers onFinish.
                TNTrack.trackEv().evId(TNEvConstants.SDK.UPDATE).evRet(TNEvConstants.RET.ERR).evMsg("user cancel.").send(mContext);
                dismiss();
            }
        });
    }

    /**
     * Entered from the confirm button and again from the retry after a download error.
     */
    private void checkDownload() {
        // Puts the prompt panel back so a retry does not show stale progress before onStart
        // switches panels again.
        normalRl.setVisibility(View.VISIBLE);
        loadingRl.setVisibility(View.GONE);

        String netWorkType = TNSDKUtils.getNetWorkTypeName();
        // Any network name other than exactly "WIFI" shows a warning first; the download starts
        // only after the user confirms it.
        if (!netWorkType.equals("WIFI")) {
            // Forced updates get a confirm-only tip; otherwise cancelling the tip closes the whole
            // update dialog.
            if (isForce) {
                TNViewUtils.toConfirm(mContext, mContext.getString(ResUtils.getStringID("tn_common_not_wifi_type_download_tips", mContext)), new TNTipsDialog.TipsConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        startDownload();
                    }
                });
            } else {
                TNViewUtils.showTipsDialog(mContext, true, mContext.getString(ResUtils.getStringID("tn_common_not_wifi_type_download_tips", mContext)), new TNTipsDialog.TipsCallback() {
                    @Override
                    public void onCancel() {
                        dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        startDownload();
                    }
                });
            }
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        // TNUpdate derives the saved file name from the URL, and the task stores the package under
        // that name.
        String fileName = TNUpdate.getFileNameFromUrl(mContext, mDownloadUrl);
        TNUpdate.logger.print("startDownload. \nfileName --> " + fileName);
        // A new listener is built on each start, and its callbacks update this dialog's views
        // directly.
        downloadListener = new DownloadListener(FLAG) {
            @Override
            public void onStart(Progress progress) {
                TNUpdate.logger.print("update download --> onStart.");
                normalRl.setVisibility(View.GONE);
                loadingRl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(Progress progress) {
                TNUpdate.logger.print("update download --> onLoading. \ncurrentSize --> " + progress.currentSize
                        + "\ntotalSize --> " + progress.totalSize + "\nspeed --> " + progress.speed);
                // The 0..1 fraction is scaled to 0–100; for example 0.457 becomes 45, because the
                // int cast truncates.
                mProgressBar.setProgress((int) (progress.fraction * 100));

                // Speed is shown per second, and the size text reads downloaded/total, both
                // formatted by TNUpdate.convertFileSize.
                speedTv.setText(TNUpdate.convertFileSize(progress.speed) + "/S");
                processTv.setText(TNUpdate.convertFileSize(progress.currentSize) + "/" + TNUpdate.convertFileSize(progress.totalSize));
            }

            @Override
            public void onError(final Progress progress) {
                TNUpdate.logger.print("update download --> onFail.\nmessage --> " + progress.toString());
                // Forced updates can only retry; non-forced ones may also dismiss the dialog from
                // the error tip.
                if (isForce) {
                    TNViewUtils.toConfirm(mContext, "游戏包下载异常，请重试！", new TNTipsDialog.TipsConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // remove(true) drops the task together with its partial file, so
                            // checkDownload then starts a fresh download.
                            if (downloadTask != null) {
                                downloadTask.remove(true);
                            }
                            checkDownload();
                        }
                    });
                } else {
                    TNViewUtils.showTipsDialog(mContext, true, "游戏包下载异常，请重试！", new TNTipsDialog.TipsCallback() {
                        @Override
                        public void onCancel() {
                            dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            if (downloadTask != null) {
                                downloadTask.remove(true);
                            }
                            checkDownload();
                        }
                    });
                }
            }

            @Override
            public void onFinish(final File file, Progress progress) {
                TNUpdate.logger.print("update download --. onSuccess. \nfile --> " + file.getAbsolutePath());

                // Returns to the prompt panel so the progress panel is not left showing behind the
                // install tip.
                normalRl.setVisibility(View.VISIBLE);
                loadingRl.setVisibility(View.GONE);
                // Forced updates offer only install and keep the dialog open; in the other case a
                // cancel is tracked as ERR and dismisses.
                if (isForce) {
                    TNViewUtils.toConfirm(mContext, "游戏包下载成功，请安装！", new TNTipsDialog.TipsConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Success is tracked when the user confirms install, not when the
                            // download completes.
                            TNTrack.trackEv().evId(TNEvConstants.SDK.UPDATE).evRet(TNEvConstants.RET.SUCC).send(mContext);
                            TNUpdate.installApk(mContext, file);
                        }
                    });
                } else {
                    TNViewUtils.showTipsDialog(mContext, true, "游戏包下载成功，请安装！", new TNTipsDialog.TipsCallback() {
                        @Override
                        public void onCancel() {
                            TNTrack.trackEv().evId(TNEvConstants.SDK.UPDATE).evRet(TNEvConstants.RET.ERR).evMsg("user cancel.").send(mContext);
                            dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            TNTrack.trackEv().evId(TNEvConstants.SDK.UPDATE).evRet(TNEvConstants.RET.SUCC).send(mContext);
                            TNUpdate.installApk(mContext, file);
                        }
                    });
                }
            }

            @Override
            public void onRemove(Progress progress) {
                TNUpdate.logger.print("update download --> onRemove. \ncurrentSize --> " + progress.currentSize
                        + "\ntotalSize --> " + progress.totalSize + "\nspeed --> " + progress.speed);
            }
        };

        // Builds a GET request for the URL, records the task with OkDownload under FLAG, names the
        // file, attaches the listener, and only then starts it.
        GetRequest<File> request = OkGo.get(mDownloadUrl);
        downloadTask = OkDownload.request(FLAG, request)
                                 .save()
                                 .fileName(fileName)
                                 .register(downloadListener);
        downloadTask.start();
    }

    /**
     * Receives onFinish once for each dismissal of the dialog.
     */
    public interface UpdateViewCallback {
        void onFinish();
    }
}
