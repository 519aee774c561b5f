/*
 * Serializable response holder: a state code and message, several strings (ad content, site,
 * uagree, floatUrl) and a list of Login entries carrying per-channel login values. There is no
 * parsing or validation here, only accessors and toString, so unset fields stay null or 0 and
 * every value comes from whatever fills the object.
 */
package com.tn.sdk.module.object.entitys;

import com.tn.sdk.module.object.SDKObject;

import java.io.Serializable;
import java.util.List;

public class CommonRespEntity implements SDKObject, Serializable {
    private int state;
    private String msg;
    private String runContentAD;
    private String site;
    /**
     * Java serialization of this object needs every element of this list to be serializable, which
     * Login provides by implementing Serializable; the list object itself must also be
     * serializable.
     */
    private List<Login> loginList;
    private String uagree;
    private String floatUrl;


    public String getFloatUrl() {
        return floatUrl;
    }

    public void setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
    }

    public String getUagree() {
        return uagree;
    }

    public void setUagree(String uagree) {
        this.uagree = uagree;
    }

    public String getRunContentAD() {
        return runContentAD;
    }

    public void setRunContentAD(String runContentAD) {
        this.runContentAD = runContentAD;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public List<Login> getLoginList() {
        return loginList;
    }

    public void setLoginList(List<Login> loginList) {
        this.loginList = loginList;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    @Override
    public String toString() {
        // uagree and floatUrl are left out of this summary even when set.
        return "CommonRespEntity{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", runContentAD='" + runContentAD + '\'' +
                ", site='" + site + '\'' +
                ", loginList=" + loginList +
                '}';
    }


    /**
     * Static nested type, so a Login can be created without an outer CommonRespEntity; each of its
     * six fields is a plain string that may be null.
     */
    public static class Login implements Serializable {

        private String onelogin;

        private String twologin;

        private String threelogin;

        private String wechatLogin;

        /**
         * Unlike its siblings, this name starts with two capitals; its accessors are getQQLogin
         * and setQQLogin.
         */
        private String QQLogin;

        private String ykLogin;

        public String getOnelogin() {
            return onelogin;
        }

        public void setOnelogin(String onelogin) {
            this.onelogin = onelogin;
        }

        public String getTwologin() {
            return twologin;
        }

        public void setTwologin(String twologin) {
            this.twologin = twologin;
        }

        public String getThreelogin() {
            return threelogin;
        }

        public void setThreelogin(String threelogin) {
            this.threelogin = threelogin;
        }

        public String getWechatLogin() {
            return wechatLogin;
        }

        public void setWechatLogin(String wechatLogin) {
            this.wechatLogin = wechatLogin;
        }

        public String getQQLogin() {
            return QQLogin;
        }

        public void setQQLogin(String QQLogin) {
            this.QQLogin = QQLogin;
        }

        public String getYkLogin() {
            return ykLogin;
        }

        public void setYkLogin(String ykLogin) {
            this.ykLogin = ykLogin;
        }

        @Override
        public String toString() {
            // Fields print in a different order from their declaration, starting with wechatLogin.
            return "Login{" +
                    "wechatLogin='" + wechatLogin + '\'' +
                    ", QQLogin='" + QQLogin + '\'' +
                    ", ykLogin='" + ykLogin + '\'' +
                    ", onelogin='" + onelogin + '\'' +
                    ", twologin='" + twologin + '\'' +
                    ", threelogin='" + threelogin + '\'' +
                    '}';
        }
    }
}
