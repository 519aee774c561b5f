/*
 * Builds an in-game user-center screen: a thin progress-bar row above a WebView that loads webUrl
 * with reqStr appended as its query string, plus a JavaScript bridge for the page. The
 * WebViewClient records the current page address in pageUrl, and the bridge methods getInfo and
 * resetPassword compare it with webUrl's scheme, host and port before acting. JavaScript bridge
 * calls arrive off the UI thread, so each bridge method that touches views, dialogs or the
 * activity posts its work through mainHandler. The back/next controls and the hardware back key
 * move through WebView history, and onPageFinished recolors those controls to show whether history
 * allows each move.
 */
package com.tn.sdk.module.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tn.sdk.components.button.ToggleButton;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.dialog.ChangeUserDialog;
import com.tn.sdk.util.LocalSaveUtil;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;

public class NUserCenterViews extends UserCenterBaseView implements View.OnClickListener {
    private final int ID_ACCOUNT_ICON = 1, ID_ACCOUNT_INFO = 2, ID_ACCOUNT_NAME = 3;
    /**
     * Static, so it is shared by every instance; switchUser dismisses and replaces it, so at most
     * one dialog opened through the bridge is tracked at a time.
     */
    public static ChangeUserDialog changeUserDialog=null;
    /**
     * webUrl is the base page address and reqStr the query string; both are fixed in the
     * constructor, used to build the loaded URL and returned to the page by getInfo.
     */
    private String webUrl, reqStr;
    LinearLayout scrollLayout;
    Activity activity;
    ProgressBar progressbar;
    private WebView webView;
    /**游戏礼包*/
    public  LinearLayout game_gift_layout;
    /**切换账号*/
    TextView tv_switch_account;
    /**修改密码*/
    public LinearLayout chang_psw_layout;
    /**修改手机*/
    public LinearLayout chang_phone_layout;
    /**实名认证*/
    public  LinearLayout real_name_layout;
    /**账号中心*/
    public LinearLayout account_center;
    /**帮助中心*/
    public LinearLayout account_help_layout;
    UserCenterItemViewItem userCenterItemViewItem;
    /**账号名称*/
    TextView tv_AccountName;
    /**开关*/
    ToggleButton toggleButton;
    /**滚动视图*/
    ScrollView scrollView;

    /**
     * Bound to the main looper, so runnables posted from bridge threads run on the UI thread.
     * pageUrl below is volatile because the UI thread writes it while bridge threads read it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**当前页面地址*/
    private volatile String pageUrl;

    private boolean isWebUrlOrigin(String url) {
        if (url == null || webUrl == null) {
            return false;
        }
        Uri base = Uri.parse(webUrl);
        Uri page = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    /**
     * initView must run before initWebView, because each appends to mainLinearLayout and this
     * order puts the progress row above the WebView.
     */
    public NUserCenterViews(Activity context, String reqStr, String webUrl) {
        super(context);
        activity = context;
        this.reqStr = reqStr;
        this.webUrl=webUrl;
        initView(context);
        initWebView();
    }


    /**
     * @param context 初始化布局
     */
    private void initView(Context context) {
        setTitle_name("泰尼平台中心");
        scrollLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams scrollLayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollLayout.setPadding(0, 0, 0, 0);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        scrollLayout.setLayoutParams(scrollLayoutparams);
        if( GameSDK.getSdkIsLandscape()){
            scrollLayout.addView(horizontalLineView());
            scrollLayout.addView(getProgress());
        }else{
            scrollLayout.addView(horizontalLineView());
            scrollLayout.addView(getProgress());
        }
            // mainLinearLayout is inherited from the base view; the WebView is appended after this
            // row.
            mainLinearLayout.addView(scrollLayout);
    }

    private  ProgressBar getProgress(){
        // The horizontal style plus a ClipDrawable draws a solid bar that is revealed from the
        // left in proportion to the progress value.
        progressbar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        ClipDrawable drawable =  new ClipDrawable(new ColorDrawable(0xff91ff5c), Gravity.LEFT,ClipDrawable.HORIZONTAL);
        progressbar.setProgressDrawable(drawable);
        // The bar is 4dp tall, converted to pixels for this device by MetricUtilMain.
        AbsoluteLayout.LayoutParams progressparams=new AbsoluteLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(activity,4.0F), 0, 0);
        progressbar.setLayoutParams(progressparams);
        return  progressbar;
    }

