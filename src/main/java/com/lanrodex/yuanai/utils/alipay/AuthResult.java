/*
 * Parses the map returned by an Alipay auth call: resultStatus is kept as given, and result_code
 * is taken from the result string, which is joined with ampersands.
 */
package com.lanrodex.yuanai.utils.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：result 为 key=value&... ，其中 result_code 为结果码
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) return;
        // If result_code appears more than once, the last one wins; a null map or a missing result
        // leaves both fields null.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // This strips leading quotes or braces and trailing quotes or braces, so a value
                // written as "200" with its quotes becomes 200.
                if (removeBrackets) resultCode = resultCode.replaceAll("^[\"{]+|[\"}]+$", "");
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
