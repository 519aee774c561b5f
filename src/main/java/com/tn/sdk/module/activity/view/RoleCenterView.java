/*
 * Builds the account-center screen on top of the title bar and main column that UserCenterBaseView
 * provides. The constructor adds a white content column with a heading, registers this view with
 * the PersonalNet singleton, and requests the account role list. getAccountRoleListData receives
 * the result: a "200" code with a non-empty list adds a ListView backed by AccountRoleListAdapter,
 * and an empty list or any other code only shows a toast. Until that callback succeeds, listView
 * and accountRoleListAdapter stay null. Taps on the close area or its icon finish the hosting
 * Activity.
 */
package com.tn.sdk.module.activity.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.adapter.AccountRoleListAdapter;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.activity.PersonalNet;
import com.tn.sdk.module.object.entitys.AccountNameMsg;
import com.tn.sdk.module.object.entitys.AccountRoleMsg;

import java.util.ArrayList;
import java.util.List;

public class RoleCenterView extends UserCenterBaseView implements View.OnClickListener,
        PersonalNet.OnAccountRoleList {

    private Activity context;
    LinearLayout contentLayout;
    TextView showText;
    ListView listView;
    AccountRoleListAdapter accountRoleListAdapter;
    private List<AccountNameMsg> accountNameMsgList;
    private GridView gridView;

    public RoleCenterView(Activity context) {
        super(context);
        this.context = context;
        // Starts as an empty list so the field is non-null before the callback replaces it with
        // the server's list.
        accountNameMsgList = new ArrayList<AccountNameMsg>();
        // Both branches end in initShowText, so orientation does not change what is built here.
        if (GameSDK.getSdkIsLandscape()) {
            initLandscapeView();
        } else {
            initPortraitView();
        }
        // Runs after the layout is built, because the callback's addView appends to contentLayout.
        initData();
    }

    private void initLandscapeView() {
        initShowText();
    }

    private void initPortraitView() {
        initShowText();
    }

    /**
     * Called only from a successful callback. Each call appends a new ListView after the heading
     * in contentLayout.
     */
    private void addView() {
        listView = new ListView(getContext());
        RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        listView.setDivider(new ColorDrawable(0xfffccfc4));
        listView.setPadding(0, 0, 0, 0);
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(false);
        // Leaves a 20dp gap on the left and bottom (2 × margin10) and none on the right or top.
        listViewParams.setMargins(margin10 * 2, 0, 0, margin10 * 2);
        listView.setLayoutParams(listViewParams);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The adapter is handed the list reference that the callback just stored.
        accountRoleListAdapter = new AccountRoleListAdapter(context, accountNameMsgList);
        listView.setAdapter(accountRoleListAdapter);
        contentLayout.addView(listView);

    }

    private void initShowText() {
        setTitle_name("账号中心");
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundColor(0xffffffff);
        mainLinearLayout.addView(contentLayout);

        showText = new TextView(context);
        showText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        showText.setPadding(margin10 * 2, margin10 * 2, 0, 0);
        showText.setTextSize(18);
        showText.setTextColor(0xff000000);
        showText.setText("您在此游戏的核心账号有：");
        contentLayout.addView(showText);
    }

    private void initData() {
        // The listener is registered before the request is sent, so the result has a receiver.
        PersonalNet.getInstance(context).setOnAccountRoleListLister(this);
        // The request is posted to the UI thread of the hosting Activity.
        context.runOnUiThread(new Runnable() {
            public void run() {
                PersonalNet.getInstance(context).getAccountRoleList(getContext());
            }
        });
    }

    @Override
    public void getAccountRoleListData(AccountRoleMsg accountRoleMsg) {
        // Compares in this order so that a null code falls into the error branch instead of
        // throwing.
        if ("200".equals(accountRoleMsg.getCode())) {
            // Replaces the initial empty list with the list returned by the server.
            accountNameMsgList = accountRoleMsg.getAccountNameMsgs();
            if (accountNameMsgList.size() > 0) {
                addView();
            } else
                GameSDK.getInstance().makeToast("您暂时没有核心账号");
        } else {
            GameSDK.getInstance().makeToast(accountRoleMsg.getMsg());
        }

    }

    @Override
    public void onClick(View view) {
        // The base onClick is empty, so the close handling below is the only effect.
        super.onClick(view);
        if(view == backLiLay || view == iv_back){
            context.finish();
        }

    }

}
