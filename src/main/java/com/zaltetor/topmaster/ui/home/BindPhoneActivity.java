/*
 * Lets the user bind a phone number. The user enters an 11-character number and requests an SMS
 * code, which starts a 60-second countdown on the request button, then submits the number and code
 * to the bind endpoint. On success it saves the phone number, and the "userId" intent extra if one
 * was passed, then closes. The click handler and the countdown runnable share `time` and the
 * button state.
 */
package com.zaltetor.topmaster.ui.home;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号界面
 */
public class BindPhoneActivity extends BaseSwipeActivity {
    @BindView(R.id.edit_bind_phone)
    EditText editPhone;
    @BindView(R.id.getVerificationCode)
    Button getVerificationCode;
    @BindView(R.id.edit_bind_phone_code)
    EditText bindCode;
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.button_bind_bind)
    Button button_bind;
    private String userId;
    private Handler handler=new Handler();
    /**
     * Seconds left before a new code may be requested. It is reset to 60 on each request and
     * lowered by one on every runnable tick.
     */
    private int time=60;
    /**
     * Runs once a second on the main thread. Starting from 60, the first tick shows "59s". At 0 it
     * shows the resend label and makes the button clickable again. Otherwise it reposts itself, so
     * the chain ends on its own after 60 ticks.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            time--;
            getVerificationCode.setText(time+"s");
            if(time<=0){
                getVerificationCode.setText("点击重新发送");
                getVerificationCode.setClickable(true);
            }else {
                handler.postDelayed(runnable,1000);
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        toolBarView.setFinishClickListener(view -> finish());
        initData();
    }

    private void initData() {
        userId=getIntent().getStringExtra("userId");
    }

    @OnClick(R.id.getVerificationCode)
    void getVerificationCode(View view){
        // Only the length of the raw text is checked here. Its characters are not validated.
        if(editPhone.getText().toString().length()!=11){
            UIHelper.ToastUtil("请输入11位的手机号");
        }else{
            // The countdown starts before the request is sent and does not depend on its result.
            // The button stays unclickable until the runnable reaches 0.
            time=60;
            getVerificationCode.setText(time+"s");
            getVerificationCode.setClickable(false);
            handler.postDelayed(runnable,1000);
            HashMap<String,String> map=new HashMap<>();
            map.put("phone",editPhone.getText().toString().trim());
            ApiManager.getService().SmsRegister(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<InfoBean>() {
                        @Override
                        public void onSuccess(InfoBean infoBean) {
                            // A nonzero error means failure, and success shows nothing. The
                            // server's rate-limit message is swapped for a hint to retry in an
                            // hour, and any other message is shown as is.
                            if(infoBean.getError()!=0){
                                if("触发业务流控".equals(infoBean.getMessage())){
                                    UIHelper.ToastUtil1("验证码请求次数过多,请一小时后重试");
                                }else{
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        }
                    });
        }

    }


    @OnClick(R.id.button_bind_bind)
    void bind(View view) {
        // With no network the method does nothing and shows no message.
        if (NetUtil.checkNetWork()) {
            String smsCode = bindCode.getText().toString().trim();
            final String phone = editPhone.getText().toString().trim();
            // The map is built before validation but is only sent when neither the phone nor the
            // code is empty.
            HashMap<String, String> map = new HashMap<>();
            map.put("phoneNumber", phone);
            map.put("smsCode", smsCode);
            if (phone.isEmpty()) {
                UIHelper.ToastUtil("手机号不能为空");
            } else if (smsCode.isEmpty()) {
                UIHelper.ToastUtil("验证码不能为空");
            } else {
                ApiManager.getService().bindPhone(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new NetSubscriber<InfoBean>() {
                            @Override
                            protected void onSuccess(InfoBean infoBean) {
                                if (infoBean.getError() == 0) {
                                    // userId comes from the optional intent extra, so the
                                    // third-party login id is stored only when the caller supplied
                                    // it.
                                    if(userId!=null){
                                        UserUtils.setLoginThreeId(userId);
                                    }
                                    UserUtils.setPhoneNumber(phone);
                                    finish();
                                    UIHelper.ToastUtil("手机号绑定成功");
                                } else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        });
            }
        }
    }
}
