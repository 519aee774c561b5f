/*
 * Builds a centered payment overlay that lists pay channels and shows a confirm button, laid out
 * in one of two fixed-size arrangements depending on whether the SDK runs in landscape. The
 * constructors pick the arrangement; both build methods create the list, its adapter and the pay
 * button, and wire clicks back to this view's onClick. The selected channel and amount live in
 * static fields set through setPayMsg, and the pay button is static too, so the most recently
 * built view is the one that setClickablePayButton re-enables after a payment attempt. The close
 * control runs the optional back callback, then finishes the hosting Activity.
 */
package com.tn.sdk.module.floatbox.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.adapter.PayListViewAdapter;
import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.payment.PayInfo;
import com.tn.sdk.module.payment.view.OnPayClickListener;
import com.tn.sdk.module.payment.view.PaywayInfo;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.network.NetWorkUtil;

import java.util.List;

/**
 * 浮层支付view基类
 * 供应横竖屏扩展
 */
public class PayFloatBaseView extends RelativeLayout implements View.OnClickListener {
    /**
     * Static, so every instance shares it; each init overwrites it, and setClickablePayButton
     * uses whichever context was stored last. onBackPress finishes this view's own context as an
     * Activity, so build this view with an Activity context.
     */
    private static Context context;

    /**
     * Horizontal white card holding the content; in landscape it sits beside the close button, in
     * portrait it sits inside backFrameLayout.
     */
    private LinearLayout mainLayout;
    /**
     * Landscape-only outer row, 440dp wide, so the 400dp card, the 2dp left margin and the 30dp
     * close button (432dp in total) fit side by side.
     */
    private LinearLayout backmainLayout;
    /**
     * Portrait-only frame, 280x320dp, that stacks the 260x280dp card at the top and the close
     * button at the bottom, leaving a 40dp band for the button.
     */
    FrameLayout backFrameLayout;
    private LinearLayout closeLayout;
    /**
     * Never assigned by either build method in this class.
     */
    protected RelativeLayout tittleLayout;
    /**
     * Vertical column that holds the channel list and the pay button; in portrait it also holds
     * the logo above the list.
     */
    protected LinearLayout centerLinearLayout;
    private ListView payListview;

    /**
     * Channel reported to the pay listener; only setPayMsg writes it, so until that is called
     * onClick passes null.
     */
    protected static String payway;
    /**
     * Static amount shared by every instance; the first constructor and setPayMsg both overwrite
     * it, and it is read when building the button text and when paying.
     */
    protected static Float amount;
    private PayInfo payInfo;
    /**
     * Channel list handed to the adapter; only the three-argument constructor sets it, so the
     * one-argument constructor builds the adapter with null.
     */
    private List<PaywayInfo> payways;


    /**
     * Static so that setClickablePayButton can reach it without an instance; each build replaces
     * it with the newest button.
     */
    static TextView payButton;

    // 监听
    private OnPayClickListener onPayClickListener;

    /**
     * Pixel sizes of 1, 5 and 10dp for this context, filled at the start of each build method and
     * multiplied for other sizes (for example margin10 * 3 gives the 30dp close button).
     */
    int margin1;
    int margin5;
    int margin10;

    /**
     * Sets the callback that onBackPress runs before finishing the Activity; null is allowed and
     * skips the callback.
     */
    public void setOnBackButtonClickListener(OnBackButtonClickListener onBackButtonClickListener) {
        this.onBackButtonClickListener = onBackButtonClickListener;
    }

    private OnBackButtonClickListener onBackButtonClickListener;

    /**
     * The payways and amount fields are assigned before building because both build methods pass
     * them to the adapter and use amount in the button label.
     */
    public PayFloatBaseView(Context context, List<PaywayInfo> payways, Float amount) {
        super(context);
        this.payways = payways;
        this.amount = amount;
        if (GameSDK.getSdkIsLandscape()) {
            initLandscapeLayout(context);
        } else {
            initPortraitLayout(context);
        }
    }

