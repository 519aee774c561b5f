/*
 * Runs form POSTs on a shared pool of daemon threads and hands each outcome back on the main
 * thread through a TNHttpCallback. One lazily made singleton holds the executor and a main-looper
 * Handler; post copies the params, sends them via HttpUtil.doPost, parses the reply as a
 * state/msg/data envelope into a TNApiBean, and then posts doSuccess or, through fail, doFail.
 * Each path through the worker ends in a single posted callback.
 */
package com.fennotix.sdk.framework.http;

import android.os.Handler;
import android.os.Looper;

import com.fennotix.sdk.api.TNStatusCode;
import com.tn.sdk.httpbase.HttpUtil;
import com.tn.sdk.util.StringUtilMain;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Posts forms (UTF-8) off the main thread and answers on the main thread.
 */
public class HttpManager {
    private static volatile HttpManager instance;

    /**
     * A cached pool makes threads as needed and reuses idle ones; as daemon threads they do not
     * keep the process alive.
     */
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
        // Copying the map keeps later changes by the caller out of the request running on the pool
        // thread; a null map sends an empty form.
        final HashMap<String, String> form = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = HttpUtil.doPost(url, StringUtilMain.map2String(form));
                } catch (HttpUtil.HttpStatusException e) {
                    fail(callback, TNStatusCode.TN_SERVER_ERR, "server error. " + e.getMessage());
                    return;
                } catch (Exception e) {
                    fail(callback, TNStatusCode.TN_NETWORK_ERR, "network error. " + e);
                    return;
                }
                final TNApiBean apiBean;
                try {
                    JSONObject json = new JSONObject(body);
                    Object data = json.opt("data");
                    // state is required, so an answer without an int state becomes a data error;
                    // msg defaults to "", and data keeps its JSON text, with a missing or JSON
                    // null value stored as "". For example {"state":1,"data":{"a":2}} gives state
                    // 1, msg "" and data {"a":2}.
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

    /**
     * Posts doFail to the main thread; with a null callback the result is dropped.
     */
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
}
