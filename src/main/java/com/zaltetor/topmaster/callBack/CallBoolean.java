package com.zaltetor.topmaster.callBack;

/**
 * Callback for a boolean result (payment result etc.).
 */
public interface CallBoolean {
    /**
     * The value is boxed and may be null, so unboxing it without a check can throw.
     */
    void getBoolean(Boolean b);
}
