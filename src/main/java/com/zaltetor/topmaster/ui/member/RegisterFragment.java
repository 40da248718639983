/*
 * Registers a new account from a phone number, SMS code, password, optional invite code and
 * optional nickname. The code button starts a sixty-second countdown on a Handler and requests an
 * SMS. The register button checks the fields in a fixed order and sends a hashed password to the
 * server. On success it swaps this fragment for LoginFragment in the same container. Views are
 * bound in onCreateView, and onDestroyView stops the countdown so it no longer updates the button.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.share.login.LoginApi;
import com.zaltetor.topmaster.share.login.OnLoginListener;
import com.zaltetor.topmaster.share.login.UserInfo;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.edit_register_userName)
    EditText editUserName;
    @BindView(R.id.getVerificationCode)
    Button getVerificationCode;
    @BindView(R.id.edit_register_code)
    EditText registerCode;
    @BindView(R.id.edit_forget_pwd)
    EditText edit_forget_pwd;
    @BindView(R.id.edit_forget_pwd_again)
    EditText edit_forget_pwd_again;
    @BindView(R.id.register_app_xieyi)
    TextView tv_app_xieyi;
    @BindView(R.id.edit_forget_yqm)
    EditText edit_forget_yqm;

    @BindView(R.id.edit_nike_name)
    EditText et_nikeName;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.back)
    TextView back;

    UserCenterActivity userCenter;

    private Handler handler = new Handler();
    /**
     * Seconds left before the code button can be pressed again; reset to 60 each time a code is
     * requested.
     */
    private int time = 60;

    /**
     * Runs once a second: decrements time, shows it on the button and reposts itself until time
     * reaches 0. At that point it restores the resend text and makes the button clickable.
     * Starting from 60 that is sixty ticks, about a minute.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time = time - 1;
            getVerificationCode.setText(time + "s");
            if (time <= 0) {
                getVerificationCode.setText("点击重新发送");
                getVerificationCode.setClickable(true);
            } else {
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);

        ButterKnife.bind(this, view);
        lazyLoad();
        back.setOnClickListener(this);
        return view;
    }

    @Override
    public void lazyLoad() {

        // Stores a new RegisterFragment instance in UIHelper.mFragment, not this one.
        UIHelper.mFragment = new RegisterFragment();

    }

    @OnClick(R.id.register_app_xieyi)
    void openxieyi(final View view) {

    }

    /**
     * Without a network the click does nothing. Otherwise the checks run in order: phone,
     * password, code, matching passwords, agreement box. The first one that fails shows a toast
     * and stops.
     */
    @OnClick(R.id.button_register_register)
    void Register(final View view) {
        //注册
        if (!NetUtil.checkNetWork()) {
            return;
        } else {
            // Password and repeated password are compared untrimmed, while the SMS code is
            // trimmed.
            String password = edit_forget_pwd.getText().toString();
            String againPwd = edit_forget_pwd_again.getText().toString();
            String userName = editUserName.getText().toString();
            String smsCode = registerCode.getText().toString().trim();
            if (userName.isEmpty()) {
                UIHelper.ToastUtil1("手机号不能为空");
                return;
            } else if (password.isEmpty()) {
                UIHelper.ToastUtil1("密码不能为空");
                return;
            } else if (smsCode.isEmpty()) {
                UIHelper.ToastUtil1("验证码不能为空");
                return;
            } else if (!againPwd.equals(password)) {
                UIHelper.ToastUtil1("二次输入密码不一致");
                return;
            } else if (!checkBox.isChecked()) {
                UIHelper.ToastUtil1("请勾选协议");
                return;
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("loginName", userName);
                // The server receives the password only as the result of EncodeUtils.getMD5Encode.
                map.put("password", EncodeUtils.getMD5Encode(password));
                map.put("smsCode", smsCode);
                // The invite code is sent as typed, even when empty.
                map.put("invite", edit_forget_yqm.getText().toString());
                String nikeName = et_nikeName.getText().toString().trim();
                // The nickname is optional. When given, its trimmed length must be 2 to 8, so a
                // 2-character name passes and a 9-character one is rejected, but the untrimmed
                // text is what gets sent.
                if (!nikeName.isEmpty()) {
                    if(nikeName.length()< 2 || nikeName.length()>8){
                        UIHelper.ToastUtil1("昵称不合适");
                        return;
                    }
                    map.put("nickName", et_nikeName.getText().toString());
                }

                ApiManager.getService().UserRegister(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                // Error 0 means success: the user is told to log in and
                                // LoginFragment replaces this fragment in frame_user_center. Any
                                // other code shows the server message.
                                if (infoBean.getError() == 0) {

                                    Snackbar.make(view, "注册成功，请登录", Snackbar.LENGTH_SHORT).show();
                                    FragmentManager manager = getFragmentManager();
                                    FragmentTransaction transaction = manager.beginTransaction();
                                    transaction.replace(R.id.frame_user_center, new LoginFragment());
                                    transaction.commit();
                                } else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                                // The keyboard is hidden after either outcome.
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit_forget_pwd.getWindowToken(), 0);
                            }

                        });


            }
        }


    }

    @OnClick(R.id.getVerificationCode)
    void getVerificationCode(final View view) {

        // The length check uses the untrimmed text, while the trimmed text is sent as phone. For
        // example, eleven digits plus a trailing space give twelve characters and fail the check.
        if (editUserName.getText().toString().length() != 11) {
            UIHelper.ToastUtil1("请输入11位的手机号");
        } else {
            // The countdown starts before the request is sent and runs whatever the server
            // answers.
            time = 60;
            getVerificationCode.setText(time + "s");
            getVerificationCode.setClickable(false);
            handler.postDelayed(runnable, 1000);

            HashMap<String, String> map = new HashMap<>();
            map.put("phone", editUserName.getText().toString().trim());

            ApiManager.getService().SmsRegister(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<InfoBean>() {
                        @Override
                        public void onSuccess(InfoBean infoBean) {
                            // Only errors produce a toast. One specific server message is replaced
                            // by a local one asking the user to retry later, and any other is
                            // shown as given.
                            if (infoBean.getError() != 0) {
                                if ("触发业务流控".equals(infoBean.getMessage())) {
                                    Toast.makeText(Application.getInstance(), "验证码请求次数过多,请一小时后重试", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(Application.getInstance(), infoBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    });

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable stops the countdown from touching the button after the
        // view is gone.
        handler.removeCallbacks(runnable);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    /**
     * Builds a LoginApi over userCenter for the given platform and starts it with the fragment's
     * context. Both listener callbacks return true without using their arguments.
     */
    private void login(String platformName) {
        LoginApi api = new LoginApi(userCenter);
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {

                return true;
            }

            @Override
            public boolean onRegister(UserInfo info) {

                return true;
            }
        });
        api.login(getContext());
    }
}
