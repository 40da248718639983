/*
 * Shows the account page: a logged-out panel with login and register, or a logged-in panel with
 * name, introduction, avatar and up to two privileged teachers. Which panel shows follows whether
 * UserUtils holds a user id, checked in onCreateView's lazyLoad, onStart and onResume. Each check
 * that finds an id fetches the profile and the privileged list, so a first display sends both
 * requests three times. Both responses arrive on the main thread and write straight into the bound
 * views, and the privileged rows are kept in listDatas for the teacher taps. Menu taps go through
 * onClick, which sends logged-out users to login for most entries.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.dynamic.MyDynamicActivity;
import com.zaltetor.topmaster.ui.home.bean.MyPrivileged;
import com.zaltetor.topmaster.ui.task.TaskCenterActivity;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.ToastUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心页面
 *
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.my_subscribe)
    LinearLayout mySubscribe;//我的关注
    @BindView(R.id.isVerification)
    ImageView isTeacher;//老师认证标识
    @BindView(R.id.indicating_arrow)
    ImageView indicating_arrow;//箭头
    @BindView(R.id.textView4)
    TextView textView4;  //我的话题
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;  //我的简介
    @BindView(R.id.my_vip)
    LinearLayout lin_vip;  //开通VIP
    @BindView(R.id.my_privileged)
    LinearLayout myprivileged;  //我的特权
    @BindView(R.id.my_account)
    LinearLayout lin_my_account;//我的账户

    @BindView(R.id.my_order)
    LinearLayout lin_my_order;  //我的订单
    @BindView(R.id.username)
    TextView userName;//用户名

    @BindView(R.id.myinfo)
    LinearLayout myinfo;//个人信息
    @BindView(R.id.icon)
    ImageView icon;//头像

    @BindView(R.id.task_centre)
    LinearLayout task_centre;//任务中心
    @BindView(R.id.myfavorite)
    LinearLayout lin_myfavorite;//我的收藏

    @BindView(R.id.privileged_content)
    LinearLayout privileged_layout;//特权展开内容
    /**
     * Panel shown while a user id is stored; getIsLogin switches it against lin_notlogin.
     */
    @BindView(R.id.lin_loginning)
    LinearLayout lin_loginning;

    @BindView(R.id.lin_notlogin)
    LinearLayout lin_notlogin;

    @BindView(R.id.help_feedback)
    LinearLayout lin_help_feedback;

    @BindView(R.id.img_one_icon)
    ImageView img_caihongicon;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.tv_one_teachername)
    TextView tv_oneteachername;
    @BindView(R.id.img_two_icon)
    ImageView img_twoicon;
    @BindView(R.id.img_three_icon)
    ImageView img_threeicon;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.btn_register)
    TextView btn_register;

    /**
     * The first and second privileged-teacher rows; getPrivilegedmsg shows or hides them by how
     * many entries came back.
     */
    @BindView(R.id.lin_oneteachericon)
    LinearLayout lin_one;
    @BindView(R.id.lin_twoteachericon)
    LinearLayout lin_two;
    @BindView(R.id.tv_two_teachername)
    TextView tv_twoteachername;
    @BindView(R.id.tv_fansnumber)
    TextView tv_fansnumber;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.ll_online_service)
    LinearLayout ll_online_service;
    @BindView(R.id.ll_AboutOur)
    LinearLayout AboutOur;

    /**
     * Holds the entries from the last successful getPrivilegedmsg response; the two teacher taps
     * read entries 0 and 1 from it.
     */
    List<MyPrivileged.Message> listDatas = new ArrayList<>();
    /**
     * Whether privileged_layout is expanded; only privileged() flips it.
     */
    Boolean isopen = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        ButterKnife.bind(this, view);
        // These seven rows have no bound field, so their listeners are set by id; all of them
        // route to onClick.
        view.findViewById(R.id.my_question).setOnClickListener(this);
        view.findViewById(R.id.my_optional).setOnClickListener(this);
        view.findViewById(R.id.my_live).setOnClickListener(this);
        view.findViewById(R.id.my_topic).setOnClickListener(this);
        view.findViewById(R.id.topic).setOnClickListener(this);
        view.findViewById(R.id.operation).setOnClickListener(this);
        view.findViewById(R.id.my_operation).setOnClickListener(this);
        // lazyLoad runs after ButterKnife.bind because initView uses the bound fields, which are
        // null before binding.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        initView();
    }

    /**
     * Switches between lin_notlogin and lin_loginning by the stored user id. The logged-out branch
     * also resets the avatar and hides both teacher rows; the logged-in branch leaves those to
     * getNetData and getPrivilegedmsg.
     */
    public void getIsLogin() {
        if (UserUtils.readUserId() == null) {
            icon.setImageResource(R.mipmap.icon_touxiang);
            lin_notlogin.setVisibility(View.VISIBLE);
            lin_loginning.setVisibility(View.GONE);
            lin_one.setVisibility(View.GONE);
            lin_two.setVisibility(View.GONE);
        } else {
            lin_notlogin.setVisibility(View.GONE);
            lin_loginning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the verification badge, points the remaining menu rows at onClick, then applies the
     * login state and, with a user id, starts both requests.
     */
    private void initView() {
        // The badge is set only here, once per view creation, while onResume checks role 3 again
        // each time for my_live and my_topic.
        if (UserUtils.isUserInRole(3)) {
            isTeacher.setVisibility(View.VISIBLE);
        } else {
            isTeacher.setVisibility(View.GONE);
        }
        mySubscribe.setOnClickListener(this);
        icon.setOnClickListener(this);
        AboutOur.setOnClickListener(this);
        myinfo.setOnClickListener(this);
        ll_online_service.setOnClickListener(this);
        lin_vip.setOnClickListener(this);
        lin_my_account.setOnClickListener(this);
        lin_my_order.setOnClickListener(this);
        lin_myfavorite.setOnClickListener(this);
        lin_help_feedback.setOnClickListener(this);
        textView4.setOnClickListener(this);
        task_centre.setOnClickListener(this);
        getIsLogin();
        if (UserUtils.readUserId() != null) {
            //网络请求
            getNetData();
            getPrivilegedmsg();
        }

    }

    /**
     * Repeats the login check and both requests each time the fragment starts again, for example
     * on returning from a login screen it launched.
     */
    @Override
    public void onStart() {
        super.onStart();
        getIsLogin();
        if (UserUtils.readUserId() != null) {
            //网络请求
            getNetData();
            getPrivilegedmsg();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a teacher has lives and topics of their own to publish.
        getView().findViewById(R.id.my_live).setVisibility(UserUtils.isUserInRole(3) ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.my_topic).setVisibility(UserUtils.isUserInRole(3) ? View.VISIBLE : View.GONE);
        getIsLogin();
        if (UserUtils.readUserId() != null) {
            //网络请求
            getNetData();
            getPrivilegedmsg();
        }
        // An empty or unset stored name, or an empty introduction, falls back to fixed placeholder text.
        if (UserUtils.getusername() == null || "".equals(UserUtils.getusername())) {
            userName.setText("三国第一名将---赵二虎");
        } else {
            // After a successful getNetData the name is stored through setusername, so a later
            // onResume shows the server name rather than the placeholder; on the first resume the
            // stored value stays until the response overwrites the view.
            userName.setText(UserUtils.getusername());
        }
        if ("".equals(UserUtils.getIntroduction())) {
            tv_jianjie.setText("我自横刀向天笑，早日解套早睡觉");
        } else {
            tv_jianjie.setText(UserUtils.getIntroduction());
        }
    }

    /**
     * 用户信息
     */
    public void getNetData() {
        // Fetches the profile for the stored user id on an io thread and handles it on the main
        // thread. On error code 0 it shows the name and avatar, stores the name and updates the
        // cookie from the response; any other code toasts the server message and changes nothing.
        ApiManager.getService()
                .getUserBean(UserUtils.readUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<UserBean>() {

                    @Override
                    public void onSuccess(UserBean userBean) {
                        LogUtil.i("userBean", userBean.toString());
                        if (userBean.getError() == 0) {
                            userName.setText(userBean.getRows().getUserName());
                            // getUserIcon is treated as a path relative to the fixed server
                            // prefix.
                            String iconUrl = "http://www.stockapp.example/" + userBean.getRows().getUserIcon();
                            GlideUtils.loadImage(Application.getInstance().getBaseContext(), iconUrl, icon);
                            UserUtils.setusername(userBean.getRows().getUserName());
                            UserUtils.updateCookie(userBean);
                        } else {
                            UIHelper.ToastUtil(userBean.getMessage());
                        }

                    }
                });
    }

    /**
     * 获取特权信息
     */
    private void getPrivilegedmsg() {
        // Loads the privileged teachers for the stored user id on an io thread and shows at most
        // the first two on the main thread.
        ApiManager.getService().getprivilegedmsg(UserUtils.readUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<MyPrivileged>() {
                    @Override
                    protected void onSuccess(MyPrivileged myPrivileged) {
                        // On a non-zero error code nothing is cleared, so listDatas and both rows
                        // keep what the previous response set.
                        if (myPrivileged.getError() == 0) {
                            listDatas.clear();
                            // Null rows leave listDatas empty, which leads to the branch that
                            // hides both teacher rows.
                            if (myPrivileged.getRows() != null) {
                                listDatas.addAll(myPrivileged.getRows());
                            }
                            LogUtil.i("success", listDatas.size());
                            if (listDatas != null && listDatas.size() > 0) {
                                // Example: one entry shows lin_one and hides lin_two; three
                                // entries show entries 0 and 1, and the third is not displayed.
                                if (listDatas.size() >= 1 && listDatas.size() < 2) {
                                    lin_one.setVisibility(View.VISIBLE);
                                    lin_two.setVisibility(View.GONE);
                                    GlideUtils.loadImage(getActivity(), "http://www.stockapp.example/" + listDatas.get(0).getFavicon(), img_twoicon);
                                    tv_oneteachername.setText(listDatas.get(0).getNickName());

                                } else if (listDatas.size() >= 2) {
                                    lin_one.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(getActivity(), "http://www.stockapp.example/" + listDatas.get(0).getFavicon(), img_twoicon);
                                    tv_oneteachername.setText(listDatas.get(0).getNickName());
                                    lin_two.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(getActivity(), "http://www.stockapp.example/" + listDatas.get(1).getFavicon(), img_threeicon);
                                    tv_twoteachername.setText(listDatas.get(1).getNickName());
                                }
                            } else {
                                lin_one.setVisibility(View.GONE);
                                lin_two.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // intent stays null for cases that start nothing (icon, back and unknown ids), so the
        // check at the end skips startActivity for them.
        Intent intent = null;
        switch (view.getId()) {
            //头像
            case R.id.icon:
                // initView's listener replaces the one @OnClick set, so the tap is passed on here.
                onclickicon();
                break;
            case R.id.back:
                getActivity().finish();
                break;
            //我的关注
            case R.id.my_subscribe:
                // Logged out: type 1 makes UserCenterActivity show the login screen instead of the
                // requested page; the same pattern repeats in each login-gated case below.
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MoreTeacherActivity.class);
                    intent.putExtra("type", "myTeacher");
                }
                break;
            //我的话题
            case R.id.textView4:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MyDynamicActivity.class);
                }
                break;
            //开通VIP
            case R.id.my_vip:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), OpenUpVipActivity.class);
                }
                break;
            //我的直播 (teachers)
            case R.id.my_live:
                // my_live, my_topic, topic and operation open MyContentActivity without a login
                // check; the string type extra is the only difference between these launches.
                intent = new Intent(getActivity(), MyContentActivity.class);
                intent.putExtra("type", "teacherLive");
                break;
            //发布话题 (teachers): their topic list, to add and edit
            case R.id.my_topic:
                intent = new Intent(getActivity(), MyContentActivity.class);
                intent.putExtra("type", "teacherTopic");
                break;
            //话题
            case R.id.topic:
                intent = new Intent(getActivity(), MyContentActivity.class);
                intent.putExtra("type", "topic");
                break;
            //操盘
            case R.id.operation:
                intent = new Intent(getActivity(), MyContentActivity.class);
                intent.putExtra("type", "operation");
                break;
            //我的操盘
            case R.id.my_operation:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MyContentActivity.class);
                    intent.putExtra("type", "myOperation");
                }
                break;
            //我的自选
            case R.id.my_optional:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MyContentActivity.class);
                    intent.putExtra("type", "optional");
                }
                break;
            //我的订单
            case R.id.my_order:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MyBuyActivity.class);
                }
                break;
            //我的收藏
            case R.id.myfavorite:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MyFavoriteActivity.class);
                }
                break;
            //任务中心
            case R.id.task_centre:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), TaskCenterActivity.class);
                }
                break;
            //我的账户
            case R.id.my_account:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), AccountActivity.class);
                }
                break;
            //帮助与反馈
            case R.id.help_feedback:
                // Help opens the in-app reader on a fixed help page without a login check; url,
                // title and type travel as extras.
                intent = new Intent(getActivity(), NewsReaderActivity.class);
                intent.putExtra("url", "http://www.stockapp.example/h5/hot/help");
                intent.putExtra("title", "帮助与反馈");
                intent.putExtra("type", "help");
                break;
            case R.id.ll_online_service:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), OnlineSerVerActivity.class);
                }
                break;
            //个人信息: the settings screen
            case R.id.myinfo:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), Setting_Activity.class);
                }
                break;
            //我的问答
            case R.id.my_question:
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MyContentActivity.class);
                    intent.putExtra("type", "question");
                }
                break;
            // About-us also needs no login and reuses MyContentActivity with type aboutUs.
            case R.id.ll_AboutOur:
                intent = new Intent(getActivity(), MyContentActivity.class);
                intent.putExtra("type", "aboutUs");

                break;
            default:
                break;
        }
        // Only cases that built an intent start an activity.
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * The avatar tap; onClick's R.id.icon case calls it, since initView's listener replaces the one
     * bound here.
     */
    @OnClick(R.id.icon)
    void onclickicon(){
        ToastUtil.show(getActivity(), "正在开发中，敬请期待", Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.btn_login)
    void login(){
        // Type 1 makes UserCenterActivity show login when no user id is stored.
        Intent intent = new Intent(getActivity(), UserCenterActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.btn_register)
    void register(){
        // Type 2 falls into UserCenterActivity's last branch, the register screen, when no user id
        // is stored.
        Intent intent = new Intent(getActivity(), UserCenterActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.my_privileged)
    //我的特权的展开收缩
    void privileged() {
        // isopen starts false, so the first tap expands privileged_layout and points the arrow
        // down, and the next tap collapses it again.
        if (isopen) {
            privileged_layout.setVisibility(View.GONE);
            indicating_arrow.setImageResource(R.mipmap.icon_arrowright);
            isopen = false;
        } else {
            privileged_layout.setVisibility(View.VISIBLE);
            indicating_arrow.setImageResource(R.mipmap.icon_arrowdown);
            isopen = true;
        }

    }


    @OnClick(R.id.lin_oneteachericon)
    //第一个老师
    void onclickoneteacher() {
        // Uses entry 0 of listDatas, the same entry getPrivilegedmsg put in tv_oneteachername.
        Intent intent = new Intent(getActivity(), TeacherHomeActivity.class);
        intent.putExtra("teacherId", listDatas.get(0).getTeacherId());
        startActivity(intent);
    }


    @OnClick(R.id.lin_twoteachericon)
    //第二个老师
    void onclicktwoteacher() {
        // Uses entry 1 of listDatas, the entry shown in tv_twoteachername.
        Intent intent = new Intent(getActivity(), TeacherHomeActivity.class);
        intent.putExtra("teacherId", listDatas.get(1).getTeacherId());
        startActivity(intent);
    }


    @OnClick(R.id.img_more)
    //更多
    void more() {
        // Logged-out users get the login screen; otherwise MorePrivilegeActivity opens.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(getActivity(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MorePrivilegeActivity.class);
            startActivity(intent);
        }

    }

}
