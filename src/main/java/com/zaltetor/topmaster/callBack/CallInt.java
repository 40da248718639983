package com.zaltetor.topmaster.callBack;

/**
 * Callback for an int result (version update flag etc.).
 */
public interface CallInt {
    /**
     * A primitive int, so unlike CallBoolean the result can never be null.
     */
    void getInt(int i);
}