    /**
     * Builds a full-width separator strip whose height is twice margin10.
     */
    private TextView getLineTextView() {
        TextView textline = new TextView(getContext());
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin10 * 2);
        textline.setBackgroundColor(0xffebebeb);
        textline.setLayoutParams(textViewParams);
        return textline;
    }

    class MyWebView extends WebView {
        public MyWebView(Context context) {
            super(context);

        }

    }
    private void initWebView()
    {
        webView = new MyWebView(getContext());
        // With caching off, every load fetches the page again, so data built from reqStr is never
        // served stale.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        LinearLayout.LayoutParams mWebViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(mWebViewLp);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url)
            {
                // Every navigation is kept inside this WebView; returning true stops the system
                // from handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set when loading starts, so origin checks made during the load already use the
                // new address.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view,String url) {
                super.onPageFinished(view, url);
                // Set again on finish, because a redirect can end on a different URL from the one
                // that started.
                pageUrl = url;

                // Back and next are drawn in the dimmed color when history has no entry in that
                // direction, and in black otherwise.
                if(!webView.canGoBack()){
                    getTv_back().setTextColor(0xffbdbdbd);
                }else{
                    getTv_back().setTextColor(Color.BLACK);
                }
                if(!webView.canGoForward()){
                    getTv_next().setTextColor(0xffbdbdbd);
                }else{
                    getTv_next().setTextColor(Color.BLACK);
                }
            }
        });
//        关键代码监听键值
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so a single press is acted on once; returning false
                // lets the activity handle back when the page has no history.
                if(event.getAction() == KeyEvent.ACTION_DOWN) {//屏蔽其他事件，不然会回调执行两次代码。
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;

            }
        });
        webView.loadUrl(webUrl + "?"+ reqStr);
        DebugTNString.toLog("网页个人中心请求 = " + webUrl + "?"+ reqStr);
        // Page script reaches JSObject under this name; JavaScript is turned on in the next line,
        // before the view is attached.
        webView.addJavascriptInterface(new JSObject(), "tiny_sdk_user_h5");
        webView.getSettings().setJavaScriptEnabled(true);
        mainLinearLayout.addView(webView);
    }
    protected void makeToast(String string) {
        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Exposes the methods page script can call.
     */
    private class JSObject implements JSUserCenterInterface {
        @JavascriptInterface
        public String getInfo() {
            // A page from another origin gets an empty string instead of reqStr.
            if (!isWebUrlOrigin(pageUrl)) {
                return "";
            }
            DebugTNString.toLog("是否执行了getInfo()" + reqStr);
            return reqStr;
        }

        @JavascriptInterface
        public void loadUrl() {
            // Reloads the initial URL, so the page returns to its starting state along with its
            // query string.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(webUrl+"?"+reqStr);
                }
            });

        }

        @Override
        @JavascriptInterface
        public void finish() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void resetPassword(final String phone, final String username, final String newPassword) {
            if (!isWebUrlOrigin(pageUrl)) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Saves the new password under the username tagged "visitors", and under the
                    // phone number with an empty tag; if all three values are non-empty, both
                    // saves happen.
                    if (!StringUtil.isEmpty(username)&&!StringUtil.isEmpty(newPassword)) {
                        GameSDK.getInstance().saveUser(username, newPassword, "visitors");
                    }
                    if (!StringUtil.isEmpty(phone)&&!StringUtil.isEmpty(newPassword)) {
                        GameSDK.getInstance().saveUser(phone, newPassword, "");
                    }
                    DebugTNString.toLog("是否执行了resetPassword");
                }
            });
        }

        @Override
        @JavascriptInterface
        public void bindPhoneResetUname(final String newName) {
        }



        @Override
        @JavascriptInterface
        public void showToast(final String text) {

             mainHandler.post(new Runnable() {
                 @Override
                 public void run() {
                     DebugTNString.toLog("是否执行了showToast");
                     makeToast(text);
                 }
             });
        }

        @Override
        @JavascriptInterface
        public void switchUser() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DebugTNString.toLog("是否执行了switchUser");
                    // Any earlier dialog is dismissed and dropped before a new one is made, so two
                    // are never left open by this path.
                    if (changeUserDialog != null) {
                        if (changeUserDialog.isShowing()) {
                            changeUserDialog.dismiss();
                        }
                        changeUserDialog = null;
                    }
                    // A dialog is shown only while the activity is not finishing, since a
                    // finishing activity cannot host a new window.
                    if (!activity.isFinishing()) {
                        changeUserDialog = new ChangeUserDialog(activity);
                        changeUserDialog.show();
                    }
                }
            });
        }
    }
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onClick(View view) {
        // Each check compares the clicked view by identity, and the checks are independent, so
        // each matching branch runs.
        if(view == iv_back || view == backLiLay){
            if(activity != null ){
                activity.finish();
            }

        }
        if(view==tv_switch_account){
            // This dialog is local and is not stored in the static changeUserDialog, so switchUser
            // will not dismiss it.
            ChangeUserDialog changeUserDialog=new ChangeUserDialog(activity);
            changeUserDialog.show();
        }
        if(view==toggleButton){
            toggleButton.toggle();
            LocalSaveUtil.getInstance(getContext()).getBoolean("KEY_DOUBLE_CLICK_EXIT", true);
        }
        if(view==tv_back){
            // tv_back and tv_next come from the base view; each moves only when history allows,
            // matching the colors set in onPageFinished.
            if(webView.canGoBack()){
                webView.goBack();
            }
        }
        if(view==tv_next){
            if(webView.canGoForward()){
                webView.goForward();
            }
        }
    }

    /**
     * Returns the bar created in initView, so callers can update progress.
     */
    public ProgressBar getProgressbar() {
        return progressbar;
    }

}
