/*
 * Reads values from the application's manifest meta-data, falling back to the caller's default
 * when the package, bundle or key is missing.
 */
package com.tn.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {
	public static String getString(Context context, String key, String defaultValue){
		String value = defaultValue;
		try{
			final PackageManager packageManager = context.getPackageManager();
			if (packageManager != null){
				final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null && applicationInfo.metaData != null){
					final Object out = applicationInfo.metaData.get(key);
					if (out != null){
						// Any stored type is turned into text, so an integer 5 comes back as "5".
						value = String.valueOf(out);
					}
				}
			}
		}catch (PackageManager.NameNotFoundException e){
		}
		return value;
	}
	
	public static int getInt(Context context, String key, int defaultValue){
		int out = defaultValue;
		try{
			// Goes through getString with the default as text; a missing key or a non-numeric
			// value such as "abc" leaves defaultValue.
			out = Integer.parseInt(getString(context, key, String.valueOf(defaultValue)));
		}catch (Exception e){
		}
		return out;
	}
}
