package com.zaltetor.topmaster.callBack;

import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 网络请求的订阅者：onNext 交给 onSuccess，出错时转成 ResponseThrowable 并提示用户
 */
public class NetSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    protected void onError(ApiException.ResponseThrowable e) {
        LogUtil.i("NetSubscriber", e.message + " " + e.getCause());
        UIHelper.ToastUtil(e.message);
    }

    @Override
    public void onComplete() {
    }
}
