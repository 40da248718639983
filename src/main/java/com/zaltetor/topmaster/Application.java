package com.zaltetor.topmaster;

import com.mob.MobApplication;

import org.xutils.x;

/**
 * 应用入口：保存全局实例，初始化启动时需要的库
 */
public class Application extends MobApplication {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // xUtils 的 DensityUtil 等工具要求先初始化
        x.Ext.init(this);
    }
}
