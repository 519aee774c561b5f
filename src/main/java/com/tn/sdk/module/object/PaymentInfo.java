/*
 * Holds one order: game, server, product, role, amount and payment-way values set by the caller.
 * toWebHashMap (and toHashMapPay, which only delegates to it) turns a few of these fields into a
 * request string, together with device, user and player values read from the GameSDK singleton at
 * call time. The GameSDK device info, user info and player message must therefore be filled in
 * before either method is called. The sign covers only pid, gid, refer and time, plus the sign
 * key, the user's uid and sdkOrderid. Those same values, with the other parameters, are then put
 * in a separate map that is serialized.
 */
package com.tn.sdk.module.object;

import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.object.entitys.UserMsg;
import com.tn.sdk.module.payment.view.PaywayInfo;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.StringUtilMain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单数据实体类
 */
public class PaymentInfo implements Serializable {

    private int gameId;//游戏ID
    private String gameName;//游戏名
    private String serverId;//区服ID
    private String cpOrderId;//应用商订单号
    private float orderAmount;//交易金额
    /**
     * Sent as the dradio parameter; no range is checked.
     */
    private int ratio;
    /**
     * Used twice in the request: sent as moid and appended last to the sign input, so it must be
     * set before building the request.
     */
    private String sdkOrderid;
    /**
     * Written by both setIsAmountSelectable and setAmountSelectable; the two setters are
     * interchangeable.
     */
    private boolean isAmountSelectable;//true则用户可以自行选择充值金额
    private String productName;//产品名称
    private String productCode;//产品编码
    private int productCount;//产品数量
    private long orderTime;//订单创建时间,精确到毫秒
    private String roleName;//角色名
    private int roleVip;//vip等级
    private int roleLevel;//等级
    private String cpUserInfo;//扩展字段，透传后会原样返回
    private String cpProductName;
    private String cpCurrencyName;
    /**
     * Not read by toWebHashMap; uid, uname and token there come from GameSDK's user info, not from
     * this field.
     */
    private UserMsg userInfo;//userid和username
    /**
     * Not sent in the request string; it is carried only for callers and toString.
     */
    private List<PaywayInfo> paywayInfoList;//支付方式集合;

    public String getCpProductName() {
        return cpProductName;
    }

    public void setCpProductName(String cpProductName) {
        this.cpProductName = cpProductName;
    }

    public String getCpCurrencyName() {
        return cpCurrencyName;
    }

    public void setCpCurrencyName(String cpCurrencyName) {
        this.cpCurrencyName = cpCurrencyName;
    }

    public String getSdkOrderid() {
        return sdkOrderid;
    }

    public void setSdkOrderid(String sdkOrderid) {
        this.sdkOrderid = sdkOrderid;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }


    public int getGameId() {
        return gameId;
    }


    public void setGameId(int gameId) {
        this.gameId = gameId;
    }


    public String getGameName() {
        return gameName;
    }


    public void setGameName(String gameName) {
        this.gameName = gameName;
    }


    public String getServerId() {
        return serverId;
    }


    public void setServerId(String serverId) {
        this.serverId = serverId;
    }


    public String getCpOrderId() {
        return cpOrderId;
    }


    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public int getRatio() {
        return ratio;
    }


    public void setRatio(int ratio) {
        this.ratio = ratio;
    }


    public UserMsg getUserInfo() {
        return userInfo;
    }


    public void setUserInfo(UserMsg userInfo) {
        this.userInfo = userInfo;
    }


    public boolean isAmountSelectable() {
        return isAmountSelectable;
    }


    /**
     * Same effect as setAmountSelectable below; both assign the one field.
     */
    public void setIsAmountSelectable(boolean isAmountSelectable) {
        this.isAmountSelectable = isAmountSelectable;
    }


    public List<PaywayInfo> getPaywayInfoList() {
        return paywayInfoList;
    }


