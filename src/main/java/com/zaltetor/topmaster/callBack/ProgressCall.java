package com.zaltetor.topmaster.callBack;

import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import org.xutils.common.Callback;

/**
 * Download progress callback; only onSuccess and onLoading need implementing. A failure is shown to
 * the user as NetSubscriber shows one.
 */
public abstract class ProgressCall<T> implements Callback.ProgressCallback<T> {

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Same conversion and toast as NetSubscriber, so download failures read like request
        // failures.
        ApiException.ResponseThrowable e = ApiException.handleException(ex);
        LogUtil.i("ProgressCall", e.message + " " + e.getCause());
        UIHelper.ToastUtil(e.message);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }
}
