package com.tn.sdk.httpbase;

import android.content.Context;
import android.os.AsyncTask;

import com.tn.sdk.components.progress.ProgressView;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.callback.StateCodes;
import com.tn.sdk.util.LogUtilMain;

/**
 * Posts a form body (execute(url, body)) off the UI thread, hands the reply text to the parser and
 * reports on the UI thread: onSuccess with the parsed result, otherwise onFailure with a code and
 * a message that is never null. A parser that returns null or throws counts as a failure.
 * progressView may be null; callBack may not. Params are Objects because NetRequestApi runs it
 * as a raw type, whose execute(url, body) hands over an Object[].
 */
public class HttpRequest<T> extends AsyncTask<Object, Integer, T> {
    private Context context;
    private ProgressView progressView;
    private ResponseParser<T> parser;
    private HttpCallback<T> callBack;
    private int errorCode;
    private String errorMessage;

    public HttpRequest(Context context, ProgressView progressView, ResponseParser<T> parser, HttpCallback<T> callBack) {
        this.context = context;
        this.progressView = progressView;
        this.parser = parser;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        if (progressView != null) {
            progressView.show();
        }
    }

    @Override
    protected T doInBackground(Object... params) {
        if (params.length == 0 || params[0] == null || params[0].toString().length() == 0) {
            errorCode = StateCodes.PARAMETER_ERROR;
            errorMessage = "参数错误！";
            return null;
        }
        String response;
        try {
            response = HttpUtil.doPost(params[0].toString(), params.length > 1 && params[1] != null ? params[1].toString() : "");
        } catch (Exception e) {
            LogUtilMain.e(e);
            errorCode = StateCodes.NETWORK_ERROR;
            errorMessage = "网络错误，网络不给力";
            return null;
        }
        T result = null;
        try {
            result = parser.getResponse(response);
        } catch (RuntimeException e) {
            LogUtilMain.e(e);
        }
        if (result == null) {
            errorCode = 303;
            errorMessage = "数据解析错误";
        }
        return result;
    }

    @Override
    protected void onPostExecute(T response) {
        if (progressView != null) {
            progressView.close();
        }
        if (response != null) {
            callBack.onSuccess(response);
        } else {
            callBack.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        DebugTNString.toLog("onCancelled");
        if (progressView != null) {
            progressView.close();
        }
    }
}
