package com.zaltetor.topmaster.callBack;

/**
 * 整型结果回调（版本更新标记等）
 */
public interface CallInt {
    void getInt(int i);
}
