/*
 * Login screen shown inside UserCenterActivity: it binds its views through ButterKnife, pre-fills
 * the last account name, and marks the last third-party login option. From there it either posts a
 * login with an MD5-hashed password to the server or starts a LoginApi social-login flow. Two
 * private preference files carry state across visits: "oldloginName" keeps the name saved after a
 * successful password login, and "oldlogin" keeps the key "old" written by the QQ, WeChat and
 * Weibo taps. On success it stores session data through UserUtils and finishes the activity.
 * Register and forgot-password swap other fragments into frame_user_center.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.share.login.LoginApi;
import com.zaltetor.topmaster.share.login.OnLoginListener;
import com.zaltetor.topmaster.share.login.UserInfo;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆页面
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Clicks reach clickButton through LoginFragment_ViewBinding; the background switches to the
     * selected drawable once the name field holds text.
     */
    @BindView(R.id.button_login_login)
    Button buttonLogin;
    @BindView(R.id.edit_login_userName)
    EditText et_userName;

    @BindView(R.id.edit_login_pwd)
    EditText pwd;

    @BindView(R.id.tv_login_forget_pwd)
    TextView forgetPwd;
    /**
     * The three icons start the QQ, WeChat and Weibo flows through onClick.
     */
    @BindView(R.id.iv_login_qq)
    ImageView iv_login_qq;
    @BindView(R.id.iv_login_wx)
    ImageView iv_login_wx;
    @BindView(R.id.iv_login_wb)
    ImageView iv_login_wb;
    String type;
    /**
     * Labels for the last-used third-party login; initView turns the background and text of the
     * labels not last used to the translate colour.
     */
    @BindView(R.id.iv_login_qqs)
    TextView tv_oldlogin_qq;
    @BindView(R.id.iv_login_wxs)
    TextView tv_oldlogin_wx;
    @BindView(R.id.iv_login_wbs)
    TextView tv_oldlogin_wb;

    /**
     * File "oldloginName", key "name": the account of the last successful password login, read
     * back by initView.
     */
    SharedPreferences sp;
    /**
     * File "oldlogin", key "old": "0", "1" or "2" for the last QQ, WeChat or Weibo tap, read by
     * initView.
     */
    SharedPreferences sharedp;
    @BindView(R.id.img_clear)
    ImageView img_clear;
    /**
     * edit is used only in onSuccess; onClick creates a fresh edits on every click.
     */
    SharedPreferences.Editor edit;
    SharedPreferences.Editor edits;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_user_login, container, false);
        // Binding must come before any bound field is touched; every listener registration below
        // relies on it.
        ButterKnife.bind(this, inflate);
        sp =getActivity(). getSharedPreferences("oldloginName",Context.MODE_PRIVATE);
        sharedp =getActivity(). getSharedPreferences("oldlogin",Context.MODE_PRIVATE);

        //第三方登陆
        forgetPwd.setOnClickListener(this);
        // The forget-password label, the three social icons and the clear button all go to
        // onClick, which switches on view id. The login button and the register text use @OnClick
        // instead.
        iv_login_qq.setOnClickListener(this);
        iv_login_wx.setOnClickListener(this);
        iv_login_wb.setOnClickListener(this);
        img_clear.setOnClickListener(this);

        // The hint is wrapped in a 15dp AbsoluteSizeSpan (true means dip units), so it keeps that
        // size whatever text size the field uses.
        SpannableString ss=new SpannableString("用户名/手机");
        AbsoluteSizeSpan ass= new AbsoluteSizeSpan(15,true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_userName.setHint(new SpannableString(ss));

        SpannableString ssPwd=new SpannableString("密码");
        AbsoluteSizeSpan ssPwds= new AbsoluteSizeSpan(15,true);
        ssPwd.setSpan(ssPwds, 0, ssPwd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pwd.setHint(new SpannableString(ssPwd));

        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" gives length 1 and the selected drawable; deleting back
                // to empty restores btn_loading.
                if (s.length() > 0) {
                    buttonLogin.setBackgroundResource(R.drawable.btn_loading_selected);
                } else {
                    buttonLogin.setBackgroundResource(R.drawable.btn_loading);
                }
            }
        });

        return inflate;
    }

    /**
     * initView runs on every onStart, so coming back from another screen reloads the saved name
     * and the last-login marks.
     */
    @Override
    public void onStart() {
        super.onStart();
        initView();
    }

    /**
     * Fills the name field from "oldloginName" and sets the clear icon's visibility. It then reads
     * "old" from "oldlogin" to decide which last-login labels to fade out.
     */
    private void initView() {
        String type;
        String name = sp.getString("name", "");
        et_userName.setText(name);
        Editable text = et_userName.getText();
        int length = text.length();
        // Puts the caret at the end of the pre-filled name, e.g. after the fifth character of
        // "alice".
        Selection.setSelection(text,length);
        if(et_userName.getText().length()> 0){
            img_clear.setVisibility(View.VISIBLE);
        }else{
            img_clear.setVisibility(View.GONE);
        }
        // 上次登陆的方式保持可见，其余隐藏
        type = sharedp.getString("old", "");
        // "" fades all three labels; "0" keeps QQ, "1" keeps WeChat and "2" keeps Weibo. Any other
        // value matches no case and leaves the labels unchanged.
        switch (type){
            case "":
                tv_oldlogin_qq.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
                tv_oldlogin_wx.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
                tv_oldlogin_wb.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_qq.setTextColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_wx.setTextColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_wb.setTextColor(getActivity().getResources().getColor(R.color.translate));;

                break;
            case "0":
                tv_oldlogin_wx.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_wb.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_wx.setTextColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_wb.setTextColor(getActivity().getResources().getColor(R.color.translate));;
                break;
            case "1":
                tv_oldlogin_qq.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_wb.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_qq.setTextColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_wb.setTextColor(getActivity().getResources().getColor(R.color.translate));;
                break;   case "2":
                tv_oldlogin_qq.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_wx.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_qq.setTextColor(getActivity().getResources().getColor(R.color.translate));;
                tv_oldlogin_wx.setTextColor(getActivity().getResources().getColor(R.color.translate));;
                break;
        }


    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Both fields are trimmed, and the account is checked before the password. For example, a name
     * of " bob " with an empty password shows "请输入密码". Only the MD5 of the trimmed password is
     * passed on.
     */
    @OnClick(R.id.button_login_login)
    void clickButton(View v) {
        String userName = et_userName.getText().toString().trim();
        String userPwd = pwd.getText().toString().trim();

        if (userName.isEmpty()) {
            UIHelper.ToastUtil("请输入账号");
            return;
        } else {
            if (userPwd.isEmpty()) {
                UIHelper.ToastUtil("请输入密码");
                return;
            } else {
                // Inside this branch the name pwd means the hashed string, not the EditText field.
                String pwd = EncodeUtils.getMD5Encode(userPwd);
                //执行登录请求
                Login(userName, pwd);

            }

        }
    }


    /**
     * 去注册页
     */
    @OnClick(R.id.text_login_register)
    void register(View v) {
        // Replaces the login fragment in frame_user_center without adding it to the back stack.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_user_center, new RegisterFragment());
        transaction.commit();
    }


    /**
     * Sends the request only when NetUtil.checkNetWork() returns true; otherwise the method
     * returns with no change to the screen.
     */
    private void Login(final String userName, final String userPwd) {
        if (NetUtil.checkNetWork()) {
            buttonLogin.setText("登陆中...");
            Map<String, String> params = new HashMap<>();
            params.put("loginName", userName);
            params.put("password", userPwd);
            // Device details are sent as strings; for example, SDK level 28 becomes "28". The
            // clientId comes from the push SDK for the application context.
            params.put("sdk", Build.VERSION.SDK_INT+"");
            params.put("phoneName", Build.MODEL);
            params.put("type", "android");
            params.put("clientId",PushManager.getInstance().getClientid(Application.getInstance()));
            // The request runs on the io scheduler and its result arrives on the main thread, so
            // onSuccess can update views directly.
            ApiManager.getService().login(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean loginBean) {
                            // An error code of 0 marks success; any other code takes the failure
                            // branch.
                            if (loginBean.getError() == 0) {
                                // Saving the name here is what lets initView pre-fill it on the
                                // next visit.
                                edit = sp.edit();

                                edit.putString("name", userName);
                                edit.commit();
                                UserUtils.setOldLogintype(userName);
                                UserUtils.setVirtualbalancenumber(loginBean.getCoin());
                                LogUtil.i("LoginBean", loginBean.toString());
                                //隐藏软盘
                                InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                m.hideSoftInputFromWindow(et_userName.getWindowToken(), 0);
                                //登陆成功
                                buttonLogin.setText("登陆成功");

                                // The cast assumes the host activity is a UserCenterActivity.
                                UserCenterActivity activity = (UserCenterActivity) getActivity();
                                activity.setTitleGone();
                                // Session data (cookie, investor type, icon URL, hashed password,
                                // guide size 1) is stored before finish() closes the host
                                // activity.
                                UserUtils.storeCookie(loginBean);
                                UserUtils.setinvestortype(loginBean.getAssess());
                                UserUtils.setusericon("http://www.app-host.example/"+loginBean.getUserIcon());
                                UserUtils.storePwd(userPwd);
                                UserUtils.setGuideSize(1);
                                getActivity().finish();

                            } else {
                                // On failure the button text goes back to "登陆", the server's
                                // message is shown, and the password field is cleared for
                                // re-entry.
                                buttonLogin.setText("登陆");
                                UIHelper.ToastUtil1(loginBean.getMessage());
                                pwd.setText(null);
                                buttonLogin.setClickable(true);
                            }
                        }
                    });
        }
    }
    @Override
    public void onClick(View v) {
        // Every click commits this editor at the end, even for forget-password and clear, which
        // write nothing.
        edits = sharedp.edit();
        switch (v.getId()) {
            case R.id.tv_login_forget_pwd:
                //忘记密码
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_user_center, new ForgetPwdFragment());
                transaction.commit();
                break;
            case R.id.iv_login_qq:
                //qq登陆
                login("QQ");
                // The platform marker is written right after the flow starts, not after it
                // succeeds.
                edits.putString("old","0");
                UserUtils.setOldLogintype("0");
                break;
            case R.id.iv_login_wx:
                //微信登陆
                login("Wechat");
                UserUtils.setOldLogintype("1");
                edits.putString("old","1");
                break;
            case R.id.iv_login_wb:
                //微博登陆
                login("SinaWeibo");
                edits.putString("old","2");
                UserUtils.setOldLogintype("2");
                break;
            case R.id.img_clear:
                et_userName.setText("");
                img_clear.setVisibility(View.GONE);
                break;
        }
        edits.commit();
    }
    /**
     * Runs a LoginApi flow for a platform name ("QQ", "Wechat" or "SinaWeibo"); both listener
     * callbacks only return true.
     */
    private void login(String platform) {
        LoginApi api = new LoginApi(getActivity());
        //设置登陆的平台后执行登陆的方法
        api.setPlatform(platform);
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
