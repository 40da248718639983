/*
 * Lets a user post a question, with optional attached images and an optional reward, and pays the
 * reward through Alipay. Submitting checks the text and the validity duration, then calls
 * addQuestion off the main thread. The returned InfoBean is kept in bean: its id drives the image
 * upload and its message is passed to the payment call. A reward other than "" or "0" leads to a
 * confirmation dialog, then the pay menu, then a payment callback that reports back through
 * handlerPay. The price field is shared by the reward dialog, addASK and the confirmation text.
 */
package com.zaltetor.topmaster.ui.question;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseAppcompatActivity;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.OnSheetMyItemClickListener;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UploadImageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AskQuestionActivity extends BaseAppcompatActivity implements View.OnClickListener, OnSheetMyItemClickListener {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.text_add_send)
    TextView textAddSend;
    @BindView(R.id.et_quiz_price)
    EditText etAskPrice;
    @BindView(R.id.imageText)
    ImageTextView imageText;
    @BindView(R.id.et_ask_endTime)
    EditText et_Ask_endTime;
    @BindView(R.id.button_set_price)
    TextView _buttonSetPrice;
    SelectPayButton menuWindow;
    InfoBean bean;
    /**
     * Message codes that the Alipay result callback sends to handlerPay.
     */
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_FAILED = 1;
    /**
     * Reward amount exactly as typed in the reward dialog; it starts empty, and addASK treats ""
     * like "0", meaning no reward.
     */
    String price = "";
    /**
     * Upload progress dialog, created in addASK only when photos are attached, then dismissed on
     * error or handed to the image upload.
     */
    private android.support.v7.app.AlertDialog dialog;
    /**
     * Created during field initialization on the main thread, so it runs on the main looper; the
     * payment callback posts here so the toasts, clickability changes and finish() run on the UI
     * thread.
     */
    Handler handlerPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_FAILED: {
                    UIHelper.ToastUtil("支付失败");
                    // Makes the submit button clickable again so the user can retry.
                    textAddSend.setClickable(true);
                    break;
                }
                case PAY_SUCCESS: {
                    UIHelper.ToastUtil("您的问题已提交，稍后可进入个人中心->我的问答查看回答。");
                    finish();
                    break;
                }
            }
        }
    };
    /**
     * Handles taps inside the payment menu; the menu is dismissed first, whichever button was
     * tapped.
     */
    private View.OnClickListener itemsOnClick = v -> {
        menuWindow.dismiss();
        switch (v.getId()) {
            case R.id.btn_take_pay: {//支付宝支付
                // bean holds the addQuestion response, and its message is passed as the payment
                // data; this menu only opens after that response succeeded with a price other than
                // "" or "0".
                AliPayUtil.payWithPayment(bean.getMessage(), this, isSuccess -> {
                    if (!isSuccess) handlerPay.sendEmptyMessage(PAY_FAILED);
                    else
                        handlerPay.sendEmptyMessage(PAY_SUCCESS);
                });
                break;
            }
            case R.id.btn_pick_cancel: {
                textAddSend.setClickable(true);
                break;

            }
            default:
                break;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override
    protected void initView() {
        imageBack.setOnClickListener(this);
        textTopTitle.setText("提问");
        textAddSend.setOnClickListener(this);
        _buttonSetPrice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_set_price://设置金额
                selectPrice();
                break;
            case R.id.image_back://返回
                finish();
                break;
            case R.id.text_add_send://提交
                // A question needs some text; attached images alone do not allow submitting.
                String textContent = imageText.getTextData().toString();
                if (textContent.isEmpty()) {
                    UIHelper.ToastMyUtil("说点什么吧");
                    return;
                } else {
                    addASK();
                }
                break;
            default:
                break;
        }
    }

    private void showIosDiaLog() {
        new AlertIosDialog(this).builder()
                .setMsg("确定悬赏" + price + "元提问吗？如果在有效时长内没有专家回答您的问题，相应费用会自动退还到您的账户")
                .setCancelable(true)
                .setPositiveButton("支付", v -> ShowSelectPay())
                .setNegativeButton("取消", v -> {

                }).show();
    }

    //设置悬赏金额
    private void selectPrice() {
        View setView = LayoutInflater.from(this).inflate(R.layout.dialog_set_price, null, false);
        EditText editText = (EditText) setView.findViewById(R.id.edit_set_price);
        new AlertDialog.Builder(this)
                .setTitle("悬赏金额")
                .setCancelable(true)
                .setView(setView)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // Stored without parsing, so text such as "5" or "5.5" reaches the server and
                    // the confirmation message unchanged.
                    price = editText.getText().toString();
                    _buttonSetPrice.setText("悬赏(" + price + "元)");
                })
                .setNegativeButton("取消", (dialogInterface, i) -> {
                    textAddSend.setClickable(true);
                })
                .show();
    }

    //新建提问
    private void addASK() {
        // A repeated tap inside the double-click window is ignored, and without a network nothing
        // happens.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (NetUtil.checkNetWork()) {
                String textContent = imageText.getTextData().toString();
                String endTime = et_Ask_endTime.getText().toString();

                // These are plain string comparisons, so only exactly "0" and the empty string are
                // rejected here.
                if ("0".equals(endTime)) {
                    UIHelper.ToastMyUtil("有效时长不能为0");
                    return;
                }
                if ("".equals(endTime)) {
                    UIHelper.ToastMyUtil("有效时长不能为空");
                    return;
                }
                // The dialog exists only when photos are attached, so each later dismissal repeats
                // this same photo check first.
                if (imageText.getPhotoList().size() > 0) {//提交图片
                    dialog = UploadImageDialog.showDialog(this);
                    dialog.show();
                }
                ApiManager.getService().addQuestion("question", textContent, price, endTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                            if (imageText.getPhotoList().size() > 0) {
                                dialog.dismiss();
                            }
                        })
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                bean = infoBean;
                                if (infoBean.getError() == 0) {
                                    // Copies the reward into a static field of ImageLoader.
                                    ImageLoader.price = price;

                                    if (imageText.getPhotoList().size() > 0) {//提交图片
                                        ImageLoader.isShow = true;
                                        // The upload is keyed by the new question's id and takes
                                        // over the progress dialog.
                                        SubmitPhoto(bean.getId(), dialog);
                                    }
                                    // Example: with no photos and price "" or "0", it toasts and
                                    // finishes at once. With two photos and price "0", it falls
                                    // through and returns below while the upload runs. With price
                                    // "5", photos or not, it goes on to the confirmation dialog.
                                    if (imageText.getPhotoList().size() > 0 || !("".equals(price) || "0".equals(price))) {

                                    } else {
                                        UIHelper.ToastUtil("您的问题已提交，稍后可进入个人中心->我的问答查看回答。");
                                        finish();
                                        return;
                                    }
                                    // Only reached when photos were attached; a free question
                                    // skips the payment step.
                                    if ((price == null || "".equals(price) || "0".equals(price))) {
                                        return;
                                    }
                                    // For a paid question, the user confirms the reward before the
                                    // payment menu opens.
                                    showIosDiaLog();
                                } else {
                                    // The server reported an error: close the dialog if one was
                                    // opened and show the server's message.
                                    if (imageText.getPhotoList().size() > 0) {
                                        dialog.dismiss();
                                    }
                                    UIHelper.ToastUtil(bean.getMessage());
                                }
                            }
                        });
            }
        }
    }

    private void ShowSelectPay() {
        menuWindow = new SelectPayButton(AskQuestionActivity.this, itemsOnClick);
        // Shows the pay menu at the bottom centre of the window, using rl_ask_show_pay as its
        // parent view.
        menuWindow.showAtLocation((View) findViewById(R.id.rl_ask_show_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void SubmitPhoto(String id, android.support.v7.app.AlertDialog dialog) {
        // Passes every selected photo path in imageText, together with the question id and the
        // dialog, to ImageLoader.uploadImg.
        ImageLoader.uploadImg(id, "content", dialog, this, imageText.getPhotoList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK is handled; the "select_result" path list replaces
        // the images shown in imageText.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                imageText.setPath(pathList);
            }
        }
    }

    @Override
    public void onClickItem(int itemPosition) {

    }
}
