/*
 * Compresses a list of local images and uploads them in one multipart request, then closes screens
 * according to the result. uploadImg passes the paths to a background thread. That thread shrinks
 * each oversized image to a JPEG and posts the file list back to a Handler on the calling thread.
 * The Handler builds form parts and sends them through ApiManager, and the reply is observed on
 * the Android main thread. Flags set beforehand (setContract, setQuestion, price) and the activity
 * registered with setActivity1 decide which activities a successful upload finishes.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.InfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageLoader {
    /**
     * The success path calls finish() on this activity, so it must be set before any upload that
     * follows setContract.
     */
    private static Activity activity1;
    public static void setActivity1(Activity activity1) {
        ImageLoader.activity1 = activity1;
    }

    /**
     * Set before a contract's signature is uploaded; a successful upload clears it, closes
     * activity1 (the contract page) and sets UIHelper.isContract so the pay picker reopens.
     */
    private static boolean isContract = false;
    public static void setContract() {
        ImageLoader.isContract = true;
    }

    /**
     * Set by setQuestion() before a paid question's photos are uploaded: that upload keeps the
     * activity open (the payment follows) and clears the flag.
     */
    private static String question = "";
    public static void setQuestion() {
        ImageLoader.question = "question";
    }

    /**
     * Read only when the path list is empty: the activity is then finished only if price is "0" or
     * empty.
     */
    public static String price = "";
    public static boolean isShow = false;

    /**
     * Message code that the worker thread uses to hand the compressed files to the upload Handler.
     */
    private static final int COMP_LTE = 0;

    /**
     * 图片的上传
     *
     */
    public static void uploadImg(final String id, final String type,
                                 final AlertDialog dialog, final Activity activity, final List<String> path) {
        // With no images there is nothing to send: the dialog is closed at once and no request is
        // made.
        if (path.size() <= 0) {
            dialog.dismiss();
            if("0".equals(ImageLoader.price)||"".equals(ImageLoader.price)||ImageLoader.price == null){
                activity.finish();
            }
        } else {

            // The Handler binds to the looper of the thread calling uploadImg, so the caller needs
            // a Looper (normally the UI thread); without one this constructor throws.
            final Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    LogUtil.i(msg.what + "what");
                    switch (msg.what) {
                        case COMP_LTE:
                            List<File> files = ((List<File>) msg.obj);
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            // Each file becomes a form part named img0, img1, and so on in path
                            // order, carrying the file's own name. The multipart body is built
                            // only to take its parts for addImg.
                            for (int i = 0; i < files.size(); i++) {
                                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
                                builder.addFormDataPart("img" + i, files.get(i).getName(), imageBody);
                            }
                            List<MultipartBody.Part> parts = builder.build().parts();
                            LogUtil.i("price",price);
                            // The request runs on the io scheduler and its result arrives on the
                            // main thread, where the dialog and the activities may be touched.
                            ApiManager.getService()
                                    .addImg(id,type,parts)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new NetSubscriber<InfoBean>() {
                                        @Override
                                        public void onSuccess(InfoBean infoBean) {
                                            if (infoBean.getError() == 0) {
                                                dialog.dismiss();
                                                if (isContract) {
                                                    isContract = false;
                                                    UIHelper.isContract = true;
                                                    activity1.finish();
                                                }
                                                if(!"question".equals(question)){
                                                    activity.finish();
                                                }
                                                question = "";
                                            } else {
                                                // On a server error both flags stay set, so a retry
                                                // keeps the same contract or question behaviour.
                                                dialog.dismiss();
                                                UIHelper.ToastUtil(infoBean.getMessage());
                                            }
                                        }
                                    });
                            break;
                    }
                    // Returning false lets the Handler's own handleMessage run as well; nothing is
                    // overridden there.
                    return false;
                }
            });

            // Decoding full bitmaps and writing files is kept off the calling thread; the result
            // comes back through the Handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<File> bitmaps = doCompressionImg(path);

                    Message message = Message.obtain();
                    message.what = COMP_LTE;
                    message.obj = bitmaps;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    /**
     * Keeps path order and passes each index on, so compressed file names and img part names line
     * up with the input list.
     */
    private static List<File> doCompressionImg(List<String> path) {
        List<File> bitmaps = new ArrayList<>();
        for (int x = 0; x < path.size(); x++) {
            File file = new File(path.get(x));
            bitmaps.add(compressionOneImg(file, x));
        }
        return bitmaps;
    }

    private static File compressionOneImg(File file, int num) {
        // Files up to 100*8192 = 819200 bytes are returned untouched. For larger files the JPEG
        // quality is scaled by 819200 / length, with a floor of 0.1. A 1,638,400-byte file gives
        // 0.5, so quality 50. A 16,384,000-byte file gives 0.05, raised to 0.1, so quality 10.
        if (file.length() > 100 * 8192) {
            float zip = 100f * 8192 / (file.length());
            if (zip > 0.1) {
                zip = zip;
            } else {
                zip = 0.1f;
            }
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // The image is decoded at full resolution; only the JPEG quality is lowered, never the
            // pixel size.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (100 * zip), bao);
            byte[] imageBytes = bao.toByteArray();
            // The compressed bytes are written through FileHelper under the index-based name
            // num.jpeg. That new File replaces the original in the returned list.
            file = FileHelper.writeFile(imageBytes, "cai", num + ".jpeg");
            // Frees the bitmap's pixel memory once its bytes have been copied out.
            bitmap.recycle();
        }
        return file;
    }
}
