/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo; not served by any Maven registry).
 * Only what UpdateView calls: OkGo.get(url) makes the request that OkDownload downloads.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
