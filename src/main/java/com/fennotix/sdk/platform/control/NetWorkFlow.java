/*
 * Looks up the active network through ConnectivityManager and calls exactly one of the callback's
 * two methods, synchronously on the caller's thread.
 */
package com.fennotix.sdk.platform.control;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks that the device is online before a request: onSuccess if it is, else onFail.
 */
public class NetWorkFlow {

    @SuppressWarnings("deprecation")
    public static void checkNet(Activity act, NetFlowCallback callback) {
        boolean online = false;
        // Any exception during the lookup leaves online false, so a failed check is reported as
        // onFail.
        try {
            ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is not connected also counts as offline.
            online = info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback must not be null, because both branches call it.
        if (online) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    public interface NetFlowCallback {
        void onSuccess();

        void onFail();
    }
}
