/*
 * Holds one order's payment data and turns it into request bodies. PayActivity fills it through
 * setters, and the payment methods call toHashMapPay. That builds a signed form string that mixes
 * these fields with device, user and role data read from GameSDK at call time. getJson is a second
 * format, which signs a JSON object through JsonToHash instead. Most members are plain getters and
 * setters.
 */
package com.tn.sdk.module.payment;

import com.tn.sdk.module.GameSDK;
import com.tn.sdk.util.JsonToHash;
import com.tn.sdk.util.LogUtilMain;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.StringUtilMain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayInfo implements Serializable
{

    private String productCode;
    private String productName;
    private int productCount;
    /**
     * Sent unchanged as "money" by toHashMap and as "order_money" by getJson; PayActivity
     * overwrites it with the amount picked in the view.
     */
    private float totalFee;
    private String roleName;
    private int roleVip;
    private int roleLevel;
    private String cpUserInfo;
    /**
     * Copied from PaymentInfo but read by neither request format; only toString shows it.
     */
    private int ratio;
    private String userId;
    /**
     * Kept apart from gameName; PayActivity fills gameName, not this field.
     */
    private String gname;
    private int gameId;          //游戏id
    private int gameServerId;   //游戏服务器id
    private String cpOrderId;             //cp订单id
    private long orderTime;           //订单生成时间
    private String gameName;
    /**
     * Set only on the copy built for the view; neither request format reads it.
     */
    private String sessionId;
    private String payWay;
    /**
     * Whether the view may change the amount; neither request format reads it.
     */
    private boolean revisable;
    private String sdkOrderid;

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public String getSdkOrderid() {
        return sdkOrderid;
    }

    public void setSdkOrderid(String sdkOrderid) {
        this.sdkOrderid = sdkOrderid;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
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

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public int getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(int gameServerId) {
        this.gameServerId = gameServerId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isRevisable() {
        return revisable;
    }

    public void setRevisable(boolean revisable) {
        this.revisable = revisable;
    }

    /**
     * Builds a JSON request whose signature covers every field put before it, so a new field must
     * go above the signature step to be signed. The channel, platform, device id and uid come from
     * GameSDK rather than from this object.
     */
    public JSONObject getJson()
    {
        JSONObject payRequest = new JSONObject();
        try
        {
            payRequest.put("appid", gameId);
            payRequest.put("cp_orderid", cpOrderId);
            payRequest.put("cp_user_info", cpUserInfo);
            // The server and channel ids are sent as strings, so server 12 becomes "12".
            payRequest.put("serverid","" + gameServerId);
            payRequest.put("channelid",""+GameSDK.getInstance().getChannelId());
            payRequest.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());
            payRequest.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());
            payRequest.put("uid", "" + GameSDK.getInstance().getUserInfo().getUid());
            payRequest.put("user_name", roleName);
            payRequest.put("user_level", roleLevel);
            payRequest.put("vip", roleVip);
            payRequest.put("product_code", productCode);
            payRequest.put("product_name", productName);
            payRequest.put("product_count", productCount);
            payRequest.put("order_time", orderTime);
            payRequest.put("order_money", totalFee);
            

            // The signature is added last and is not part of its own input.
            String sign = JsonToHash.getMD5Str(payRequest);
            payRequest.put("signature", sign);

        } catch (Exception e)
        {

            // On any exception the partly filled object is still returned, without a signature if
            // the failure came before that step.
            if (LogUtilMain.ENABLE)
                LogUtilMain.e("支付信息提交错误");
            e.printStackTrace();
        }

        return payRequest;
    }

    public String toJson()
    {
        return getJson().toString();
    }

    /**
     * Builds the form body for the order endpoint. The sign is an MD5 over the string made from
     * pid, gid, refer and time, followed by the sign key, the user id and the SDK order id. For
     * example, with uid 42 and order id A1, the input ends with the sign key and then "42A1".
     */
    public String toHashMap(String payWay) {
        // LinkedHashMap keeps the four signed entries in the order they are put.
        HashMap<String, Object> reqMap = new LinkedHashMap<String, Object>();
        // A plain HashMap, so the order of fields in the output string is not fixed.
        Map<String, Object> reqMapOrder = new HashMap<String, Object>();
        try
        {
            reqMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            reqMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            reqMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            // The time is captured once and reused for the body below, so the signed value and the
            // sent value match.
            reqMap.put("time", "" + StringUtil.getLongTime());

            String sign = StringUtil.getMD5StrAuto(StringUtil.signStr(reqMap) + GameSDK.getInstance().getSignKey() + GameSDK.getInstance().getUserInfo().getUid() + sdkOrderid);
            reqMapOrder.put("sign", sign);

            reqMapOrder.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());

            reqMapOrder.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            reqMapOrder.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            reqMapOrder.put("duid", GameSDK.getInstance().getDuid());
            reqMapOrder.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            reqMapOrder.put("sdkver", "3.0.0");
            reqMapOrder.put("time", reqMap.get("time"));
            reqMapOrder.put("token", GameSDK.getInstance().getUserInfo().getToken());
            reqMapOrder.put("doid", cpOrderId);
            reqMapOrder.put("dsid", gameServerId);
            reqMapOrder.put("dsname", GameSDK.getInstance().getPlayerMsg().getServerName());
            reqMapOrder.put("dext", cpUserInfo);
            reqMapOrder.put("drid", GameSDK.getInstance().getPlayerMsg().getRoleid());
            reqMapOrder.put("drname", GameSDK.getInstance().getPlayerMsg().getNickname());
            reqMapOrder.put("drlevel", GameSDK.getInstance().getPlayerMsg().getLevel());
            // This is the total fee after any amount change made in PayActivity.onClick.
            reqMapOrder.put("money", totalFee);
            reqMapOrder.put("moid", sdkOrderid);
            // Taken from the argument, not from the payWay field.
            reqMapOrder.put("pway", payWay);
            reqMapOrder.put("dcn", productName);
            reqMapOrder.put("uid", GameSDK.getInstance().getUserInfo().getUid());
            reqMapOrder.put("uname", GameSDK.getInstance().getUserInfo().getUname());
            reqMapOrder.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            reqMapOrder.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
        } catch (Exception e)
        {
            // After an exception the fields put so far are still returned, possibly without the
            // sign or the later entries.
            e.printStackTrace();
        }
        return StringUtilMain.map2String(reqMapOrder);
    }

    public String toHashMapPay(String payWay) {
        // The entry point both payment methods use; it only delegates.
        return toHashMap(payWay);
    }

    @Override
    public String toString() {
        // sdkOrderid and gname are not included.
        return "PayInfo{" +
                "gameId='" + gameId + '\'' +
                ", payWay='" + payWay + '\'' +
                ", gameServerId=" + gameServerId +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productCount='" + productCount + '\'' +
                ", totalFee=" + totalFee +
                ", roleName='" + roleName + '\'' +
                ", roleVip=" + roleVip +
                ", roleLevel=" + roleLevel +
                ", cpUserInfo='" + cpUserInfo + '\'' +
                ", ratio=" + ratio +
                ", userId='" + userId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", revisable=" + revisable +
                '}';
    }
}
