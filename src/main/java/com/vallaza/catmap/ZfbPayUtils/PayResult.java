package com.vallaza.catmap.ZfbPayUtils;

import java.util.Map;

/**
 * The result map of an Alipay payment (PayTask.payV2), read by key.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /** "9000" when paid. */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
