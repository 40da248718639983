/*
 * Runs the form a teacher uses to publish a trading operation: strategy content with optional
 * photos, stock code, prices, take-profit and stop-loss levels, and a validity period. The submit
 * button calls add(), which checks the fields in a fixed order and posts them through ApiManager's
 * addContent with type "operation". If the server accepts the post and photos are attached,
 * SubmitPhoto uploads them against the returned id, reusing the progress dialog opened before the
 * request. Otherwise the activity finishes. onActivityResult is where picked image paths arrive
 * and are handed to imageText.
 */
package com.zaltetor.topmaster.ui.operation;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UploadImageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 老师添加操盘
 */

public class AddOperationActivity extends BaseSwipeActivity {

    /**
     * Upload progress dialog. It is assigned only when photos are attached, so it can be null on
     * text-only posts, which is why every dismiss is null-checked.
     */
    AlertDialog dialog;
    @BindView(R.id.edit_teacher_operationLabel)
    EditText label;
    @BindView(R.id.edit_teacher_operationPrice)
    EditText price;
    @BindView(R.id.edit_teacher_buyPrice)
    EditText buyPrice;
    @BindView(R.id.edit_teacher_upperPrice)
    EditText upperPrice;
    @BindView(R.id.edit_teacher_limitPrice)
    EditText limitPrice;
    @BindView(R.id.edit_teacher_endTime)
    EditText endTime;
    @BindView(R.id.et_month_price)
    EditText monthPrice;
    @BindView(R.id.imageText)
    ImageTextView imageText;
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_operation;

    }

    @Override
    protected void initView() {
        // The toolbar's submit action is the only path into add().
        toolBarView.setOnSubmitClickListener((o) -> {
            add();
        });
        imageText.setHint("策略内容");
    }

    private void add() {

        // With no network the method returns without validating or posting.
        if (NetUtil.checkNetWork()) {
            String text = imageText.getTextData().toString();
            // The checks stop at the first failure and show its toast. Only the content is
            // trimmed, so content of just spaces fails while a label of spaces passes. The zero
            // checks are exact string matches: "0" is rejected, but "0.0" or "00" pass.
            if ("".equals(text.trim())) {
                UIHelper.ToastUtil("内容不能为空");
                return;
            } else if ("".equals(label.getText().toString())) {
                UIHelper.ToastUtil("代码不能为空");
                return;
            } else if ("".equals(endTime.getText().toString())) {
                UIHelper.ToastUtil("有效时长不能为空");
                return;
            } else if ("0".equals(endTime.getText().toString())) {
                UIHelper.ToastUtil("有效时长不能为0");
                return;
            } else if ("".equals(buyPrice.getText().toString())) {
                UIHelper.ToastUtil("买入价格不能为空");
                return;
            } else if ("0".equals(buyPrice.getText().toString())) {
                UIHelper.ToastUtil("买入价格不能为0");
                return;
            } else if ("".equals(upperPrice.getText().toString())) {
                UIHelper.ToastUtil("止盈价不能为空");
                return;
            } else if ("0".equals(upperPrice.getText().toString())) {
                UIHelper.ToastUtil("止盈价不能为0");
                return;
            } else if ("".equals(limitPrice.getText().toString())) {
                UIHelper.ToastUtil("止损价不能为空");
                return;
            } else if ("0".equals(limitPrice.getText().toString())) {
                UIHelper.ToastUtil("止损价不能为0");
                return;
            }
            // The dialog opens before the request, only when photos exist, so it covers both the
            // post and the later upload.
            if (imageText.getPhotoList().size() > 0) {
                dialog = UploadImageDialog.showDialog(this);
                dialog.show();
            }
            // Disables submit before the request so a second tap cannot post twice. It is turned
            // back on when the server returns an error or the request fails.
            toolBarView.setSubmitTextClickAble(false);

            // Field names are the server's form keys. The price value is sent without any check
            // and may be empty.
            HashMap<String, String> addCast = new HashMap<>();
            addCast.put("type", "operation");
            addCast.put("content", text);
            addCast.put("stockLabel", label.getText().toString());
            addCast.put("price", price.getText().toString());
            addCast.put("buyPrice", buyPrice.getText().toString());
            addCast.put("upperPrice", upperPrice.getText().toString());
            addCast.put("limitPrice", limitPrice.getText().toString());
            addCast.put("endTime", endTime.getText().toString());


            // The request runs on an IO thread and its results come back on the main thread, so
            // the callbacks can touch views directly.
            ApiManager.getService()
                    .addContent(addCast)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        toolBarView.setSubmitTextClickAble(true);
                    })
                    .subscribe(new NetSubscriber<InfoBean>() {
                        @Override
                        public void onSuccess(InfoBean bean) {
                            // An error of 0 means the post was stored. With photos, this branch
                            // hands the new id and the open dialog to the upload and does not
                            // finish the activity itself.
                            if (bean.getError() == 0) {
                                if (imageText.getPhotoList().size() > 0) {
                                    SubmitPhoto(bean.getId(), dialog);
                                } else {
                                    finish();
                                }
                            } else {
                                // When the server rejects the post, the dialog is closed, submit
                                // is enabled again and the server's message is shown.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                toolBarView.setSubmitTextClickAble(true);
                                UIHelper.ToastUtil(bean.getMessage());
                            }
                        }
                    });

        }
    }

    /**
     * Shows a success toast for true and a "retry later" failure toast for false.
     */
    private void handleAliPayResult(boolean b) {
        if (b) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    private void SubmitPhoto(String id, AlertDialog dialog) {


        // Uploads the current photo list under the "content" category, keyed by the id of the post
        // just created, and passes the dialog and this activity along.
        ImageLoader.uploadImg(id, "content", dialog, this, imageText.getPhotoList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK and non-null data is handled. The "select_result"
        // list replaces the paths held by imageText.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            List<String> path = data.getStringArrayListExtra("select_result");
            imageText.setPath(path);
        }
    }
}
