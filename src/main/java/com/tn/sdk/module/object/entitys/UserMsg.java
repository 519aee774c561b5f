/*
 * Mutable, serializable record of one user: identity (uid, uname, account, disname), credential
 * strings (token, session, password, upwd), phone binding, real-name and feature-switch flags,
 * plus a result code and message. GameSDKLoginListener and GameSDKSwitchAccountListener hand an
 * instance of it to the game on success. There is no logic besides accessors and a toString that
 * holds back the credential fields. Every value, including the meaning of each integer flag beyond
 * the notes beside it, comes from whoever fills the object.
 */
package com.tn.sdk.module.object.entitys;

import com.tn.sdk.module.object.SDKObject;

import java.io.Serializable;

/**
 * 用户登录实体类
 */
public class UserMsg implements SDKObject, Serializable {
    private String session; //sessionid
    private String phone;//手机号
    private int checkStatus;//-1未认证,0已认证
    /**
     * No userType values are defined here; it defaults to 0 until set.
     */
    private int userType;
    private String disname;
    /**
     * password and upwd are separate fields; setting one never changes the other.
     */
    private String password;
    private String account;
    /**
     * ispss is an int and hasPass is a separate String; nothing here keeps the two consistent.
     */
    private int ispss;//是否绑定密码
    private String hasPass;
    private int invite_switch;//邀请有礼（判断是否显示邀请码输入框
    private int real_giftIcon_switch;//是否实名游戏
    private int mobile_gifts_switch;//绑定手机，是否开启礼包领取功能,0:不需要领取验证码 1:需要领取验证码
    private int resetLogin;//绑定手机，解绑手机号
    /**
     * Held as a long, so a number typed with a leading zero or a plus sign cannot keep that form
     * here; phone holds a String, and the two are not kept in step.
     */
    private long mobile;//绑定手机, 手机号码
    private int realNameCheck;//实名制审核判断是否实名制
    private int regtype;//0 账号注册 1 手机号注册

    /**
     * Independent of mobile: storing a nonzero mobile does not set this flag.
     */
    private int has_mobile;//是否已经绑定手机
    /**
     * With msg, this lets one object carry a result alongside user data; it is 0 until set.
     */
    private int code; //结果码
    private String msg;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDisname() {
        return disname;
    }

    public void setDisname(String disname) {
        this.disname = disname;
    }

    /**
     * These four fields are declared after the first accessors; their position does not change
     * behaviour.
     */
    private String token;
    private String uid;
    private String uname;
    private String upwd;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUpwd() {
        return upwd;
    }

    public void setUpwd(String upwd) {
        this.upwd = upwd;
    }

    public int getResetLogin() {
        return resetLogin;
    }

    public void setResetLogin(int resetLogin) {
        this.resetLogin = resetLogin;
    }

    public int getReal_giftIcon_switch() {
        return real_giftIcon_switch;
    }

    public void setReal_giftIcon_switch(int real_giftIcon_switch) {
        this.real_giftIcon_switch = real_giftIcon_switch;
    }

    public int getMobile_gifts_switch() {
        return mobile_gifts_switch;
    }

    public void setMobile_gifts_switch(int mobile_gifts_switch) {
        this.mobile_gifts_switch = mobile_gifts_switch;
    }

    public int getInvite_switch() {
        return invite_switch;
    }

    public void setInvite_switch(int invite_switch) {
        this.invite_switch = invite_switch;
    }

    public String getHasPass() {
        return hasPass;
    }

    public void setHasPass(String hasPass) {
        this.hasPass = hasPass;
    }

    /**
     * Accessors for the snake_case fields keep the underscore, so renaming a field means renaming
     * its getter and setter too.
     */
    public int getHas_mobile() {
        return has_mobile;
    }

    public void setHas_mobile(int has_mobile) {
        this.has_mobile = has_mobile;
    }

    public int getRegtype() {
        return regtype;
    }

    public void setRegtype(int regtype) {
        this.regtype = regtype;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIspss() {
        return ispss;
    }

    public void setIspss(int ispss) {
        this.ispss = ispss;
    }

    public int getRealNameCheck() {
        return realNameCheck;
    }

    public void setRealNameCheck(int realNameCheck) {
        this.realNameCheck = realNameCheck;
    }


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }


    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    public long getMobile() {
        return mobile;
    }

    /**
     * Takes a long, the same type as the field, so no parsing or trimming happens here.
     */
    public void setMobile(long mobile) {
        this.mobile = mobile;
    }


    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Leaves out session, password, token and upwd, so these do not appear in logs.
     */
    @Override
    public String toString() {
        return "UserMsg{" +
                "checkStatus=" + checkStatus +
                ", userType=" + userType +
                ", ispss=" + ispss +
                ", hasPass='" + hasPass + '\'' +
                ", invite_switch=" + invite_switch +
                ", real_giftIcon_switch=" + real_giftIcon_switch +
                ", mobile_gifts_switch=" + mobile_gifts_switch +
                ", resetLogin=" + resetLogin +
                ", mobile=" + mobile +
                ", realNameCheck=" + realNameCheck +
                ", regtype=" + regtype +
                ", has_mobile=" + has_mobile +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", account='" + account + '\'' +
                ", phone='" + phone + '\'' +
                ", disname='" + disname + '\'' +
                ", uid='" + uid + '\'' +
                ", uname='" + uname + '\'' +
                '}';
    }
}
