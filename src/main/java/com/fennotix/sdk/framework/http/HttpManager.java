package com.fennotix.sdk.framework.http;

import android.os.Handler;
import android.os.Looper;

import com.fennotix.sdk.api.TNStatusCode;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Posts forms (UTF-8) off the main thread and answers on the main thread.
 */
public class HttpManager {
    private static final int TIMEOUT = 15000;

    private static volatile HttpManager instance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TNHttp");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null value is sent as "". Any envelope goes to doSuccess; IO errors give 10001, an HTTP
     * error status or a body that is no envelope gives 10002.
     */
    public void post(final String url, final HashMap<String, String> params, final TNHttpCallback callback) {
        final HashMap<String, String> form = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = doPost(url, form);
                } catch (ServerException e) {
                    fail(callback, TNStatusCode.TN_SERVER_ERR, e.getMessage());
                    return;
                } catch (Exception e) {
                    fail(callback, TNStatusCode.TN_NETWORK_ERR, "network error. " + e);
                    return;
                }
                final TNApiBean apiBean;
                try {
                    JSONObject json = new JSONObject(body);
                    Object data = json.opt("data");
                    apiBean = new TNApiBean(json.getInt("state"), json.optString("msg", ""),
                            data == null || data == JSONObject.NULL ? "" : data.toString());
                } catch (Exception e) {
                    fail(callback, TNStatusCode.TN_SERVER_ERR, "server data error. " + e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.doSuccess(apiBean);
                        }
                    }
                });
            }
        });
    }

    private void fail(final TNHttpCallback callback, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.doFail(code, msg);
                }
            }
        });
    }

    private static String doPost(String url, Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        byte[] form = sb.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(form.length);
            OutputStream out = conn.getOutputStream();
            out.write(form);
            out.close();

            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new ServerException("server error. http code --> " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    private static class ServerException extends IOException {
        ServerException(String msg) {
            super(msg);
        }
    }
}
