/*
 * Copies three entries from the SDK's result map into fields once, at construction, so later
 * changes to the map are not seen. Only the status and the memo have getters; result is readable
 * only through toString.
 */
package com.elrivia.juku.modulemy.pay.zhifubao;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2() 返回结果的包装：resultStatus / result / memo。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A missing key leaves its field null, and toString then prints "null"; a null map throws
        // NullPointerException here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
