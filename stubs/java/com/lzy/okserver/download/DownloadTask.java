/*
 * Stand-in for OkServer's DownloadTask (com.lzy.okserver; not served by any Maven registry).
 * Really downloads with HttpURLConnection on a worker thread, resumes a paused download with a
 * Range request, and reports start, progress (about every 300 ms), finish, error and remove to the
 * registered listeners on the main thread.
 */
package com.lzy.okserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DownloadTask implements Runnable {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "OkDownload");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final long REFRESH_TIME = 300;

    private final String tag;
    private final String url;
    private String fileName;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Progress progress = new Progress();
    private volatile boolean running;
    private volatile boolean stopped;
    private boolean finished;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.tag = tag;
        this.url = request.getUrl();
    }

    public String getUrl() {
        return url;
    }

    /** The real library stores the task in its database here; this stand-in keeps it in memory. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** A listener replaces an earlier one with the same tag. */
    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        File file = targetFile();
        progress.filePath = file.getAbsolutePath();
        if (finished && file.exists()) {
            post(Event.FINISH, copy(progress), file);
            return;
        }
        finished = false;
        stopped = false;
        running = true;
        progress.exception = null;
        post(Event.START, copy(progress), null);
        EXECUTOR.execute(this);
    }

    /** Stops the transfer after the current chunk; start() resumes it. */
    public void pause() {
        stopped = true;
    }

    public DownloadTask remove(boolean isDeleteFile) {
        stopped = true;
        OkDownload.removeTask(tag, this);
        if (isDeleteFile) {
            targetFile().delete();
        }
        post(Event.REMOVE, copy(progress), null);
        return this;
    }

    @Override
    public void run() {
        File file = targetFile();
        HttpURLConnection conn = null;
        try {
            File folder = file.getParentFile();
            if (folder != null && !folder.exists() && !folder.mkdirs()) {
                throw new IOException("cannot create folder " + folder);
            }
            long start = file.exists() && progress.currentSize > 0 ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("http code " + code + " for " + url);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long length = conn.getContentLengthLong();
            progress.currentSize = append ? start : 0;
            progress.totalSize = length < 0 ? -1 : progress.currentSize + length;

            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                long lastTime = SystemClock.elapsedRealtime();
                long lastSize = progress.currentSize;
                int n;
                while (!stopped && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    progress.currentSize += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime >= REFRESH_TIME) {
                        progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                        lastTime = now;
                        lastSize = progress.currentSize;
                        updateFraction();
                        post(Event.PROGRESS, copy(progress), null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (stopped) {
                return;
            }
            if (progress.totalSize < 0) {
                progress.totalSize = progress.currentSize;
            }
            updateFraction();
            post(Event.PROGRESS, copy(progress), null);
            finished = true;
            post(Event.FINISH, copy(progress), file);
        } catch (Exception e) {
            if (!stopped) {
                progress.exception = e;
                post(Event.ERROR, copy(progress), null);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            running = false;
        }
    }

    private static Progress copy(Progress from) {
        Progress p = new Progress();
        p.currentSize = from.currentSize;
        p.totalSize = from.totalSize;
        p.speed = from.speed;
        p.fraction = from.fraction;
        p.filePath = from.filePath;
        p.exception = from.exception;
        return p;
    }

    private void updateFraction() {
        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
    }

    private File targetFile() {
        String name = fileName;
        if (name == null || name.isEmpty()) {
            String path = url.replaceAll("[?#].*$", "");
            name = path.substring(path.lastIndexOf('/') + 1);
            if (name.isEmpty()) {
                name = "download_" + Math.abs(url.hashCode());
            }
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        return new File(folder, name);
    }

    private enum Event { START, PROGRESS, ERROR, FINISH, REMOVE }

    private void post(final Event event, final Progress p, final File file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners.values());
                    if (event == Event.REMOVE) {
                        listeners.clear();
                    }
                }
                for (DownloadListener listener : copy) {
                    switch (event) {
                        case START: listener.onStart(p); break;
                        case PROGRESS: listener.onProgress(p); break;
                        case ERROR: listener.onError(p); break;
                        case FINISH: listener.onFinish(file, p); break;
                        case REMOVE: listener.onRemove(p); break;
                    }
                }
            }
        });
    }
}
