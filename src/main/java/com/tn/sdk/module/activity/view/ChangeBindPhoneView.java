/*
 * Builds a user-center screen for confirming a phone number by SMS code: it shows the number being
 * verified, a numeric code field with a countdown "get code" button on its right, and an orange
 * confirm button. The constructor stores the phone, type and source before calling initView,
 * because initView reads type for the title and phoneNumber for the reminder text. All clicks go
 * through onClick. Back finishes the hosting activity, get-code restarts the countdown and asks
 * the network API for a new code, and confirm checks that a code was typed and then passes phone,
 * code, type and source to the listener set through setOnChangePhoneListener.
 */
package com.tn.sdk.module.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.sdk.components.button.CountDownButton;
import com.tn.sdk.httpbase.HttpCallback;
import com.tn.sdk.httpbase.HttpRequest;
import com.tn.sdk.httpbase.NetRequestApi;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.object.entitys.CommCode;
import com.tn.sdk.module.object.parsers.CommCodeParser;
import com.tn.sdk.util.JsonToHash;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:变更手机
 */
public class ChangeBindPhoneView extends UserCenterBaseView implements View.OnClickListener {

    /**
     * verification receives the typed code and is read, trimmed, when confirm is pressed.
     */
    private EditText verification, phoneAccount;
    private CountDownButton getCode;
    private TextView okButton;
    /**
     * type手机连接类型
     * 2：绑定
     * 4：解绑
     */
    int type;
    LinearLayout contentLayout;
    private Activity myActivity;
    private FrameLayout verificationLayout, phoneAccountLayout;
    private final int ID_TITLE = 1;
    /**
     * source is never read here; it is passed unchanged to the listener on confirm.
     */
    String source;
    private OnChangePhoneListener onChangePhoneListener;
    String phoneNumber;


    /**
     * The type parameter is final only inside this constructor; the stored field is what the rest
     * of the class reads.
     */
    public ChangeBindPhoneView(Activity context, String phoneNumber, final int type, String source) {
        super(context);
        myActivity = context;
        this.source = source;
        this.phoneNumber = phoneNumber;
        this.type = type;
        initView(context);
    }

