/*
 * Sends debug and error messages to the Android log under one tag, gated by the public ENABLE
 * switch that any caller can change at runtime.
 */
package com.tn.sdk.util;

import android.util.Log;

public class LogUtilMain{
	public static final String TAG="GameSDK";
	
	public static boolean ENABLE=true;


	/**
	 * log.d
	 */
	public static void d(String content){
		if(ENABLE==true){
			Log.d(TAG, content);
		}
	}

	/**
	 * log.e
	 */
	public static void e(String content){
		if(ENABLE==true){
			Log.e(TAG, content);
		}
	}

	/**
	 * 打印异常栈
	 */
	public static void e(Exception ex){
		if(ENABLE==true){
			try {
				ex.printStackTrace();
			}catch (Exception el){
			}
		}
	}
}
