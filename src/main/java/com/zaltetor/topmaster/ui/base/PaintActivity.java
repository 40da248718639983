/*
 * A signature screen: the user draws on a PaintView, then submit calls the addContract API with
 * the id from the launching intent. On a successful reply, the id is replaced by the returned one.
 * The drawing is then scaled, saved as a JPEG on external storage and handed to ImageLoader for
 * upload while an UploadImageDialog shows. Clear wipes the canvas, and back closes the screen.
 */
package com.zaltetor.topmaster.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.utils.BitmapUtils;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UploadImageDialog;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class PaintActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_paint_clear)
    TextView clear;
    @BindView(R.id.tv_paint_submit)
    TextView submit;
    @BindView(R.id.iv_paint_back)
    ImageView back;
    /**
     * Created only after a successful contract call and passed to ImageLoader.uploadImg;
     * saveBitmapFile dismisses it itself if writing fails.
     */
    AlertDialog dialog;
    @BindView(R.id.paint)
    PaintView paintView;

    /**
     * Read from the launching intent's extras; id is later overwritten by the id that addContract
     * returns.
     */
    private String id, type;
    private int width=0, height=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint;
    }

    /**
     * The canvas is the display size less 20 dp in width and 348 dp in height. On a 1080 × 1920 px
     * screen at 3x density, that gives 1020 × 876 px.
     */
    @Override
    protected void initView() {
        WindowManager wm = getWindowManager();
        width = wm.getDefaultDisplay().getWidth() - DensityUtil.dip2px(20f);
        height = wm.getDefaultDisplay().getHeight() - DensityUtil.dip2px(348f);
        paintView.setSize(width, height);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        back.setOnClickListener(this);
        clear.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    /**
     * Starts this activity class again with id and type extras. It needs an existing instance,
     * because it is not static and builds the intent from getClass().
     */
    public void showCommentAddDialog(Context context, String id, String type) {
        final Intent intent = new Intent(context, getClass());
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_paint_back:
                finish();
                break;
            case R.id.tv_paint_clear:
                paintView.clear();
                break;
            case R.id.tv_paint_submit:
                addContract();
                break;
            default:
        }
    }

    private void addContract() {
        if (!paintView.isDraw()) {
            UIHelper.ToastUtil("请先签名");
            return;
        }
        // The network check guards only the request; if checkNetWork returns false, nothing else
        // in this method runs.
        if (NetUtil.checkNetWork())
        ApiManager.getService().addContract(id, UserUtils.readOperationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        // An error of 0 means success; any other value shows the server's message
                        // and skips saving.
                        if (infoBean.getError() == 0) {
                            // The new id replaces the intent's id, so the upload in saveBitmapFile
                            // is tied to the id just returned.
                            id = infoBean.getId();
                            // A blank canvas is stopped before the contract call; the toast
                            // asks the user to sign first.
                            if (paintView.isDraw()) {
                                dialog = UploadImageDialog.showDialog(PaintActivity.this);
                                dialog.show();
                                // The dialog is shown before the file is written, so it is already
                                // visible when uploadImg receives it. The cached canvas bitmap
                                // goes through zoomBitmap with 600 by 600.
                                saveBitmapFile(BitmapUtils.zoomBitmap(paintView.getCacheBitmap(),600,600));
                            } else {
                                UIHelper.ToastUtil("请先签名");
                            }
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves the bitmap as a JPEG file and uploads it.
     * @param bitmap
     */
    public void saveBitmapFile(Bitmap bitmap){
        // Always writes to the same file name in the external storage root, so each save
        // overwrites the previous one.
        File file = new File(Environment.getExternalStorageDirectory(),
                "aaa.jpg");
        List<String> path=new ArrayList<>();
        try {
            if (!file.exists())
            file.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 keeps the most JPEG detail. The stream is flushed and closed before the
            // path reaches the uploader, so the file is complete when it is read.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos); //Bitmap.CompressFormat.JPEG 为图片的类型
            path.add(file.toString());
            bos.flush();
            bos.close();
            // setContract is called right before uploadImg, which gets the id, the type, the
            // dialog, this activity and the single-path list.
            ImageLoader.setContract();
            ImageLoader.uploadImg(id,type,dialog,PaintActivity.this,path);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure, the dialog is closed and a toast reports that the signature
            // could not be saved.
            if (dialog != null) {
                dialog.dismiss();
            }
            UIHelper.ToastUtil("签名保存失败");
        }
    }
}
