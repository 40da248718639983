/*
 * Shows the link passed in the url extra as a QR code and reports it to the server. initView
 * encodes the link into a bitmap with createQRCode, and calls postShareUrl only if encoding
 * succeeds. A missing or empty link, or an encoding error, ends with a toast and nothing is sent.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The share sheet's "二维码" item: shows the shared link (extra url) as a QR code for others to
 * scan, and reports the share to the server (api/mine/share) as the other share items do.
 */
public class QRCodeActivity extends BaseActivity {

    /**
     * The pixel width and height requested; the bitmap takes the size of the matrix the writer
     * returns.
     */
    private static final int QR_SIZE = 600;

    private ToolBarView toolBarView;
    private ImageView ivQrCode;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initView() {
        toolBarView = (ToolBarView) findViewById(R.id.toolbarView);
        ivQrCode = (ImageView) findViewById(R.id.iv_qr_code);
        toolBarView.setTitle("二维码");
        toolBarView.setFinishClickListener(v -> finish());

        url = getIntent().getStringExtra("url");
        if (url == null || url.isEmpty()) {
            UIHelper.ToastUtil("分享地址为空");
            return;
        }
        try {
            ivQrCode.setImageBitmap(createQRCode(url, QR_SIZE));
        } catch (WriterException e) {
            LogUtil.i("QRCodeActivity", e.toString());
            UIHelper.ToastUtil("二维码生成失败");
            return;
        }
        postShareUrl(url);
    }

    /**
     * Encodes text as a size x size QR code, black on white.
     */
    static Bitmap createQRCode(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded, and a MARGIN of 1 keeps the quiet zone narrower
        // than the writer's default border.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Holds one ARGB value per cell in row-major order: cell (x, y) goes to y * width + x, so
        // with width 600 the cell (5, 2) lands at index 1205.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the array holds its rows back to back with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Submits the shared address.
     */
    private void postShareUrl(String shareUrl) {
        // The request runs on the io scheduler and its result is delivered on the main thread; a
        // success is only logged.
        ApiManager.getService().postShareUrl(shareUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        LogUtil.i("QRCodeActivityinfoBean", infoBean.toString());
                    }
                });
    }
}
