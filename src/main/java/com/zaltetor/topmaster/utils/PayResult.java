/*
 * Splits the raw result on semicolons and keeps only the resultStatus value; null or empty input
 * leaves the status null.
 */
package com.zaltetor.topmaster.utils;

/**
 * Alipay's result string, "resultStatus={9000};result={...};memo={...}". "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.isEmpty()) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            // If the field appears more than once, the last one wins.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
        }
    }

    /**
     * The text between the braces after "key=".
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // Null when the braces are missing, e.g. resultStatus=9000; otherwise the text runs up to
        // the last closing brace.
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