    /**
     * Records the chosen channel and fee that the next pay click sends; because both fields are
     * static, the value applies to whichever instance is clicked.
     */
    public static void setPayMsg(String chosenPayway, Float totalFee) {
        payway = chosenPayway;
        amount = totalFee;
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public OnPayClickListener getOnPayClickListener() {
        return onPayClickListener;
    }

    /**
     * Builds no layout, so the list, the buttons and the margins stay unset and onClick matches no
     * view.
     */
    public PayFloatBaseView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    /**
     * Builds the layout without assigning payways or amount, so the adapter receives null channels
     * and the label uses whatever amount was last stored statically.
     */
    public PayFloatBaseView(Context context) {
        super(context);
        if (GameSDK.getSdkIsLandscape()) {
            initLandscapeLayout(context);
        } else {
            initPortraitLayout(context);
        }
    }

    /**
     * Landscape arrangement: a 120dp logo column and a 275dp content column share the 400dp card,
     * with the close button outside its right edge.
     */
    public void initLandscapeLayout(Context context) {

        margin1 = MetricUtilMain.getDip(context, 1);
        margin5 = MetricUtilMain.getDip(context, 5);
        margin10 = MetricUtilMain.getDip(context, 10);
        // Computed but not used by the layout below.
        int margin9 = MetricUtilMain.getDip(getContext(), 9);
        // Writes the shared static context that onClick uses for the network check and
        // setClickablePayButton uses for drawing.
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Fills the parent so that the transparent area around the centered card covers the whole
        // screen.
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.TRANSPARENT);

        // main container
        backmainLayout = new LinearLayout(context);
        LayoutParams backmainLayoutParams = new LayoutParams(MetricUtilMain.getDip(context,
                440), MetricUtilMain.getDip(context,
                200));
        backmainLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backmainLayout.setLayoutParams(backmainLayoutParams);
        backmainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        backmainLayout.setOrientation((LinearLayout.HORIZONTAL));
        backmainLayout.setBackgroundColor(Color.TRANSPARENT);

        addView(backmainLayout);

        mainLayout = new LinearLayout(context);
        LayoutParams mainParams = new LayoutParams(MetricUtilMain.getDip(context,
                400), MetricUtilMain.getDip(context,
                200));
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setLayoutParams(mainParams);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setOrientation((LinearLayout.HORIZONTAL));
        mainLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(),
                 Color.WHITE, 4));

        backmainLayout.addView(mainLayout);

        LinearLayout leftLayout = new LinearLayout(context);
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(
                margin10 * 12, LinearLayout.LayoutParams.FILL_PARENT);
        leftLayout.setLayoutParams(leftLayoutParams);
        leftLayout.setGravity(Gravity.CENTER);
        leftLayout.setOrientation((LinearLayout.VERTICAL));
        mainLayout.addView(leftLayout);

        ImageView homeIcon = new ImageView(context);
        LinearLayout.LayoutParams homeIconParams = new LinearLayout.LayoutParams(margin10 * 10, margin10 * 10);
        homeIconParams.gravity = Gravity.CENTER;
        homeIconParams.setMargins(0, 0, 0, 0);
        homeIcon.setLayoutParams(homeIconParams);
        homeIcon.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_home_logo.png"));
        leftLayout.addView(homeIcon);

        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setLayoutParams(new LinearLayout.LayoutParams(MetricUtilMain.getDip(context,
                275), MetricUtilMain.getDip(context,
                200)));
        rightLayout.setGravity(Gravity.CENTER);
        rightLayout.setOrientation((LinearLayout.VERTICAL));
        mainLayout.addView(rightLayout);

        centerLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams centerLinearLayoutLP = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(getContext(), 240), LinearLayout.LayoutParams.WRAP_CONTENT);
        centerLinearLayout.setPadding(0, margin5, 0, margin5);
        centerLinearLayoutLP.gravity = Gravity.CENTER;
        centerLinearLayout.setGravity(Gravity.CENTER);
        centerLinearLayout.setOrientation((LinearLayout.VERTICAL));
        centerLinearLayout.setBackgroundColor(Color.TRANSPARENT);
        centerLinearLayout.setLayoutParams(centerLinearLayoutLP);
        rightLayout.addView(centerLinearLayout);

        closeLayout = new LinearLayout(context);
        // The close button is a 30dp square added to backmainLayout after the card, so it sits to
        // the right of the card.
        LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams(margin10 * 3, margin10 * 3);
        closeLayout.setOrientation((LinearLayout.VERTICAL));
        closeLayoutParams.setMargins(margin1 * 2, 0, 0, 0);
        closeLayout.setLayoutParams(closeLayoutParams);
        closeLayout.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("tn_close_dele.png"));
        closeLayout.setOnClickListener(this);
        backmainLayout.addView(closeLayout);

        View lineView = new View(context);
        // Uses AbsListView.LayoutParams because this view is added to the ListView as a footer,
        // where list-specific params are needed.
        AbsListView.LayoutParams lineViewParams = new AbsListView.LayoutParams(MetricUtilMain.getDip(getContext(),
                240), MetricUtilMain.getDip(getContext(),
                0.2f));
        lineView.setBackgroundColor(0xFFFD5E3A);
        lineView.setLayoutParams(lineViewParams);


        // 列表
        payListview = new ListView(getContext());
        LayoutParams paylistParams = new LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // Dividers use the same orange as the footer line and the pay button background, 1 pixel
        // high.
        payListview.setDivider(new ColorDrawable(0xFFFD5E3A));
        payListview.setPadding(0, 0, 0, 0);
        payListview.setDividerHeight(1);
        payListview.setVerticalScrollBarEnabled(false);
        paylistParams.setMargins(0, 0, 0, 0);
        // The footer is added before setAdapter is called on the list.
        payListview.addFooterView(lineView);
        payListview.setLayoutParams(paylistParams);
        // A transparent selector hides the default press highlight, so the adapter alone shows
        // which row is chosen.
        payListview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //channel list
        listViewAdapter = new PayListViewAdapter(context, payways, amount);
        payListview.setAdapter(listViewAdapter);
        payListview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    // Stores the tapped row as the selected index and redraws the list so the
                    // adapter can mark it; the list position is passed unchanged.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        listViewAdapter.setIndexID(position);
                        listViewAdapter.notifyDataSetChanged();
                    }
                });
        centerLinearLayout.addView(payListview);

        payButton = new TextView(getContext());
        LinearLayout.LayoutParams payParams = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(getContext(), 240), MetricUtilMain.getDip(getContext(),
                36));
        payParams.setMargins(0, margin10 * 2, 0, margin10);
        payButton.setPadding(margin5, margin5, margin5, 0);
        payButton.setGravity(Gravity.CENTER);
        payButton.setLayoutParams(payParams);
        payButton.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xFFFD5E3A,
                 4));
        // The label concatenates "" + amount, so a 6f amount gives "6.0" before
        // StringUtil.subZeroAndDot formats it, and a null amount gives "null"; any exception
        // leaves the button without text.
        try {
            payButton.setText("确定支付 ￥" + StringUtil.subZeroAndDot("" + amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        payButton.setTextSize(16);
        payButton.setTextColor(Color.WHITE);
        // Clicks on the button go to onClick below, which checks the network and calls the pay
        // listener.
        payButton.setOnClickListener(this);
        centerLinearLayout.addView(payButton);
    }

    /**
     * Portrait arrangement: a 260x280dp card at the top of a 280x320dp frame, with the logo, a
     * 120dp list and the pay button stacked vertically and the close button centered underneath.
     */
    public void initPortraitLayout(Context context) {

        margin1 = MetricUtilMain.getDip(context, 1);
        margin5 = MetricUtilMain.getDip(context, 5);
        margin10 = MetricUtilMain.getDip(context, 10);
        // Same shared static write as in the landscape build; the last build of any instance wins.
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.TRANSPARENT);

        LinearLayout paymainLayout = new LinearLayout(context);
        LayoutParams paymainLayoutParams = new LayoutParams(MetricUtilMain.getDip(context,
                280), MetricUtilMain.getDip(context,
                320));
        paymainLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        paymainLayout.setGravity(Gravity.CENTER);
        paymainLayout.setLayoutParams(paymainLayoutParams);
        paymainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        paymainLayout.setOrientation((LinearLayout.HORIZONTAL));
        paymainLayout.setBackgroundColor(Color.TRANSPARENT);

        addView(paymainLayout);

        // main container

        backFrameLayout = new FrameLayout(context);
        LayoutParams backmainLayoutParams = new LayoutParams(MetricUtilMain.getDip(context,
                280), MetricUtilMain.getDip(context,
                320));
        backFrameLayout.setLayoutParams(backmainLayoutParams);
        backFrameLayout.setBackgroundColor(Color.TRANSPARENT);

        paymainLayout.addView(backFrameLayout);

        mainLayout = new LinearLayout(context);
        // The card is 40dp shorter than the frame, and the close button below is pinned to the
        // frame bottom, so the two do not overlap.
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context,
                260), MetricUtilMain.getDip(context,
                280));
        mainParams.gravity = Gravity.CENTER_HORIZONTAL;
        mainLayout.setLayoutParams(mainParams);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setOrientation((LinearLayout.HORIZONTAL));
        mainLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(),
                 Color.WHITE, 4));

        backFrameLayout.addView(mainLayout);

        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setLayoutParams(new LinearLayout.LayoutParams(MetricUtilMain.getDip(context,
                240), MetricUtilMain.getDip(context,
                280)));
        rightLayout.setGravity(Gravity.CENTER);
        rightLayout.setOrientation((LinearLayout.VERTICAL));
        mainLayout.addView(rightLayout);

        centerLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams centerLinearLayoutLP = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(getContext(), 240), LinearLayout.LayoutParams.FILL_PARENT);
        centerLinearLayout.setPadding(0, margin10, 0, margin5);
        centerLinearLayoutLP.gravity = Gravity.CENTER_HORIZONTAL;
        centerLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        centerLinearLayout.setOrientation((LinearLayout.VERTICAL));
        centerLinearLayout.setBackgroundColor(Color.TRANSPARENT);
        centerLinearLayout.setLayoutParams(centerLinearLayoutLP);
        rightLayout.addView(centerLinearLayout);

        ImageView homeIcon = new ImageView(context);
        LinearLayout.LayoutParams homeIconParams = new LinearLayout.LayoutParams(margin10 * 21, MetricUtilMain.getDip(context,
                45));
        homeIconParams.gravity = Gravity.CENTER;
        homeIconParams.setMargins(0, margin10, 0, margin10);
        homeIcon.setLayoutParams(homeIconParams);
        homeIcon.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_portrait_logo.png"));
        centerLinearLayout.addView(homeIcon);

        closeLayout = new LinearLayout(context);
        // Bottom and horizontal-center gravity inside the FrameLayout places the 30dp button under
        // the card; the 2dp left margin shifts it slightly to the right.
        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(margin10 * 3, margin10 * 3);
        closeLayout.setOrientation((LinearLayout.VERTICAL));
        closeLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        closeLayoutParams.setMargins(margin1 * 2, 0, 0, 0);
        closeLayout.setLayoutParams(closeLayoutParams);
        closeLayout.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("tn_close_dele.png"));
        closeLayout.setOnClickListener(this);
        backFrameLayout.addView(closeLayout);

        View lineView = new View(context);
        AbsListView.LayoutParams lineViewParams = new AbsListView.LayoutParams(MetricUtilMain.getDip(getContext(),
                240), MetricUtilMain.getDip(getContext(),
                0.05f));
        lineView.setBackgroundDrawable(new ColorDrawable(0xFFFD5E3A));
        lineView.setLayoutParams(lineViewParams);

        // 列表
        payListview = new ListView(getContext());
        // The list has a fixed height of margin10 * 12 (120dp) in portrait, so more channels than
        // fit there scroll inside the list.
        LayoutParams paylistParams = new LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, margin10 * 12);

        payListview.setDivider(new ColorDrawable(0xFFFD5E3A));
        payListview.setPadding(0, 0, 0, 0);
        payListview.setDividerHeight(1);
        payListview.setVerticalScrollBarEnabled(false);
        paylistParams.setMargins(0, 0, 0, 0);
        payListview.setLayoutParams(paylistParams);
        payListview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //channel list
        listViewAdapter = new PayListViewAdapter(context, payways, amount);
        payListview.setAdapter(listViewAdapter);
        payListview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        listViewAdapter.setIndexID(position);
                        listViewAdapter.notifyDataSetChanged();
                    }
                });
        centerLinearLayout.addView(payListview);

        payButton = new TextView(getContext());
        LinearLayout.LayoutParams payParams = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(getContext(), 240), MetricUtilMain.getDip(getContext(),
                36));
        payParams.setMargins(0, margin10, 0, margin10);
        payButton.setPadding(margin5, margin5, margin5, 0);
        payButton.setGravity(Gravity.CENTER);
        payButton.setLayoutParams(payParams);
        payButton.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xFFFD5E3A,
                 4));
        try {
            payButton.setText("确定支付 ￥" + StringUtil.subZeroAndDot("" + amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        payButton.setTextSize(16);
        payButton.setTextColor(Color.WHITE);
        payButton.setOnClickListener(this);
        centerLinearLayout.addView(payButton);
    }

    /**
     * The two checks are separate ifs, not else-if; each compares against the views built for this
     * layout, while payButton is the static button from the most recent build.
     */
    @Override
    public void onClick(View view) {
        if (view == closeLayout) {
            onBackPress();
        }
        if (view == payButton && onPayClickListener != null) {
            // When offline, only a toast is shown and the button stays enabled; when online, the
            // listener receives the static payway and amount and an empty string.
            if (!NetWorkUtil.isNetworkConnected(context)) {
                GameSDK.getInstance().makeToast("网络不可用！");
            } else {
                onPayClickListener.onClick(payway, amount, "");
                // Disables the button and greys it out to block repeat taps until
                // setClickablePayButton turns it back on.
                payButton.setClickable(false);
                payButton.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xFF999999,
                         8));
            }
        }
    }

    /**
     * The callback runs first so listeners see the close before the Activity goes; the cast
     * requires that this view was created with an Activity context.
     */
    public void onBackPress() {
        if (onBackButtonClickListener != null) {
            onBackButtonClickListener.onBackButtonClicked();
        }
        ((Activity) getContext()).finish();
    }

    /**
     * The adapter is created in each build method, and the item click handler updates its selected
     * index.
     */
    PayListViewAdapter listViewAdapter;

    /**
     * Re-enables the last built pay button and gives it an orange background; payButton and
     * context are only assigned by a build method, so call this after a view has been built.
     */
    public static void setClickablePayButton() {
        payButton.setClickable(true);
        payButton.setBackgroundDrawable(Resource.Drawable.draw(context, 0xFFEE8109,
                 8));
    }


    /**
     * Implemented by callers that need to know when the close button is used; onBackPress calls it
     * just before it finishes the Activity.
     */
    public interface OnBackButtonClickListener {
        void onBackButtonClicked();
    }
}
