package com.zaltetor.topmaster;

import com.mob.MobApplication;

import org.xutils.x;

/**
 * App entry point: keeps the global instance and initialises the libraries needed at start-up.
 */
public class Application extends MobApplication {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate() so code run during the library's start-up can already reach
        // getInstance(). Until then getInstance() returns null.
        instance = this;
        super.onCreate();
        // xUtils tools such as DensityUtil need to be initialised first
        x.Ext.init(this);
    }
}
