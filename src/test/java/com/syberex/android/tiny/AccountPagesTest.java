/*
 * Builds the account pages' views directly on a plain Robolectric activity, without starting the
 * game, and checks their layout and data binding. Covered are a recycled account row resizing its
 * nested role list, a row view's column text, the bound-phone list, and the bind-phone WebView
 * page's script bridge. GameSDK is set to portrait before each test so every view is built with
 * the same orientation setting.
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tn.sdk.adapter.AccountRoleListAdapter;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.activity.view.BindPhoneListView;
import com.tn.sdk.module.activity.view.CommActivityViews;
import com.tn.sdk.module.activity.view.JSUserCenterInterface;
import com.tn.sdk.module.activity.view.RoleCenterItemView;
import com.tn.sdk.module.object.entitys.AccountNameMsg;
import com.tn.sdk.module.object.entitys.AccountRroleInfo;
import com.tn.sdk.module.object.entitys.BindPhoneList;
import com.tn.sdk.module.object.entitys.UserMsg;
import com.tn.sdk.util.MetricUtilMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The native account pages and the bind-phone web page's bridge, built on their own. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /**
     * JUnit creates a new test instance per method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void portraitSdk() {
        // getInstance is given the activity here. The argument-free getInstance call in
        // suppliedBoundPhonesAreListed relies on this instance already existing.
        GameSDK.getInstance(activity).setSdkIsLandscape(false);
    }

    @Test
    public void recycledAccountRowFitsItsNewAccountsRoles() {
        // Position 0 has one role and position 1 has three. Rebinding row 0's view for position 1
        // must therefore grow the role list, not keep the one-role height.
        AccountRoleListAdapter adapter = new AccountRoleListAdapter(activity, Arrays.asList(account(1), account(3)));
        ListView parent = new ListView(activity);
        View row = adapter.getView(0, null, parent);
        // Passing row as convertView makes the adapter rebind that same view object, which is why
        // row's tag is read afterwards.
        adapter.getView(1, row, parent);
        ListView roles = ((AccountRoleListAdapter.ViewItems) row.getTag()).listViewRole;
        // One 40 dip entry per role, so three roles give 3 × getDip(activity, 40).
        assertEquals(3 * MetricUtilMain.getDip(activity, 40), roles.getLayoutParams().height);
    }

    @Test
    public void accountItemShowsItsColumn() {
        RoleCenterItemView item = new RoleCenterItemView(activity);
        assertNotNull(GameRun.find(item, TextView.class, "账号A"));
    }

    @Test
    public void suppliedBoundPhonesAreListed() {
        // An empty UserMsg gives GameSDK user info before BindPhoneListView is built.
        GameSDK.getInstance().setUserInfo(new UserMsg());
        BindPhoneList phone = new BindPhoneList();
        phone.setPhoneNum("13900000026");
        BindPhoneListView view = new BindPhoneListView(activity, Collections.singletonList(phone));
        // A null text argument matches the first ListView found, whatever its text.
        ListView list = GameRun.find(view, ListView.class, null);
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void pageReloadFromTheBridgeThreadRunsOnTheUiThread() throws Exception {
        // The page is given the query "a=1" and a URL. The last assertion shows it loads them
        // joined with "?".
        CommActivityViews page = new CommActivityViews(activity, "a=1", "https://page.example/bind");
        activity.setContentView(page);
        WebView web = page.getWebView();
        // The bridge is fetched by the name it is registered under on the WebView.
        final JSUserCenterInterface bridge = (JSUserCenterInterface) shadowOf(web).getJavascriptInterface("tiny_sdk_user_h5");
        // A different URL is loaded first so the bridge's reload can be told apart from it.
        web.loadUrl("https://page.example/other");
        // WebView script bridges are called off the UI thread, so loadUrl runs on a new thread
        // here. join waits for that call to return.
        Thread bridgeThread = new Thread(bridge::loadUrl);
        bridgeThread.start();
        bridgeThread.join();
        // the WebView was not touched from the bridge's thread
        assertEquals("https://page.example/other", shadowOf(web).getLastLoadedUrl());
        // Running the main looper's queued tasks performs the reload the bridge posted.
        ShadowLooper.idleMainLooper();
        assertEquals("https://page.example/bind?a=1", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Adds one default AccountRroleInfo per role. Only the list size matters to the height check.
     */
    private static AccountNameMsg account(int roles) {
        AccountNameMsg account = new AccountNameMsg();
        List<AccountRroleInfo> list = new ArrayList<>();
        for (int i = 0; i < roles; i++) {
            list.add(new AccountRroleInfo());
        }
        account.setAccountRroleInfoList(list);
        return account;
    }
}
