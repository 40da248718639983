package com.zaltetor.topmaster.utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedules a request on the io threads with its answer on the main thread.
 */
public class RxJavaUtils {

    public static <T> Flowable<T> getFlowable(Flowable<T> flowable) {
        // The request runs on io threads; results and errors arrive on the main thread, where
        // views may be touched.
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
