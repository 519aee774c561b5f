package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the Alipay SDK's PayTask (the real SDK is not served by any public registry).
 * Billing stand-in: it never takes a payment. payV2 always answers unpaid, as the real SDK does
 * when the user cancels: resultStatus "6001", an explanatory memo and an empty result.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers a cancelled (unpaid) result for any order. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("memo", "stand-in: Alipay is not available, nothing was paid");
        result.put("result", "");
        return result;
    }
}
