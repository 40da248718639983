package com.zaltetor.topmaster.callBack;

import org.xutils.common.Callback;

/**
 * Download progress callback; only onSuccess and onLoading need implementing.
 */
public abstract class ProgressCall<T> implements Callback.ProgressCallback<T> {

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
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
