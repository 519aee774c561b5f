/*
 * Declares three methods: switch user, show a toast, and return an info string.
 */
package com.tn.sdk.adapter;

public interface JSUserCenterMethod {
    public void getSwitchUser();
    public void showToast();
    public String getInfo();
}
