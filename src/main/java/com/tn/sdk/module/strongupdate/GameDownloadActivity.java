/*
 * Runs the download half of a forced update: it checks that the url extra names an .apk, shows a
 * DownloadProgressDialog, queues the file with the system DownloadManager into the external
 * Downloads folder, then starts the package installer. A ContentObserver on the downloads provider
 * calls queryDownloadStatus on each change; that method copies byte counts into mBytesDL and
 * mFileSize and posts the status to progressHandler, which redraws the dialog. If isDownloaded is
 * true, nothing is queued and the dialog opens complete. Cancelling removes the download and
 * reopens GameUpdateActivity with the same extras.
 */
package com.tn.sdk.module.strongupdate;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.TNSDKManager;

import java.io.File;
import java.text.DecimalFormat;

public class GameDownloadActivity extends Activity {

    private Context context;

    /**
     * Provider URI the observer watches; with notifyForDescendants true, a change to any row under
     * it triggers onChange, not only this activity's download.
     */
    public final static Uri CONTENT_URI = Uri
            .parse("content://downloads/my_downloads");

    private DownloadManager downloadManager = null;
    /**
     * Id returned by enqueue; queryDownloadStatus filters on it and cancel or failure removes it.
     * It stays 0 when no download was queued.
     */
    private long lastDownloadId = 0;
    /**
     * Set from the isDownloaded extra; true skips the whole DownloadManager path.
     */
    private boolean isDownloaded = false;
    /**
     * Set on the first STATUS_SUCCESSFUL message so the observer's repeated notifications start
     * the installer only once.
     */
    private boolean isDownloadSuccessful = false;
    /**
     * Set on the first STATUS_FAILED message so the fail view and toast appear only once.
     */
    private boolean isDownloadFail = false;
    /**
     * Once true, queryDownloadStatus ignores further observer callbacks for the download that was
     * just removed.
     */
    private boolean iscancelDownload = false;
    /**
     * Last status read from the cursor; it is written but nothing in this class reads it.
     */
    private int downloadState = DownloadManager.STATUS_PENDING;
    private String url = "";
    private String fileName = "";
    /**
     * File name installApk uses to build the install path; onCreate copies it from the shared
     * apkFileName.
     */
    private String final_fileName = "";
    // 当前下载进度
    private int mBytesDL = 0;
    // 文件总大小
    private int mFileSize = 0;

    /**
     * Value of the type extra; 3 makes exit also call forceQuit, and cancel passes it back to
     * GameUpdateActivity.
     */
    private int updateType;

    /**
     * Created and registered only when a download is queued, so onDestroy checks it for null
     * before unregistering.
     */
    private DownloadChangeObserver downloadObserver;

