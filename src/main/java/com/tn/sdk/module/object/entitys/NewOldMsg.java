/*
 * New-or-returning user response: an int result code, a message and two int flags, newUser and
 * setPass.
 */
package com.tn.sdk.module.object.entitys;

/**
 * 新老用户返回
 */
public class NewOldMsg {
    private int code;//结果码
    private String msg;
    /**
     * Both flags are ints. Which number means yes is not fixed in this class, and a flag that is
     * never set reads as 0.
     */
    private int newUser;//是否新用户
    private int setPass;//是否已设密码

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

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public int getSetPass() {
        return setPass;
    }

    public void setSetPass(int setPass) {
        this.setPass = setPass;
    }
}
