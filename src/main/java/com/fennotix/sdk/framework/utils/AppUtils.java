/*
 * Looks up the versionName of an installed package through TNFramework's Context; a missing
 * Context, an empty name, a package that is not installed or a null versionName all give "".
 */
package com.fennotix.sdk.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fennotix.sdk.framework.TNFramework;

public class AppUtils {

    /**
     * versionName of the installed package, or "" when it is unknown.
     */
    public static String getAppVersionName(String packageName) {
        Context context = TNFramework.getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            // Flags 0 asks for no extra package details, since only versionName is read.
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
