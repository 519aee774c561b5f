/*
 * Downloads one image on a background thread and hands it to an HttpCallback on the main thread,
 * with an optional progress view shown before the work and closed after it. onPreExecute shows the
 * view. doInBackground fetches the first parameter through HttpUtil.doGetBitmap and, on failure,
 * stores an error code and message in fields. onPostExecute reads those fields to choose between
 * onSuccess and onFailure. Two static helpers sit alongside: one sets a mobile proxy on an
 * HttpClient, and one reads a stream into bytes.
 */
package com.tn.sdk.httpbase;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.AsyncTask;

import com.tn.sdk.components.progress.ProgressView;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.callback.StateCodes;
import com.tn.sdk.util.LogUtilMain;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;

public class GetBitmapHttpRequest extends AsyncTask<String, Integer, Bitmap> {
    private Context context;
    private ProgressView progressView;
    private HttpCallback<Bitmap> callBack;
    /**
     * Written by doInBackground and read by onPostExecute. If the download returns null without
     * throwing, they keep their defaults of 0 and null.
     */
    private int errorCode;
    private String errorMessage;
    public GetBitmapHttpRequest(Context context,ProgressView progressView,HttpCallback<Bitmap> callBack) {
        this.context = context;
        this.progressView = progressView;
        this.callBack =callBack;
    }

    @Override
    protected void onPreExecute() {
        if (progressView != null) {
            progressView.show();
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {

        Bitmap result = null;

        // With no URL the result stays null, so onPostExecute reports PARAMETER_ERROR.
        if (params.length == 0) {
            errorCode = StateCodes.PARAMETER_ERROR;
            errorMessage = "参数错误！";

        } else {
            try {
                // A null bitmap is only logged here, so the failure callback gets whatever code
                // and message were already in the fields.
                if ( (result = HttpUtil.doGetBitmap(params[0])) == null) {
                    DebugTNString.toLog("图片404");
                }

            } catch (Exception e) {
                // Any exception thrown by the download is reported as NETWORK_ERROR.
                LogUtilMain.e(e);
                errorCode = StateCodes.NETWORK_ERROR;
                errorMessage = "网络错误，网络不给力";
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Bitmap response) {
        if (progressView != null) {
            progressView.close();
        }

        // callBack is used without a null check, so it must be supplied to the constructor.
        if (response != null) {
            callBack.onSuccess(response);

        } else {
            callBack.onFailure(errorCode,errorMessage);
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
    /**
     * Acts only when the active network is available and of mobile type, and the system default
     * proxy has a non-null host and a port of at least 0. The client's DEFAULT_PROXY parameter is
     * then set to that host and port. Otherwise the client is left unchanged.
     */
    private static void setProxyIfNecessary(Context context, HttpClient client)
    {
        NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isAvailable()) && (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE))
        {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if ((host != null) && (port >= 0))
            {
                HttpHost httpHost = new HttpHost(host, port);
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
            }
        }
    }
    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes the input stream
     * and returns all collected bytes. If a read throws, the close is skipped and the exception
     * propagates.
     */
    public static byte[] read(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        inStream.close();
        return outStream.toByteArray();
    }
}
