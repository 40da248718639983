package com.zaltetor.topmaster.callBack;

import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for network requests: onNext goes to onSuccess; an error is turned into a
 * ResponseThrowable and shown to the user.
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
        // Every error is converted here first. Subclasses should override the ResponseThrowable
        // overload, since overriding this one skips both the conversion and the toast.
        onError(ApiException.handleException(e));
    }

    /**
     * The default logs and toasts the message. An override that doesn't call super shows nothing.
     */
    protected void onError(ApiException.ResponseThrowable e) {
        LogUtil.i("NetSubscriber", e.message + " " + e.getCause());
        UIHelper.ToastUtil(e.message);
    }

    @Override
    public void onComplete() {
    }
}
