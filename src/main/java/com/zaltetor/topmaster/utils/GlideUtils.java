/*
 * Loads network images into ImageViews through Glide with one shared caching setup: memory cache
 * on, disk cache holding all sizes, and no fade animation. loadImage crops to a circle via
 * CircleTransform. The two URL loaders first show a thumbnail at 10% of full size and centre-crop
 * the result. They differ in whether their loading image comes from mipmap or drawable resources.
 */
package com.zaltetor.topmaster.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.CircleTransform;

/**
 * 使用 Glide 加载图片 load圆形图片
 */
public class GlideUtils {
    /**
     * load圆形图片
     *
     * @param userIconLink 加载链接
     * @param image        显示控件
     */
    public static void loadImage(Context context, String userIconLink, ImageView image) {
        // Placeholder and error both use R.mipmap.error, so a pending load and a failed one look
        // the same.
        Glide.with(context)
                .load(userIconLink) //加载图片
                .placeholder(R.mipmap.error)//加载完成前显示的图片
                .dontAnimate()
                .error(R.mipmap.error)//异常报错显示的图片
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into(image); //显示控件
    }

    public static void loadImageWithUrl(Context context, String userIconLink, ImageView image) {
        // The thumbnail at 0.1 shows a reduced image first, then the full one replaces it.
        Glide.with(context)
                .load(userIconLink)
                .thumbnail(0.1f)
                .centerCrop()
                .placeholder(R.mipmap.loading)
                .dontAnimate()
                .error(R.mipmap.loading)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);
    }

    public static void loadImageThumbWithUrl(Context context,String url,ImageView image) {
        Glide.with(context)
                .load(url)
                .thumbnail(0.1f)
                .fitCenter()
                .centerCrop()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .dontAnimate()
                .skipMemoryCache(false)                    // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)  //缓存全尺寸
                .into(image);
    }
}
