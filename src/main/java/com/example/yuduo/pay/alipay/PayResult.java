/*
 * Turns the string map from an Alipay PayTask.payV2 call into three fields that callers read
 * through getters. The constructor does all the work, and the object never changes afterwards.
 * Keys other than the three known ones are skipped.
 */
package com.example.yuduo.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map that PayTask.payV2 returns, read into fields: resultStatus (e.g. "9000" paid, "8000"
 * pending, "6001" cancelled), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // For a map holding only resultStatus "6001", this gives
        // resultStatus={6001};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