    public void setPaywayInfoList(List<PaywayInfo> paywayInfoList) {
        this.paywayInfoList = paywayInfoList;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(float orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setAmountSelectable(boolean amountSelectable) {
        isAmountSelectable = amountSelectable;
    }

    /**
     * Builds the payment request string. signMap is used only to compute the sign, and params is
     * what gets serialized and returned. Fields such as gameId, productName and roleName are not
     * sent.
     * The payWay argument does not change the output.
     */
    public String toWebHashMap(String payWay) {
        // LinkedHashMap keeps insertion order, so signStr receives pid, gid, refer and time in
        // exactly that order.
        HashMap<String, Object> signMap = new LinkedHashMap<String, Object>();

        // A plain HashMap, so its iteration order follows hashing, not the order of the put calls
        // below.
        Map<String, Object> params = new HashMap<String, Object>();
        // If any call in this block throws, for example on a missing user or player object, the
        // trace is printed and whatever params holds so far is still serialized. Because sign is
        // put first, a failure while building it leaves params empty.
        try {
            signMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            signMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            signMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            // The timestamp is taken once here and copied into params, so the signed time and the
            // sent time are always the same value.
            signMap.put("time", StringUtil.getLongTime() + "");


            // The sign is MD5 of signStr(signMap), then the sign key, the current user's uid and
            // sdkOrderid, concatenated in that order. Reordering or dropping any part changes the
            // sign.
            params.put("sign", StringUtil.getMD5StrAuto(StringUtil.signStr(signMap) + GameSDK.getInstance().getSignKey() + GameSDK.getInstance().getUserInfo().getUid() + sdkOrderid));
            params.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            params.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            params.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            params.put("duid", GameSDK.getInstance().getDuid());
            params.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            // A fixed string, unlike version, which is read from device info.
            params.put("sdkver", "3.0.0");
            params.put("time", signMap.get("time"));
            params.put("token", GameSDK.getInstance().getUserInfo().getToken());
            // The game's own order id goes out as doid, while the SDK order id goes out as moid.
            params.put("doid", cpOrderId);

            params.put("gname", gameName);

            params.put("dpt", cpProductName);
            params.put("dcn", cpCurrencyName);
            // dsid comes from this object's serverId, but dsname and the role fields that follow
            // are read from GameSDK's player message.
            params.put("dsid", serverId);
            params.put("dsname", GameSDK.getInstance().getPlayerMsg().getServerName());
            params.put("dext", cpUserInfo);
            params.put("drid", GameSDK.getInstance().getPlayerMsg().getRoleid());
            params.put("drname", GameSDK.getInstance().getPlayerMsg().getNickname());
            params.put("drlevel", GameSDK.getInstance().getPlayerMsg().getLevel());
            params.put("dmoney", orderAmount);
            params.put("dradio", ratio);
            // Always the integer 1, for every order.
            params.put("os", 1);
            params.put("moid", sdkOrderid);
            params.put("uid", GameSDK.getInstance().getUserInfo().getUid());
            params.put("uname", GameSDK.getInstance().getUserInfo().getUname());
            params.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            params.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached even after an exception, so callers get a string in every case and cannot tell a
        // partial request from a full one.
        return StringUtilMain.map2String(params);
    }

    /**
     * Returns exactly what toWebHashMap returns for the same state.
     */
    public String toHashMapPay(String payWay) {
        return toWebHashMap(payWay);
    }


    @Override
    public String toString() {
        // sdkOrderid, cpProductName and cpCurrencyName are not printed; userInfo is printed
        // through UserMsg.toString.
        return "PaymentInfo{" +
                "gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", orderAmount=" + orderAmount +
                ", ratio=" + ratio +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productCount=" + productCount +
                ", orderTime=" + orderTime +
                ", roleName='" + roleName + '\'' +
                ", roleVip=" + roleVip +
                ", roleLevel=" + roleLevel +
                ", cpUserInfo='" + cpUserInfo + '\'' +
                ", userInfo=" + userInfo +
                ", isAmountSelectable=" + isAmountSelectable +
                ", paywayInfoList=" + paywayInfoList +
                '}';
    }
}
