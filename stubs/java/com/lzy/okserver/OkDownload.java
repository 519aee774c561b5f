/*
 * Stand-in for OkServer's download manager (com.lzy.okserver; not served by any Maven registry).
 * Tasks are kept by tag in memory: request() hands back the task under that tag (while it is for
 * the same url), or makes a new one. Files go to <external storage>/download/.
 */
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OkDownload {
    private static final Map<String, DownloadTask> TASKS = new HashMap<>();

    public static synchronized DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = TASKS.get(tag);
        if (task == null || !task.getUrl().equals(request.getUrl())) {
            task = new DownloadTask(tag, request);
            TASKS.put(tag, task);
        }
        return task;
    }

    public static synchronized void removeTask(String tag, DownloadTask task) {
        if (TASKS.get(tag) == task) {
            TASKS.remove(tag);
        }
    }
}
