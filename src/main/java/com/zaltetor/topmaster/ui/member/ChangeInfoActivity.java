/*
 * Lets the user edit either the nickname or the profile introduction on one screen, chosen by the
 * "type" intent extra. The submit button trims the text, rejects empty input, and sends it to
 * updateUserName or updateUserIntroduction. On an error-free reply the new value is saved through
 * UserUtils and the activity finishes; otherwise the server message is toasted.
 */
package com.zaltetor.topmaster.ui.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 *  修改昵称/个人简介
 */
public class ChangeInfoActivity extends BaseSwipeActivity implements View.OnClickListener {
    @BindView(R.id.et_change_info)
    EditText et_change_info;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.back)
    ImageView img_back;
    /**
     * type comes from the launching intent; name holds the last submitted text.
     */
    private String type,name;
    @Override
    protected int getLayoutId() {
        return  R.layout.activity_change_info;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        bt_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                name = et_change_info.getText().toString().trim();
                // The check runs after trim, so input made only of spaces counts as empty.
                if(name.isEmpty()){
                    UIHelper.ToastUtil1("信息不能为空");
                    return;
                }
                // Only the exact value "name" selects the nickname call; any other type, including
                // null when the extra is absent, updates the introduction.
                if("name".equals(type)){
                    changeName(name);
                }else {
                    changeIntroduction(name);
                }
                break;
            case R.id.back:
                finish();
                break;
        }

    }

    private void changeIntroduction(final String name) {
        ApiManager.getService().updateUserIntroduction(name)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NetSubscriber<InfoBean>() {
            @Override
            public void onNext(InfoBean bean) {
                if(bean.getError() !=0){
                    UIHelper.ToastUtil1(bean.getMessage());
                    return;
                }else {
                    // The local copy is updated only after the server accepts the change, so the
                    // stored value follows the server.
                    UserUtils.setIntroduction(name);
                    finish();
                }
            }
        });
    }

    private void changeName(final String name) {
         ApiManager.getService().updateUserName(name)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new NetSubscriber<InfoBean>() {
                     @Override
                     public void onNext(InfoBean bean) {
                         // Unlike the introduction path, this one checks for a null body and shows
                         // a toast with a null message instead of throwing.
                         if(bean == null || bean.getError() != 0){
                             UIHelper.ToastUtil1(bean == null ? null : bean.getMessage());
                         }else {
                             UserUtils.setusername(name);
                             finish();
                         }
                     }
                 });
    }
}
