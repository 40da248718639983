/*
 * Loads remote images into ImageViews with xUtils using one option set: a 120dp square target, a
 * 5dp corner radius and centre-crop scaling. The launcher icon is shown while loading and on
 * failure.
 */
package com.zaltetor.topmaster.utils;

import android.widget.ImageView;

import com.zaltetor.topmaster.R;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class xImageUtil {
    /**
     * xUtil 加载图片
     */
    public static ImageOptions getImageOption() {
        ImageOptions imageOption = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120f), DensityUtil.dip2px(120f))//图片大小
                .setRadius(DensityUtil.dip2px(5f))//ImageView圆角半径
                .setCrop(true)// 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_launcher)//下载前显示的图片
                .setFailureDrawableId(R.mipmap.ic_launcher)//下载失败显示的图片
                .build();
        return imageOption;
    }

    public static void bind(ImageView imageView, String imageUrl) {
        String[] temp = imageUrl.split("/");
        if (temp.length < 4) {
            imageView.setImageResource(R.mipmap.default_icon);
        } else {
            x.image().bind(imageView, imageUrl, getImageOption());
        }

    }
}
