/*
 * Login result carrying the user id, token, user type and account as strings, each set through its
 * own setter; a field that is never set stays null.
 */
package com.tn.sdk.sdkinterface.entity;

/**
 * 登录结果
 */
public class LoginCallbackInfo {
    private String userId;
    private String token;
    private String userType;
    private String userAccount;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
