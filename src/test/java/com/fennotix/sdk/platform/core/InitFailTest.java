/*
 * Calls TNSDKApi.sdkInit from a plain Robolectric activity and records what each init callback
 * reports. It checks that an unreachable server and a missing network both end in onInitFail with
 * code 10001. The unreachable case replaces the JVM-wide ProxySelector to see and break every
 * connection, then restores it for the tests that share the JVM.
 */
package com.fennotix.sdk.platform.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.fennotix.sdk.api.TNSDKApi;
import com.fennotix.sdk.api.TNSDKCallback;
import com.syberex.android.tiny.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Init failures reach the game's onInitFail with their code. */
@RunWith(RobolectricTestRunner.class)
public class InitFailTest {
    /**
     * Holds "success" or the fail code, one entry per init callback. JUnit makes a new instance
     * for each test method, so the list starts empty.
     */
    private final List<String> fails = new ArrayList<>();

    @Test
    public void unreachableServerIsTriedThreeTimesThenFails10001() {
        // The list is synchronized because select runs on whichever thread opens a connection,
        // which need not be the test thread reading the list.
        List<URI> tried = Collections.synchronizedList(new ArrayList<>());
        ProxySelector original = ProxySelector.getDefault();
        // every connection goes through a proxy on a port where nothing listens: the server is unreachable
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                tried.add(uri);
                // Port 1 on the loopback address, so every connection attempt fails at connect
                // time.
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            init();
            // Waits up to 15 s, idling the main looper so posted retries and callbacks get to run.
            assertTrue(GameRun.until(() -> !fails.isEmpty(), 15000));
        } finally {
            // Restored in finally so a failed assertion does not leave the broken proxy in place
            // for later tests.
            ProxySelector.setDefault(original);
        }
        assertEquals("[10001]", fails.toString());
        // Exactly three selects for the /active/init path, one per connection attempt.
        assertEquals(3, tried.stream().filter(u -> u.getPath().equals("/active/init")).count());
    }

    @Test
    public void offlineFails10001WithoutRequest() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the active network makes the device look offline. The assertion comes right
        // after init with no waiting, so the fail code must be delivered during sdkInit itself.
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        init(act);
        assertEquals("[10001]", fails.toString());
    }

    private void init() {
        init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void init(Activity act) {
        // past sdkInit's 300 ms call-interval guard, on the looper clock and on the real one
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Only the two init callbacks record anything; these tests never get past init.
        TNSDKApi.getInstance().sdkInit(act, "YOUR_APP_KEY", new TNSDKCallback() {
            public void onInitSuccess() { fails.add("success"); }
            public void onInitFail(int code, String msg) { fails.add(String.valueOf(code)); }
            public void onLoginSuccess(Bundle bundle) { }
            public void onLoginFail(int code, String msg) { }
            public void onSwitchSuccess(Bundle bundle) { }
            public void onSwitchFail(int code, String msg) { }
            public void onLogout() { }
            public void onPaySuccess(Bundle bundle) { }
            public void onPayFail(int code, String msg) { }
            public void onExitSuccess() { }
            public void onExitFail(int code, String msg) { }
        });
    }
}