    // 显示进度条管理器
    private DownloadProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate so the window is created in that
        // orientation.
        boolean isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
        }
        super.onCreate(savedInstanceState);

        this.context = GameDownloadActivity.this;
        isDownloaded = getIntent().getBooleanExtra("isDownloaded", false);
        url = getIntent().getStringExtra("url");
        updateType = getIntent().getIntExtra("type", 0);

        //下载文件名
        if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
            // For a url ending in ".apk", the text after the last '/' becomes the name; for
            // example ".../files/game.apk" gives "game.apk". Any other url leaves fileName empty,
            // and the activity finishes.
            int index = url.lastIndexOf('/');
            if (index != -1) {
                fileName = url.substring(index + 1);
            }
        }
        //判断是否可以下载
        if (TextUtils.isEmpty(fileName)) {
            DebugTNString.toLog("不是apk，不能下载");
            Toast.makeText(GameDownloadActivity.this, "不是apk，不能下载", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (isDownloaded) {
                DebugTNString.toLog("之前已经下载过的apk");
            } else {
                DebugTNString.toLog("调用系统下载并安装服务");
                Toast.makeText(GameDownloadActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
            }
            // The name taken from the url only decides whether to continue; the saved and
            // installed file is named by the shared apkFileName instead.
            fileName = GlobalStrongUpdateResult.apkFileName;
            final_fileName = fileName;
            // The dialog's buttons call back into this activity: install starts the installer,
            // exit finishes it, and cancel removes the download.
            progressDialog = new DownloadProgressDialog(this, url);
            progressDialog.setOnInstallClicklListener(new StrongUpdBaseDialog.OnInstallClicklListener() {

                @Override
                public void install(Dialog dialog) {
                    installApk();
                }

                @Override
                public void exit(Dialog dialog) {
                    finish();
                    try {
                        // Only an update of type 3 also calls forceQuit on the SDK manager; any
                        // exception it throws is caught and printed.
                        if (3 == updateType) {
                            TNSDKManager.getInstance(context).forceQuit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void cancelDownload(Dialog dialog) {
                    cancelGameDownload();
                }
            });
            progressDialog.show();

            // For an APK already downloaded, the bar is drawn at 100 of 100 and the install and
            // exit buttons are shown right away.
            if (isDownloaded) {
                progressDialog.getProgressBar().setMax(100);
                progressDialog.getProgressBar().setProgress(100);
                String progress = "100.00";
                progressDialog.getProgress().setText(progress + "%");
                DebugTNString.toLog("已完成：" + progress + "%");
                completeView();
            } else {
                // The three once-only flags are cleared before queueing, so the first success or
                // failure message is handled.
                isDownloadSuccessful = false;
                isDownloadFail = false;
                iscancelDownload = false;
                //拼接存文件位置
                String filePath = getFilePath("/" + Environment.DIRECTORY_DOWNLOADS + "/");
                filePath += fileName;
                //启动下载
                downloadManager = (DownloadManager)
                        getSystemService(Context.DOWNLOAD_SERVICE);
                // The request may use mobile or Wi-Fi networks but not roaming; its destination is
                // fileName inside the Downloads folder that getFilePath creates.
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(
                        uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI);
                request.setAllowedOverRoaming(false);// 设置漫游状态下是否可以下载
                // 设置文件存放目录
                request.setDestinationUri(Uri.fromFile(new File(filePath)));
                // enqueue returns at once; progress is learned only from the observer callbacks
                // registered below.
                lastDownloadId = downloadManager.enqueue(request);
                // The completion broadcast only logs the id; the dialog reacts to completion
                // through the observer instead.
                registerReceiver(
                        receiver,
                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                // Passing progressHandler makes onChange run on that handler's thread, the main
                // thread that built this activity, so the query and the UI updates share one
                // thread.
                downloadObserver = new DownloadChangeObserver(progressHandler);
                getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
            }
        }
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DebugTNString.toLog("DownloadManager onReceive:" + downloadId);
        }
    };

    /**
     * Turns every change notification from the downloads provider into a fresh status query; it
     * carries no state of its own.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            DebugTNString.toLog("onChange...");
            queryDownloadStatus();
        }
    }

    /**
     * Finished state: the install and exit button row is shown and the cancel button is hidden.
     */
    private void completeView() {
        progressDialog.getTitleView().setText("下载完成");
        progressDialog.getButtonLayout().setVisibility(View.VISIBLE);
        progressDialog.getCancelButton().setVisibility(View.GONE);
    }

    /**
     * Failed state: the reverse of completeView, leaving only the cancel button, which returns to
     * the update prompt.
     */
    private void failView() {
        progressDialog.getTitleView().setText("下载失败");
        progressDialog.getButtonLayout().setVisibility(View.GONE);
        progressDialog.getCancelButton().setVisibility(View.VISIBLE);
    }

    /**
     * The flag is set before remove so an observer callback caused by the removal does not query a
     * deleted download.
     */
    private void cancelGameDownload() {
        DebugTNString.toLog("取消下载");
        iscancelDownload = true;
        if (null != downloadManager) {
            downloadManager.remove(lastDownloadId);
        }
        // CLEAR_TOP plus the original url, type, content and isLandscape extras brings back the
        // update prompt as it was first shown.
        Intent intent = new Intent(context, GameUpdateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", getIntent().getStringExtra("url"));
        intent.putExtra("type", updateType);
        intent.putExtra("content", getIntent().getStringExtra("content"));
        intent.putExtra("isLandscape", getIntent().getBooleanExtra(
                "isLandscape", true));
        startActivity(intent);
        finish();
    }

    /**
     * The path is rebuilt from the external storage root, the Downloads folder and final_fileName,
     * which is where onCreate told DownloadManager to save the file.
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String filePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DOWNLOADS + File.separator + final_fileName;
        smLog("安装路径：" + filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // No FileProvider in this SDK: allow the file:// uri to leave the app.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        intent.setDataAndType(Uri.fromFile(new File(filePath)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Reads the row for lastDownloadId and turns it into handler messages; a missing row or null
     * cursor sends nothing.
     */
    private void queryDownloadStatus() {
        if (!iscancelDownload) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(lastDownloadId);
            Cursor c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                // Column indexes are looked up by name for each query, so the code does not depend
                // on the cursor's column order.
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                int titleIndex = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
                int fileSizeIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int bytesDLIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                String title = c.getString(titleIndex);
                int fileSize = c.getInt(fileSizeIndex);
                int bytesDL = c.getInt(bytesDLIndex);
                StringBuilder sb = new StringBuilder();
                sb.append(title).append(":");
                sb.append("Downloaded ").append(bytesDL).append(" / ").append(fileSize);
                DebugTNString.toLogInside(sb.toString());
                downloadState = status;
                switch (status) {
                    // 等待下载
                    case DownloadManager.STATUS_PENDING:
                        DebugTNString.toLog("STATUS_PENDING");
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        DebugTNString.toLog("STATUS_RUNNING");
                        // A running update is posted only when the byte count grew, so repeated
                        // notifications without new data do not redraw the dialog.
                        if (mBytesDL < bytesDL) {
                            progressHandler.sendEmptyMessage(status);
                        }
                        mBytesDL = bytesDL;
                        mFileSize = fileSize;
                        break;
                    // 下载暂停
                    case DownloadManager.STATUS_PAUSED:
                        DebugTNString.toLog("STATUS_PAUSED");
                        break;
                    // 下载完成
                    case DownloadManager.STATUS_SUCCESSFUL:
                        DebugTNString.toLog("STATUS_SUCCESSFUL");
                        // Final counts are stored before the message is sent, because the handler
                        // draws the 100% state from these fields.
                        mBytesDL = bytesDL;
                        mFileSize = fileSize;
                        progressHandler.sendEmptyMessage(status);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        DebugTNString.toLog("STATUS_FAILED");
                        // The failed download is removed from DownloadManager before the fail view
                        // is shown.
                        downloadManager.remove(lastDownloadId);
                        progressHandler.sendEmptyMessage(status);
                        break;
                    default:
                        DebugTNString.toLog("STATUS_default:" + status);
                        break;
                }
            }
            // The cursor is closed whether or not it had a row.
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Built on the main thread when the activity is created, so every message here, from the
     * observer or from queryDownloadStatus, updates the dialog on that thread.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadManager.STATUS_RUNNING://下载中
                    // A size of 0 or -1 means the total is not known yet; both counters are reset,
                    // and no percentage is drawn until a real size arrives.
                    if (mFileSize == 0 || mFileSize == -1) {
                        mFileSize = 0;
                        mBytesDL = 0;
                    } else {
                        if (mBytesDL > 0) {
                            progressDialog.getProgressBar().setMax(mFileSize);
                            progressDialog.getProgressBar().setProgress(mBytesDL);
                            DecimalFormat df = new DecimalFormat("0.00");
                            // The percentage is bytes over total times 100, formatted to two
                            // decimals: 2,560,000 of 10,240,000 bytes shows "25.00%".
                            float proText = ((float) mBytesDL / (float) mFileSize) * 100;
                            String progress = df.format(proText);
                            progressDialog.getProgress().setText(progress + "%");
                            DebugTNString.toLog("已下载：" + progress + "%");
                        }
                    }
                    break;
                case DownloadManager.STATUS_SUCCESSFUL://下载完成
                    // The flag makes success handled once: the bar is filled, the finished view is
                    // shown, and installApk is called a single time.
                    if (!isDownloadSuccessful) {
                        isDownloadSuccessful = true;
                        //更新进度
                        progressDialog.getProgressBar().setMax(mFileSize);
                        progressDialog.getProgressBar().setProgress(mBytesDL);
                        float proText = ((float) mBytesDL / (float) mFileSize) * 100;
                        DecimalFormat df = new DecimalFormat("0.00");
                        String progress = df.format(proText);
                        progressDialog.getProgress().setText(progress + "%");
                        DebugTNString.toLog("下载完成：" + progress + "%");
                        //显示完成视图
                        completeView();
                        //安装apk
                        installApk();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (!isDownloadFail) {
                        isDownloadFail = true;
                        failView();
                        DebugTNString.toLog("下载失败");
                        Toast.makeText(GameDownloadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    DebugTNString.toLog("下载过程 遇到其他情况");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, as when nothing was
        // queued; the catch stops that from crashing the destroy.
        try {
            DebugTNString.toLog("GameDownloadActivity onDestroy called");
            super.onDestroy();
            // The observer exists only when a download was queued.
            if (null != receiver) {
                unregisterReceiver(receiver);
            }
            if (downloadObserver != null) {
                getContentResolver().unregisterContentObserver(downloadObserver);
            }
            DebugTNString.toLog("GameDownloadActivity onDestroy called end");
        } catch (Exception e) {
            e.printStackTrace();
            DebugTNString.toLog("GameDownloadActivity onDestroy Exception");
        }

    }

    /**
     * Writes under the tag "tiny_debug" at verbose level; the "" prefix turns a null text into the
     * string "null".
     */
    private static void smLog(final String text) {
        android.util.Log.v("tiny_debug", "" + text);
    }

    /**
     * 获取全路径，并生成文件夹
     */
    public static String getFilePath(String cacheFilePath) {
        // Each segment is added to the external storage root and created with mkdir one level at a
        // time, so every parent exists before its child. mkdir's result is not checked.
        String filePath = Environment.getExternalStorageDirectory().getPath();
        String[] paths = cacheFilePath.split("/");
        for (String path : paths) {
            filePath += File.separator + path;
            File dir = new File(filePath);
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdir();
                DebugTNString.toLog("新建文件夹：" + filePath);
            }
        }
        // A trailing separator is added so the caller can append a file name directly.
        filePath += File.separator;
        DebugTNString.toLog("文件：" + filePath);
        return filePath;
    }
}
