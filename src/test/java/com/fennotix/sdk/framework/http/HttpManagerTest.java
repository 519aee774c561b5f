/*
 * Checks HttpManager.post end to end against a throwaway HTTP server on 127.0.0.1. A
 * state/msg/data envelope must reach doSuccess on the main thread with data as JSON text, a 500
 * status or a non-JSON body must reach doFail with 10002, and a refused connection must reach
 * doFail with 10001. Each test starts its server through serve and posts through the polling post
 * helper, and @After stops the last server.
 */
package com.fennotix.sdk.framework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** HttpManager.post against a local server: envelope, server error, no connection. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private HttpServer server;
    /**
     * volatile because the server thread writes it and the test thread reads it.
     */
    private volatile String requestBody;

    /** What the callback got, on which thread. */
    private static class Result implements TNHttpCallback {
        TNApiBean apiBean;
        Integer failCode;
        boolean onMainThread;

        @Override
        public void doSuccess(TNApiBean apiBean) {
            this.apiBean = apiBean;
            // Records the thread at callback time so tests can assert delivery on the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void doFail(int code, String msg) {
            failCode = code;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @After
    public void stopServer() {
        // Null when a test never called serve, as in the refused-connection test.
        if (server != null) server.stop(0);
    }

    private String serve(final int status, final String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Every path reaches the single "/" context, so /active/init is only the path HttpManager
        // is given.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/active/init";
    }

    private Result post(String url, HashMap<String, String> params) throws Exception {
        Result result = new Result();
        HttpManager.getInstance().post(url, params, result);
        // Polls at most 200 times at 50 ms, about 10 s, draining the Robolectric main looper each
        // time so that callbacks posted to it run; on timeout both fields stay empty.
        for (int i = 0; i < 200 && result.apiBean == null && result.failCode == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return result;
    }

    @Test
    public void envelopeIsAnsweredOnMainThreadWithDataAsJsonText() throws Exception {
        String url = serve(200, "{\"state\":1,\"msg\":\"ok\",\"data\":{\"duid\":\"d-1\"}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("gid", "1001");
        // The test expects a null value to go out as an empty "imei=" pair.
        params.put("imei", null);

        Result result = post(url, params);

        assertNotNull(result.apiBean);
        assertTrue(result.onMainThread);
        assertEquals(1, result.apiBean.getState());
        assertEquals("ok", result.apiBean.getMsg());
        // data arrives as JSON text, so it is parsed again to read duid.
        assertEquals("d-1", new JSONObject(result.apiBean.getData()).getString("duid"));
        assertTrue(requestBody, requestBody.contains("gid=1001"));
        assertTrue(requestBody, requestBody.contains("imei="));
    }

    @Test
    public void serverErrorAndNonEnvelopeGive10002() throws Exception {
        assertEquals(Integer.valueOf(10002), post(serve(500, "oops"), new HashMap<String, String>()).failCode);
        // serve replaces the server field, and @After stops only the last server, so the first one
        // is stopped here.
        server.stop(0);
        assertEquals(Integer.valueOf(10002), post(serve(200, "<html>"), new HashMap<String, String>()).failCode);
    }

    @Test
    public void refusedConnectionGives10001() throws Exception {
        int port;
        // Binds a free port and closes it at once, leaving a port that is most likely unused, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Result result = post("http://127.0.0.1:" + port + "/active/init", new HashMap<String, String>());
        assertEquals(Integer.valueOf(10001), result.failCode);
        assertTrue(result.onMainThread);
    }
}