    protected void initView(Context context) {
        // Only types 2 and 4 set a title; any other value leaves whatever title the base view
        // already shows.
        if (2 == type) {
            setTitle_name("绑定新手机");
        }
        if (4 == type) {
            setTitle_name("解绑手机");
        }
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        // mainLinearLayout is inherited, so this relies on super(context) having run first, which
        // the constructor ensures.
        mainLinearLayout.addView(contentLayout);

        TextView reminderTv = new TextView(context);
        LinearLayout.LayoutParams reminderTvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        reminderTv.setTextColor(0xffa1a1a1);
        // The prefix, the phone number and an empty suffix are joined by the inherited getHtmlstr3
        // and rendered with Html.fromHtml, so the number can be styled apart from the prefix.
        reminderTv.setText(Html.fromHtml(getHtmlstr3("即将验证手机号: ", phoneNumber, "")));
        reminderTv.setTextSize(16);
        reminderTvParams.setMargins(margin10 * 2, margin10 * 2, margin10 * 2, 0);
        reminderTv.setLayoutParams(reminderTvParams);
        contentLayout.addView(reminderTv);

        verificationLayout = new FrameLayout(context);
        verificationLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4, 0xffdfdfdf, 1));
        LinearLayout.LayoutParams verificationLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 36));
        verificationLayoutParams.setMargins(margin10 * 2, margin5 * 2, margin10 * 2, 0);
        verificationLayout.setLayoutParams(verificationLayoutParams);
        contentLayout.addView(verificationLayout);
        verificationLayout.addView(setIconTag("taini_verification.png"));

        verification = new EditText(context);
        verification.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The 35dp left padding keeps text clear of the icon added to the same frame, and the 80dp
        // right padding clears the 70dp button plus its 2dp right margin (72dp), leaving 8dp to
        // spare.
        verification.setPadding(MetricUtilMain.getDip(context, 35), 0, MetricUtilMain.getDip(context, 80), 0);
        verification.setBackgroundColor(Color.TRANSPARENT);
        verification.setTextSize(14);
        verification.setImeOptions(EditorInfo.IME_ACTION_DONE);
        verification.setHint("请输入验证码");
        verification.setInputType(InputType.TYPE_CLASS_NUMBER);
        verification.setHintTextColor(Color.argb(255, 207, 207, 207));
        Drawable lineDrawable = Resource.Drawable.draw(context, 0xffdfdfdf, 0, 0xffdfdfdf, 1, 2, margin5 * 5);
        // setCompoundDrawables draws a drawable only within bounds that are already set, so this
        // 1.5dp by 25dp box is what makes the divider at the right of the field visible.
        lineDrawable.setBounds(0, 0, MetricUtilMain.getDip(getContext(), 1.5f), MetricUtilMain.getDip(getContext(), 25));
        verification.setCompoundDrawables(null, null, lineDrawable, null);
        verificationLayout.addView(verification);

        getCode = new CountDownButton(getContext(), "获取验证码");
        // time is a static field shared by every CountDownButton, so it is reset here before this
        // screen's button starts.
        CountDownButton.time = 0;
        FrameLayout.LayoutParams getCodeParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 70), MetricUtilMain.getDip(context, 30));
        getCodeParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        getCodeParams.setMargins(0, 0, MetricUtilMain.getDip(context, 2), 0);
        getCode.setLayoutParams(getCodeParams);
        getCode.setTextSize(14);
        getCode.setPadding(0, 0, 0, 0);
        getCode.setTextColor(0xFFFD5E3A);
        getCode.setOnClickListener(this);
        verificationLayout.addView(getCode);
        // The countdown begins as soon as the screen is built; a code request is sent only when
        // getCode is clicked.
        getCode.start();

        okButton = new TextView(context);
        LinearLayout.LayoutParams okButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 36));
        okButtonParams.setMargins(margin10 * 2, margin10 * 2, margin10 * 2, margin5);
        okButton.setLayoutParams(okButtonParams);
        okButton.setGravity(Gravity.CENTER);
        okButton.setBackgroundDrawable(Resource.Drawable.draw(context, 0xFFFD5E3A, 4));
        okButton.setText("确认");
        okButton.setTextSize(16);
        okButton.setTextColor(Color.WHITE);
        okButton.setOnClickListener(this);
        contentLayout.addView(okButton);
    }

    @Override
    public void onClick(View view) {
        // iv_back and backLiLay are inherited back controls; either one closes the whole activity,
        // not just this view.
        if (view == iv_back || view == backLiLay) {
            myActivity.finish();

        } else if (view == getCode) {
            // An empty phone number stops both the countdown restart and the request, and only a
            // toast is shown.
            if (StringUtil.isEmpty(phoneNumber)) {
                GameSDK.getInstance().makeToast("手机号码不能为空");
            } else {
                // The countdown is restarted before the request is sent, so it runs whether or not
                // the request later succeeds.
                getCode.start();
                onGetVerifyCodeClick(phoneNumber);
            }
        } else if (view == okButton) {
            String verificationStr = verification.getText().toString().trim();
            // Because the text is trimmed first, a code made only of spaces counts as empty.
            if (StringUtil.isEmpty(verificationStr)) {
                GameSDK.getInstance().makeToast("请输入验证码");
            } else {
                // With no listener set, a valid code is silently ignored after the check.
                if (null != onChangePhoneListener) {
                    onChangePhoneListener.onChangePhone(phoneNumber, verificationStr, type, source);
                }
            }
        }
    }

    /**
     * @param phone 手机号码Number
     */
    public void onGetVerifyCodeClick(String phone) {
        try {
            new HttpRequest<CommCode>(getContext(), null, new CommCodeParser(), new HttpCallback<CommCode>() {
                @Override
                public void onSuccess(CommCode result) {
                    // Codes -500 and -501 get fixed messages; 200 and every other code show the
                    // server's own message.
                    if (-500 == result.getCode()) {
                        GameSDK.getInstance().makeToast("手机格式有误");
                    } else if (-501 == result.getCode()) {
                        GameSDK.getInstance().makeToast("该手机已被使用");
                    } else if (200 == result.getCode()) {
                        GameSDK.getInstance().makeToast(result.getMsg());
                    } else {
                        GameSDK.getInstance().makeToast(result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // A failure with an empty or missing message shows no toast.
                    if (!StringUtil.isEmpty(errorMessage)) {
                        GameSDK.getInstance().makeToast(errorMessage);
                    }
                }

            });

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("appid", GameSDK.getInstance().getAppid());
            jsonObj.put("type", type);
            jsonObj.put("mobile", phone);
            jsonObj.put("version", "3.0.0");
            // The signature is put last, so the MD5 covers appid, type, mobile and version, but
            // not the signature itself.
            jsonObj.put("signature", JsonToHash.getMD5Str(jsonObj));
            // type is sent as its decimal string, so a binding screen (type 2) sends "2".
            NetRequestApi.getInstance(getContext()).getVisitorVerifyCode(phone, type + "", getContext());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * setOnChangePhoneListener 设置确认按钮的回调
     *
     * @param onChangePhoneListener
     */
    public void setOnChangePhoneListener(OnChangePhoneListener onChangePhoneListener) {
        // Each call replaces the previous listener, and passing null turns confirm into a no-op.
        this.onChangePhoneListener = onChangePhoneListener;
    }

    /**
     * The callback gets the displayed phone, the trimmed non-empty code, the screen's type and the
     * source, all unchanged.
     */
    public interface OnChangePhoneListener {
        void onChangePhone(String phone, String code, int type, String source);
    }

}
