/*
 * Stand-in for MobTech's com.mob.MobSDK (ShareSDK's core; not served by any registry here).
 * Keeps the application context: MobApplication.onCreate hands it over, init(Context) does too,
 * and getContext() falls back to the running application when neither has happened yet.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static volatile Context context;

    public static void init(Context ctx) {
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
        }
    }

    public static Context getContext() {
        if (context == null) {
            init(currentApplication());
        }
        return context;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
