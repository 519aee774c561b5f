/*
 * Wraps one private SharedPreferences file in static typed getters and setters for subclasses.
 * Each call fetches the file again through the application context, so any Context may be passed.
 */
package com.fennotix.sdk.platform.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennotix.sdk.platform.config.TNConstants;

/**
 * Persistent key-value store behind SDKData: the SharedPreferences file "tiny_config".
 */
public class BaseData {

    private static SharedPreferences prefs(Context context) {
        // Using the application context keeps the lookup independent of which Activity was passed
        // in.
        return context.getApplicationContext().getSharedPreferences(TNConstants.TINY_CONFIG, Context.MODE_PRIVATE);
    }

    protected static void setString(Context context, String key, String value) {
        // apply() writes to disk in the background, but a later getString in the same process sees
        // the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    protected static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    protected static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    protected static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
