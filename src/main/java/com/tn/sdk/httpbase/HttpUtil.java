package com.tn.sdk.httpbase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * GETs url and decodes the body as an image. Returns null when the body is not an image; a
     * connection failure or a non-2xx status throws.
     */
    public static Bitmap doGetBitmap(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new java.io.IOException("HTTP " + status + " from " + url);
            }
            byte[] data = GetBitmapHttpRequest.read(conn.getInputStream());
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } finally {
            conn.disconnect();
        }
    }
}
