package com.tn.sdk.httpbase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.OutputStream;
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
                throw new IOException("HTTP " + status + " from " + url);
            }
            byte[] data = GetBitmapHttpRequest.read(conn.getInputStream());
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * POSTs body as a UTF-8 form and returns the reply text. A non-2xx status throws
     * HttpStatusException; a connection failure throws another IOException.
     */
    public static String doPost(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] data = body.getBytes("UTF-8");
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new HttpStatusException("HTTP " + status + " from " + url);
            }
            return new String(GetBitmapHttpRequest.read(conn.getInputStream()), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** The server answered with a status outside 2xx. */
    public static class HttpStatusException extends IOException {
        HttpStatusException(String msg) {
            super(msg);
        }
    }
}
