package com.fennotix.sdk.framework.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /**
     * Root of the external storage ending in a separator, or "" when it is not mounted.
     */
    public static String getSDCardPath() {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return Environment.getExternalStorageDirectory().getPath() + File.separator;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
