package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. The payment service can't be had here, so payV2 answers
 * unpaid: resultStatus "6001", a memo saying so, and an empty result. Only tests set {@link #answer}
 * (to show the paid path); main code never does.
 */
public class PayTask {

    /** Set by tests only; null means the unpaid answer. */
    static Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "The payment service is not available here");
        result.put("result", "");
        return result;
    }
}
