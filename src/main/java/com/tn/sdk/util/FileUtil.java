/*
 * Measures a file either remotely, by asking the server for its Content-Length, or locally, from
 * the file system.
 */
package com.tn.sdk.util;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {

    /**
     * 远程文件大小（Content-Length，未知时为 -1）
     */
    public static long getFileSize(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // HEAD returns headers only, so the size is read without downloading the body.
            conn.setRequestMethod("HEAD");
            int status = conn.getResponseCode();
            // Any status outside 200-299 throws, so the length of an error page is never returned
            // as the size.
            if (status < 200 || status >= 300) {
                throw new java.io.IOException("HTTP " + status + " from " + url);
            }
            return conn.getContentLengthLong();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 本地文件大小
     */
    public static long getFileSize(File file) throws Exception {
        // File.length gives 0 for a missing file, so checking first keeps a missing file apart
        // from an empty one.
        if (!file.exists()) {
            throw new java.io.FileNotFoundException(file.getPath());
        }
        return file.length();
    }
}
