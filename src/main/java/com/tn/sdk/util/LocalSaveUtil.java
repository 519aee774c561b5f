/*
 * Wraps one SharedPreferences file, named by STORAGE_NAME, with typed get and put methods keyed by
 * strings. Each put checks the key, writes through the one editor made in the constructor and
 * commits at once, so the value is on disk when the call returns. Getters return the stored value
 * or the caller's default. A key rejected by StringUtilMain.isEmpty gives null, or -1 for int and
 * long, without touching the store.
 */
package com.tn.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tn.sdk.module.DebugTNString;

public class LocalSaveUtil {

	public static final String STORAGE_NAME = "taini";
	
	private SharedPreferences sharedPreferences;
	/**
	 * Made once per instance and reused by every put and by clear.
	 */
	SharedPreferences.Editor editor;
	
	private LocalSaveUtil(Context context){
		sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);
		editor = sharedPreferences.edit();
	}
	
	public static LocalSaveUtil getInstance(Context context){
		// No caching: every call opens the preferences again and returns a new wrapper with its
		// own editor.
		return new LocalSaveUtil(context);
	}
	
	/**
	 * 包含指定key
	 * @param key
	 * @return
	 */
	public boolean hasKey(String key){
		if(!StringUtilMain.isEmpty(key) && sharedPreferences.contains(key)){
			return true;
		}
		return false;
	}

	/**
	 * 设置key-value，key或value为null或空白的字符串不进行存储操作
	 * @param key
	 * @param value
	 */
	public void putString(String key, String value){
		// Both key and value must pass the emptiness check, otherwise nothing is stored and any
		// older value stays.
		if(!StringUtilMain.isEmpty(key) && !StringUtilMain.isEmpty(value)){
			editor.putString(key, value);
			editor.commit();
		}
	}

	/**
	 * 获取字符串数据
	 * @param key
	 * @param defaultString
	 * @return
	 */
	public String getString(String key, String... defaultString){
		if(StringUtilMain.isEmpty(key)) {
            return null;
        } else {
			// Only the first extra argument is used as the default, so getString("k", "a", "b")
			// falls back to "a"; with none, a missing key reads as "".
			String defaultStr = "";
            if(defaultString.length>=1){
				defaultStr = defaultString[0];
			}
			return sharedPreferences.getString(key, defaultStr);
		}
	}

	/**
	 * 获取字符串数据
	 * @param key
	 * @return
	 */
	public String getString(String key){
		if(StringUtilMain.isEmpty(key)) {
			return null;
		} else {
			return sharedPreferences.getString(key, "");
		}
	}

	/**
	 * 存储bool变量
	 * @param key
	 * @param b
	 */
	public void putBoolean(String key, Boolean b){
		if(!StringUtilMain.isEmpty(key)){
			// b must not be null, because the editor takes a primitive boolean and unboxing a null
			// throws.
			editor.putBoolean(key, b);
			editor.commit();
		}
	}
	
	/**
	 * 获取boolean,key为空时返回null
	 * @param key
	 * @return
	 */
	public Boolean getBoolean(String key, Boolean defaultBoolean){
		if(StringUtilMain.isEmpty(key)) {
			return null;
		}else{
			return sharedPreferences.getBoolean(key, defaultBoolean);
		}
	}
	
	/**
	 * 存储int值
	 * @param key
	 * @param i
	 */
	public void putInt(String key, int i){
		if(!StringUtilMain.isEmpty(key)){
			editor.putInt(key, i);
			editor.commit();
		}
	}
	
	/**
	 * 获取int值
	 * @param key
	 * @return
	 */
	public int getInt(String key, int defaultInt){
		if(StringUtilMain.isEmpty(key)) {
			// An empty key yields -1 whatever defaultInt is; getLong below does the same.
			return -1;
		}else{
			return sharedPreferences.getInt(key, defaultInt);
		}
	}
	
	/**
	 * 	存储long变量
	 */
	public void putLong(String key, long l){
		if(!StringUtilMain.isEmpty(key)){
			editor.putLong(key, l);
			editor.commit();
		}
	}
	
	/**
	 *  获取long变量
	 * @param key
	 * @param defaultlong
	 * @return
	 */
	public long getLong(String key, long defaultlong){
		if(StringUtilMain.isEmpty(key)) {
			return -1;
		}else{
			return sharedPreferences.getLong(key, defaultlong);
		}
	}
	
	/**
	 * 根据key删除 SharedPreferences 中的数据
	 * @param key
	 */
	public void clear(Context context, String key){
		try{
			// Removes the key through the shared editor; any exception is printed and swallowed,
			// and the remaining contents are logged either way.
			editor.remove(key);
			editor.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
		DebugTNString.toLog("sharedPreferences.edit().clear()-->" + sharedPreferences.getAll().toString() + " key=" + key);
	}

}
