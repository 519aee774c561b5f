/*
 * Routes an update request to one of two screens. If the public Downloads folder already holds
 * this app's apk at the same byte size as the remote file, it opens GameDownloadActivity flagged
 * as downloaded; otherwise it opens GameUpdateActivity. checkApkFile builds the local file name
 * and stores the remote size in the static urlApkSize, and fileIsExists reads that field, so
 * checkApkFile must run first. getVersion separately reports the installed version code.
 */
package com.tn.sdk.module.strongupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.util.FileUtil;

import java.io.File;

public class DownLoadUtilNew {

	/**
	 * Written by checkApkFile's worker thread and read by fileIsExists. It is only assigned when
	 * the size query succeeds, so a failed query leaves the previous value, or 0 on first use.
	 */
	static long urlApkSize;
	/**
	 * updateType 3 sets the SDK-wide strong-update flag before either screen starts.
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context launch the screen.
	 */
	public static void strongUpdate(Context context,int updateType,String contentTxt,String url,boolean landscape){
		// 3：强制更新
		if(3 ==updateType){
			TNSDKManager.getInstance(context);
			TNSDKManager.setIsStrongUpdate(true);
		}
		// Blocks the calling thread until the remote size query finishes.
		if(fileIsExists(checkApkFile(url,context))){
			Intent intent = new Intent(context,
					GameDownloadActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.putExtra("url", url);
			intent.putExtra("type", updateType);
			// Only the already-downloaded path sends isDownloaded.
			intent.putExtra("isDownloaded", true);
			intent.putExtra("isLandscape", landscape);
			intent.putExtra("content", contentTxt);
			context.startActivity(intent);
			
		}else{
			Intent intent = new Intent(context,
					GameUpdateActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.putExtra("url", url);
			intent.putExtra("type", updateType);
			intent.putExtra("content", contentTxt);
			intent.putExtra("isLandscape", landscape);
			context.startActivity(intent);
		}
	}
	
	
	private static String checkApkFile(final String apkUrl,Context context) {
		String apkFileName = "";
		if (!TextUtils.isEmpty(apkUrl) && apkUrl.endsWith(".apk")) {
			final int index = apkUrl.lastIndexOf('/');
			if (index != -1) {
				apkFileName = apkUrl.substring(index + 1);
			}
		}
		// 后台获取网络安装包大小 (waited for below: fileIsExists compares the local file with it)
		Thread sizeThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					urlApkSize = FileUtil.getFileSize(apkUrl);
					DebugTNString.toLog("文件大小 = "+urlApkSize);
				} catch (Exception e) {
					DebugTNString.toLog("文件大小 = "+e.toString());
					e.printStackTrace();
				}
			}
		});
		sizeThread.start();
		try {
			// join makes the size query synchronous; if interrupted, execution continues with
			// whatever urlApkSize holds.
			sizeThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(apkFileName)) {
			apkFileName = "";
			smLog("不是apk");
		} else {
			apkFileName = "tainigame("+context.getPackageName()+"_).apk";
			GlobalStrongUpdateResult.apkFileName = apkFileName;
			smLog("checkApkFile：" + apkFileName);
		}
		return apkFileName;
	}
	
	/**
	 * True only when the named file exists under external storage's Downloads directory and its
	 * size equals urlApkSize exactly. An empty name, a size mismatch (logged) or any exception
	 * gives false.
	 */
	private static boolean fileIsExists(String strFile)
	  {
	    boolean flag = false;
	    try {
			if (!TextUtils.isEmpty(strFile)) {
				String file = Environment.getExternalStorageDirectory()+File.separator+Environment.DIRECTORY_DOWNLOADS+File.separator +strFile;
				smLog("fileIsExists file:" +file);
				File f=new File(file);
				if(f.exists()){
					long localFileSize = FileUtil.getFileSize(f);
					if(urlApkSize!=localFileSize){
						DebugTNString.toLog("本地文件大小 = "+localFileSize+" 网络文件大小="+urlApkSize);
					}else{
						 flag = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			smLog("fileIsExists exception：");
		}
	   
	    
	    
	    return flag;
	  }
	
	
	/**
	 * Returns the installed versionCode, or -1 if the lookup throws.
	 */
	public static int getVersion(Context context) {
		int currentVersion = -1;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			currentVersion = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentVersion;
	}
	
	private static void smLog(String text) {
		// Appending "" prints a null text as "null" rather than passing null to Log.
		Log.v("shoumeng_debug", text + "");
	}
	
}
