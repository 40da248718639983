/*
 * Password reset screen shown inside UserCenterActivity. The SMS-code control checks that the
 * phone entry is 11 characters, starts a 60-second countdown on the handler and asks the server
 * for a resetPassword code. The submit button validates phone, code and new password, encodes the
 * password and calls resetPassWord. On success the fragment replaces itself in frame_user_center
 * with a LoginFragment, and server errors are toasted. The countdown state (time, handler,
 * runnable) is shared with getSmsCode, which resets and starts it.
 */
package com.zaltetor.topmaster.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 *    重置密码
 */

public class ForgetPwdFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.bt_getVerificationCode)
    TextView buttonSmsCode;
    @BindView(R.id.button_forget_pwd)
    Button button;
    @BindView(R.id.edit_forget_userName)
    EditText et_username;
    @BindView(R.id.edit_forget_pwd)
    EditText edit_reset_pwd;
    @BindView(R.id.edit_verification_code)
    EditText edit_Verification_Code;
    @BindView(R.id.back)
    TextView back;
    private String password,userName,smsCode;
    @Override
    public void lazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pwd, container, false);
        ((UserCenterActivity) getActivity()).setTitle("忘记密码");
        ButterKnife.bind(this,view);
        initData();
        return view;
    }
    private Handler handler = new Handler();
    /**
     * Seconds left on the resend countdown; getSmsCode resets it to 60 and each tick lowers it by
     * one.
     */
    private int time = 60;

    /**
     * Each tick lowers and displays time, then reposts itself one second later until time reaches
     * 0, when the resend text appears and the control becomes clickable again. Example: starting
     * at 60, the first tick shows 59 and the sixtieth shows 0 and stops.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            buttonSmsCode.setText(time+"");
            if (time<=0){
                buttonSmsCode.setText("点击重新发送");
                buttonSmsCode.setClickable(true);
            }else{
                handler.postDelayed(runnable, 1000);
            }
        }
    };
    private void initData() {
        button.setOnClickListener(this);
        buttonSmsCode.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_forget_pwd:
                resetPwd();
                break;
            case R.id.bt_getVerificationCode:
                getSmsCode();
                break;
            case R.id.back:
                getActivity().finish();
                break;
        }


    }

    private void resetPwd() {
        // Returns with no request when NetUtil reports no network; any message shown then is up to
        // NetUtil.
        if(!NetUtil.checkNetWork()){
            return;
        }
        smsCode = edit_Verification_Code.getText().toString().trim();
        password = edit_reset_pwd.getText().toString().trim();
        userName = et_username.getText().toString().trim();

        // Fields are checked in the order phone, code, password, so only the first empty one is
        // reported.
        if("".equals(userName)){
            UIHelper.ToastUtil1("手机号不能为空");
            return;
        }else if("".equals(smsCode)){
            UIHelper.ToastUtil1("验证码不能为空");
            return;
        }else if("".equals(password)){
            UIHelper.ToastUtil1("新密码不能为空");
            return;
        }

        final HashMap<String, String> map = new HashMap<>();
        map.put("loginName", userName);
        map.put("code", smsCode);
        // Only the form produced by EncodeUtils.getMD5Encode is sent, never the typed password
        // itself.
        map.put("password", EncodeUtils.getMD5Encode(password));

        ApiManager.getService()
                .resetPassWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean bean) {
                        if(bean.getError() ==0){
                            // replace keeps a single fragment in frame_user_center, and with no
                            // back-stack entry, Back does not return to this screen.
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            LoginFragment loginFragment = new LoginFragment();
                            transaction.replace(R.id.frame_user_center, loginFragment);
                            transaction.commit();
                        }else {
                            UIHelper.ToastUtil1(bean.getMessage());
                        }

                    }
                });
    }

    private void getSmsCode() {
        // Length is checked on the untrimmed text; any entry that is not exactly 11 characters is
        // rejected before the countdown or a request starts.
        if(et_username.getText().toString().length() != 11 ){
            UIHelper.ToastUtil1("请输入11位的手机号");
        }else{
            // The countdown and the disabled control start before the request is sent, so they run
            // even if the send fails.
            time = 60;
            buttonSmsCode.setText(time+"");
            buttonSmsCode.setClickable(false);
            handler.postDelayed(runnable, 1000);
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", et_username.getText().toString().trim());
            map.put("type", "resetPassword");

            ApiManager.getService()
                    .SmsRegister(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<InfoBean>() {

                        @Override
                        public void onSuccess(InfoBean bean) {
                            if (bean.getError() != 0) {
                                // When the server message equals this specific rate-limit text, a
                                // fixed retry-later hint is shown instead; other errors show the
                                // server message as is.
                                if ("触发业务流控".equals(bean.getMessage())){
                                    UIHelper.ToastUtil1("验证码请求次数过多,请一小时后重试");
                                }else {

                                    UIHelper.ToastUtil1(bean.getMessage());
                                }
                            }
                        }
                    });
        }

    }
}
