/*
 * Methods a user-center web page can call through the SDK's JavaScript bridge object.
 */
package com.tn.sdk.module.activity.view;

public interface JSUserCenterInterface {

	String getInfo();

	void finish();

	void resetPassword(String phone, String username, String newPassword);

	void bindPhoneResetUname(String phone);

	void switchUser();

	void showToast(String msg);

	void loadUrl();

}
