package com.zaltetor.topmaster.callBack;

/**
 * 布尔结果回调（支付结果等）
 */
public interface CallBoolean {
    void getBoolean(Boolean b);
}
