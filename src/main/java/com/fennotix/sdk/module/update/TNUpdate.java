package com.fennotix.sdk.module.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.fennotix.sdk.framework.log.LogFactory;
import com.fennotix.sdk.framework.log.TNLog;

import java.io.File;
import java.util.Locale;

/**
 * Update offer from the init reply: shows UpdateView, which downloads the APK and asks to install
 * it.
 */
public class TNUpdate {
    private static final String TAG = "Update";
    static TNLog logger = LogFactory.getLog(TAG, true);

    public static void startUpdate(Context context, boolean isForce, String url, String desc, UpdateView.UpdateViewCallback callback) {
        logger.print("startUpdate.\nisForce --> " + isForce + "\nurl --> " + url);
        new UpdateView(context, isForce, url, desc, callback).dimEnabled(true).show();
    }

    /**
     * Last path segment of url without its query, or "<package>.apk" when the url has none.
     */
    public static String getFileNameFromUrl(Context context, String url) {
        String name = null;
        if (!TextUtils.isEmpty(url)) {
            name = Uri.parse(url).getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = context.getPackageName() + ".apk";
        }
        return name;
    }

    /**
     * Human-readable size, e.g. 512B, 1.5KB, 12.3MB, 1.02GB.
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.US, "%.2fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.US, "%.1fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.US, "%.1fKB", (float) size / kb);
        }
        return size + "B";
    }

    /**
     * Hands the APK to the system installer.
     */
    public static void installApk(Context context, File file) {
        if (file == null || !file.exists()) {
            logger.print("installApk fail. file not found --> " + file);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // No FileProvider in this SDK: allow the file:// uri to leave the app.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            logger.print("installApk fail. " + e);
        }
    }
}
