/*
 * Gates debug output behind two public mutable switches, both off by default. toLog and
 * toException act only when IS_DEBUG_MODE is true, toLogInside only when IS_DEBUG_INSIDE is true,
 * and printException always prints.
 */
package com.tn.sdk.module;

import android.util.Log;

import com.tn.sdk.util.StringUtil;

public class DebugTNString
{
	
	// 区分正式环境和测试环境
	public static boolean IS_DEBUG_MODE = false;
	// 内部调试日志开关
	public static boolean IS_DEBUG_INSIDE = false;
	
	public static void toLog(String string)
	{
		if (IS_DEBUG_MODE)
		{
			// Empty messages are dropped; the rest go to Log.v under the tag tn_debug.
			if (!StringUtil.isEmpty(string)) Log.v("tn_debug", string);
		}
	}
	
	public static void toLogInside(String string)
	{
		if (IS_DEBUG_INSIDE)
		{
			if (!StringUtil.isEmpty(string)) Log.v("tn_debug", string);
		}
	}
	
	public static void printException(Exception e)
	{
		e.printStackTrace();
	}
	
	public static void toException(Exception e)
	{
		if (IS_DEBUG_MODE)
		{
			if (!StringUtil.isEmpty(e + "")) e.printStackTrace();
		}
	}
}
