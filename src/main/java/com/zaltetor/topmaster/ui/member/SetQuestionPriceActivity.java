/*
 * Lets the user enter a question price and sends it to the server when the toolbar's submit action
 * fires. The input is trimmed and rejected when it is empty or when a leading zero is followed by
 * more characters. Any other input is sent with the "setAskPrice" action; the request runs on an
 * IO thread and its result is handled on the main thread.
 */
package com.zaltetor.topmaster.ui.member;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 *         填写提问价格的界面
 */

public class SetQuestionPriceActivity extends BaseSwipeActivity {

    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;

    @BindView(R.id.et_price)
    EditText etPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_price;
    }

    @Override
    protected void initView() {
        toolBarView.setOnSubmitClickListener(view -> {
            String trim = etPrice.getText().toString().trim();
            if ("".equals(trim)) {
                UIHelper.ToastUtil("价格不能为空");
            } else {
                // The empty check above guarantees at least one character, so taking the first
                // character cannot go out of range.
                String fir = trim.substring(0, 1);
                Log.i("fir", "" + fir);
                // "0" alone passes, while "05" or "0.5" is rejected, because a first character of
                // 0 with anything after it fails.
                if ("0".equals(fir) && trim.length() > 1) {
                    UIHelper.ToastUtil("价格输入有误");
                } else {
                    ApiManager.getService().setQusetionPrice("setAskPrice", trim)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetSubscriber<InfoBean>() {
                                @Override
                                public void onSuccess(InfoBean infoBean) {
                                    // A nonzero error code only adds a toast. finish runs in both
                                    // cases, so the screen closes after any response that reaches
                                    // onSuccess.
                                    if (infoBean.getError() != 0) {
                                        UIHelper.ToastUtil(infoBean.getMessage());
                                    }
                                    finish();
                                }
                            });
                }
            }
        });
    }
}
