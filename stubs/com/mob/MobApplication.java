/*
 * Stand-in for MobTech's com.mob.MobApplication (ShareSDK's core; not served by any registry here):
 * a plain Application that hands its context to MobSDK when it starts.
 */
package com.mob;

import android.app.Application;

public class MobApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
    }
}
