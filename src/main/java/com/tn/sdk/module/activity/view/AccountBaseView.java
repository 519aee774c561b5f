/*
 * Builds a frame for account panels in code: a transparent root that wraps a white card 275 by 280
 * dip, centered in an inner RelativeLayout, with a 10 dip top strip and a vertical centerLayout
 * that other code fills. The constructor calls initPortaitView in either branch, so the same card
 * is built whatever GameSDK.getSdkIsLandscape returns. The margins it computes stay in package
 * fields, where getVerticalLineView reads them. setIconTag and getHtmlstr build an icon label and
 * two-color HTML text.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.util.MetricUtilMain;

public class AccountBaseView extends RelativeLayout implements View.OnClickListener{
    /**
     * Both are assigned during construction: mainLayout is the white card, and centerLayout is its
     * child that holds the content under the top strip.
     */
    LinearLayout mainLayout, centerLayout;
    /**
     * Results of MetricUtilMain.getDip for the number in each name, set in initPortaitView. They
     * are 0 until it runs, and getVerticalLineView uses margin1 and margin5.
     */
    int margin10, margin100, margin36, margin240, margin1, margin5, margin275, margin280;
    ImageView homeIcon;
    /**
     * Each format has one %s; getHtmlstr puts its first argument in #A7A7A7 and its second in
     * #F79646. They are public and mutable, so changing them changes every later getHtmlstr
     * result.
     */
    public String blackText = "<font color=\"#A7A7A7\">%s</font>";
    public String orangeText = "<font color=\"#F79646\">%s</font>";



    public AccountBaseView(Context context) {
        super(context);

        if(GameSDK.getSdkIsLandscape()){
            initPortaitView(context);
        }else{
            initPortaitView(context);
        }
    }

    private void initView(Context context) {

        margin1 = MetricUtilMain.getDip(context, 1);
        margin5 = MetricUtilMain.getDip(context, 5);
        margin10 = MetricUtilMain.getDip(context, 10);
        margin100 = MetricUtilMain.getDip(context, 100);
        margin240 = MetricUtilMain.getDip(context, 240);
        margin36 = MetricUtilMain.getDip(context, 36);
        margin275 = MetricUtilMain.getDip(context, 275);


        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout allLayout = new RelativeLayout(context);
        allLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(allLayout);

        mainLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
                MetricUtilMain.getDip(context, 400), MetricUtilMain.getDip(context, 200));
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setLayoutParams(mainParams);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4));
        allLayout.addView(mainLayout);

        LinearLayout leftLayout = new LinearLayout(context);
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(margin10 * 12, LayoutParams.MATCH_PARENT);
        leftLayout.setLayoutParams(leftLayoutParams);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(leftLayout);

        homeIcon = new ImageView(context);
        LinearLayout.LayoutParams homeIconParams = new LinearLayout.LayoutParams(margin10 * 10, margin10 * 10);
        homeIconParams.gravity = Gravity.CENTER_HORIZONTAL;
        homeIconParams.setMargins(margin5, margin5 * 3, 0, 0);
        homeIcon.setLayoutParams(homeIconParams);
        homeIcon.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_home_logo.png"));
        leftLayout.addView(homeIcon);

        centerLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centerLayout.setOrientation(LinearLayout.HORIZONTAL);
        centerLayout.setLayoutParams(centerLayoutParams);
        centerLayout.setGravity(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.addView(centerLayout);

    }

    /**
     * Margins are computed first because the card size uses margin275 and margin280. The card is
     * centered in allLayout, and both allLayout and this view wrap content, so the card's fixed
     * size sets the size of the whole view.
     */
    private void initPortaitView(Context context) {
        margin1 = MetricUtilMain.getDip(context, 1);
        margin5 = MetricUtilMain.getDip(context, 5);
        margin10 = MetricUtilMain.getDip(context, 10);
        margin100 = MetricUtilMain.getDip(context, 100);
        margin240 = MetricUtilMain.getDip(context, 240);
        margin275 = MetricUtilMain.getDip(context, 275);
        margin36 = MetricUtilMain.getDip(context, 36);
        margin280 = MetricUtilMain.getDip(context, 280);


        // The root wraps its content, so it sizes to the card instead of filling its parent.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout allLayout = new RelativeLayout(context);
        allLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(allLayout);

        mainLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
                margin275, margin280);
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setLayoutParams(mainParams);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4));
        allLayout.addView(mainLayout);

        LinearLayout topLayout = new LinearLayout(context);
        // An empty full-width strip margin10 high, so the first view added to centerLayout starts
        // 10 dip below the card's top edge.
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, margin10);
        topLayout.setLayoutParams(topLayoutParams);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(topLayout);



        // Added last with MATCH_PARENT height, so it takes the card's remaining height, 280 - 10 =
        // 270 dip. Views added to it later stack vertically and are centered horizontally.
        centerLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setLayoutParams(centerLayoutParams);
        centerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.addView(centerLayout);
    }

    /**
     * 创建一条竖线
     */
    public ImageView getVerticalLineView(){
        ImageView lineView = new ImageView(getContext());
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(margin1, LayoutParams.MATCH_PARENT);
        lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lineView.setPadding(0, margin5, 0, margin5);
        lineView.setLayoutParams(lineParams);
        lineView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        return lineView;
    }

    /**
     * Formats each argument into its span and concatenates the two, e.g. getHtmlstr("余额", "100")
     * gives <font color="#A7A7A7">余额</font><font color="#F79646">100</font>. Arguments are not
     * escaped, and a null argument prints as null.
     */
    public String getHtmlstr(String backtext, String orangetext) {
        String html = String.format(blackText, backtext);
        html += String.format(orangeText, orangetext);
        return html;
    }


    /**
     * Creates a wrap-width, parent-height label with no text that shows the named image as its
     * left compound drawable at 18 by 18 dip, with 5 dip left padding. setBounds is needed because
     * setCompoundDrawables draws a drawable at its current bounds, unlike
     * setCompoundDrawablesWithIntrinsicBounds.
     */
    public  TextView setIconTag(String drawableName){

        TextView iconLabel =new TextView(getContext());
        iconLabel.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));

        iconLabel.setPadding(MetricUtilMain.getDip(getContext(), 5),0,0,0);

        Drawable drawable = ResourceLoader.getBitmapDrawable(drawableName);
        drawable.setBounds(0,0,
                MetricUtilMain.getDip(getContext(), 18),
                MetricUtilMain.getDip(getContext(), 18));
        iconLabel.setCompoundDrawables(drawable,null,null,null);

        iconLabel.setGravity(Gravity.CENTER);

        return iconLabel;

    }

    @Override
    public void onClick(View v) {

    }
}
