/*
 * Shows the payment screen for the order carried in the launching Intent and runs the payment the
 * user picks. onCreate reads the PaymentInfo extra into fields, builds one PayInfo for the request
 * and a second for the view, then hosts a PaymentView. When the user picks a way and an amount,
 * onClick updates the request PayInfo, and startPay creates the matching method through
 * PayManager. Every outcome the method reports is passed to GameSDK and closes the activity, and
 * activity results are forwarded to the current method.
 */
package com.tn.sdk.module.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.object.PaymentInfo;
import com.tn.sdk.module.object.entitys.UserMsg;
import com.tn.sdk.module.payment.view.OnPayClickListener;
import com.tn.sdk.module.payment.view.PaymentView;
import com.tn.sdk.module.payment.view.PaywayInfo;
import com.tn.sdk.util.TainiPayUtil;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends Activity implements OnPayClickListener, TainiPayUtil.OnPayDestorylListener
{
    private Context          context;
    private GameSDK          sdk;
    private PaymentView      paymentView;
    private PaymentInfo      paymentInfo;
    /**
     * Holds the last payway passed to startPay; it is empty until the first click.
     */
    private String           selectorpayway = "";
    private int              ratio;
    private String           gname;
    private int              gameId;                             //游戏id
    /**
     * initData always replaces this with a fixed two-entry list: Alipay first, then WeChat Pay.
     */
    List<PaywayInfo>         paywayInfoList;
    private String           sdkOrderid;
    private long             orderTime;
    private float            requestAmount;
    private String           productName;
    private String           productCode;
    private int              productCount;
    private String           cpOrderId;
    private int              roleVip;
    private int              roleLevel;
    private String           rolename;
    private UserMsg          userInfo;
    /**
     * Stays 0 when the server id string does not parse as an integer.
     */
    private int              serverId       = 0;
    private PayInfo          payInfo;
    /**
     * The method created by the latest click; it is null until then, which onActivityResult
     * checks.
     */
    private BaseMethod       baseMethod;

    private boolean          isAmountSelectable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        // 设置布局 横竖屏
        if (GameSDK.getSdkIsLandscape())
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //让布局在键盘之上
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initData must run first, because the view constructor reads paywayInfoList and
        // getOriginalPaywayInfo reads the fields it fills.
        initData();
        paymentView = new PaymentView(this, paywayInfoList, getOriginalPaywayInfo());
        paymentView.setOnPayClickListener(this);
        // Lets TainiPayUtil close this screen through onPayDestory.
        TainiPayUtil.getInstance(this).setOnPayDestorylListener(this);
        setContentView(paymentView);
    }

    private void initData() {

        sdk = GameSDK.getInstance();
        Intent intent = getIntent();
        if (intent != null)
        {
            // The extra is cast directly, so "payment_info" must hold a PaymentInfo.
            paymentInfo = (PaymentInfo) intent.getSerializableExtra("payment_info");
            gameId = paymentInfo.getGameId();
            gname = paymentInfo.getGameName();
            cpOrderId = paymentInfo.getCpOrderId();
            sdkOrderid = paymentInfo.getSdkOrderid();
            ratio = paymentInfo.getRatio();
            userInfo = paymentInfo.getUserInfo();
            productName = paymentInfo.getProductName();
            productCode = paymentInfo.getProductCode();
            productCount = paymentInfo.getProductCount();
            orderTime = paymentInfo.getOrderTime();
            rolename = paymentInfo.getRoleName();
            roleLevel = paymentInfo.getRoleLevel();
            roleVip = paymentInfo.getRoleVip();
            ratio = paymentInfo.getRatio();
            requestAmount = paymentInfo.getOrderAmount();
            isAmountSelectable = paymentInfo.isAmountSelectable();
            paywayInfoList = paymentInfo.getPaywayInfoList();

            // 固定提供支付宝和微信两种支付方式
            paywayInfoList = new ArrayList<>();
            // The list taken from PaymentInfo above is discarded. The view always gets these two
            // entries, whose payway strings are the only values PayManager.getPayment accepts.
            PaywayInfo alipayWay = new PaywayInfo();
            alipayWay.setPayway(PayManager.ALIPAY);
            alipayWay.setIcon("taini_pay_alipay_icon.png");
            alipayWay.setName("支付宝");
            paywayInfoList.add(alipayWay);
            PaywayInfo wxpayWay = new PaywayInfo();
            wxpayWay.setPayway(PayManager.WXPAY);
            wxpayWay.setIcon("taini_pay_weichat_icon.png");
            wxpayWay.setName("微信支付");
            paywayInfoList.add(wxpayWay);


            try
            {
                // The server id arrives as a string. A non-numeric value such as "s1" prints the
                // exception and leaves serverId at 0.
                serverId = Integer.parseInt(paymentInfo.getServerId());
            } catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        // This is the PayInfo sent when paying, and onClick later overwrites its payway and total
        // fee. Unlike the copy made for the view, it has no session id and no revisable flag.
        payInfo = new PayInfo();
        payInfo.setUserId(userInfo.getUid() + "");
        payInfo.setGameId(gameId);
        payInfo.setGameName(gname);
        payInfo.setGameServerId(serverId);
        payInfo.setCpOrderId(cpOrderId);
        payInfo.setOrderTime(orderTime);
        payInfo.setRoleLevel(roleLevel);
        payInfo.setRoleName(rolename);
        payInfo.setRoleVip(roleVip);
        payInfo.setProductCode(productCode);
        payInfo.setProductCount(productCount);
        payInfo.setProductName(productName);
        payInfo.setTotalFee(requestAmount);
        payInfo.setSdkOrderid(sdkOrderid);
        payInfo.setRatio(ratio);
        payInfo.setCpUserInfo(paymentInfo.getCpUserInfo());
    }

    /**
     * Builds a separate PayInfo for PaymentView from the same fields, adding the user's session
     * and whether the amount may be changed. Because it is a different object, nothing the view
     * sets on it reaches payInfo.
     */
    private PayInfo getOriginalPaywayInfo() {

        PayInfo in = new PayInfo();
        in.setUserId(userInfo.getUid() + "");
        in.setGameId(gameId);
        in.setGameName(gname);
        in.setGameServerId(serverId);
        in.setCpOrderId(cpOrderId);
        in.setOrderTime(orderTime);
        in.setRoleLevel(roleLevel);
        in.setRoleName(rolename);
        in.setRoleVip(roleVip);
        in.setProductCode(productCode);
        in.setProductCount(productCount);
        in.setProductName(productName);
        in.setTotalFee(requestAmount);
        in.setRatio(ratio);
        in.setSdkOrderid(sdkOrderid);
        in.setSessionId(userInfo.getSession());
        in.setRevisable(isAmountSelectable);
        return in;
    }

    @Override
    public void onClick(String payway, float amount, String awardCode) {
        DebugTNString.toLogInside("payway:" + payway + ";amount: " + amount + ";awardCode: " + awardCode);
        payInfo.setPayWay(payway);
        // The amount from the view replaces the order amount, so a changed amount takes effect
        // here.
        payInfo.setTotalFee(amount);
        startPay(payInfo);
    }

    protected void makeToast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Order matters here. init must come before doPay so that context and payInfo are set, and the
     * callback must be set before doPay starts the request that reports through it. An unknown
     * payway makes getPayment throw IllegalStateException.
     */
    private void startPay(PayInfo payInfo) {
        selectorpayway = payInfo.getPayWay();
        baseMethod = PayManager.getPayment(payInfo.getPayWay());
        baseMethod.init(this, payInfo);
        baseMethod.setPayCallback(new PayCallback() {
            @Override
            public void onPayFinished() {
                // Finished and failed both close the screen, and failure details are dropped, so
                // only the kind of outcome reaches GameSDK.
                sdk.notifyPaymentFinish();
                finish();
            }

            @Override
            public void onPayCancelled() {
                sdk.notifyPaymentCancelled();
                finish();
            }

            @Override
            public void onPayFailed(int code, String msg) {

                sdk.notifyPaymentFailed();
                finish();
            }
        });
        baseMethod.doPay();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back counts as a cancel even when a payment is already under way.
        sdk.notifyPaymentCancelled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (baseMethod != null)
        {
            // Forwarded so that a method which starts another activity can read its result.
            baseMethod.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPayDestory() {
        // TainiPayUtil calls this to close the screen from outside.
        getDestory();
    }

    public void getDestory(){
        if (this!=null){
            finish();
        }
    }
}
