/*
 * Static holders for the update result and the downloaded APK's file name; GameDownloadActivity
 * reads apkFileName to name the saved and installed file.
 */
package com.tn.sdk.module.strongupdate;

public class GlobalStrongUpdateResult extends StrongUpdateResult{
	public static StrongUpdateResult globalStrongUpdateResult;
	/**
	 * Empty until some other code assigns it.
	 */
	public static String apkFileName = "";
	
	public static StrongUpdateResult getGlobalStrongUpdateResult() {
		return globalStrongUpdateResult;
	}

	public static void setGlobalStrongUpdateResult(
			StrongUpdateResult globalStrongUpdateResult) {
		GlobalStrongUpdateResult.globalStrongUpdateResult = globalStrongUpdateResult;
	}
}
