/*
 * Shows the user's name, avatar, VIP marks and risk-assessment label, along with up to two teacher
 * cards filled from the getVipTeacher request. initView sets the listeners and starts the first
 * fetch, and onStart and onResume fetch again, so listDatas is cleared and refilled each time the
 * screen comes into view. onClick reads the same list to choose which teacher the profile and
 * monthly-payment screens open for. Size checks stop a tap from reaching a card with no data. A
 * stored phone value of "0" sends both pay buttons to BindPhoneActivity first.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.ViewPoint.RiskAssassmentActivity;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.ui.member.Bean.BuyVipBean;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OpenUpVipActivity extends BaseSwipeActivity implements View.OnClickListener {
    @BindView(R.id.open_vipdetails)
    ImageView img_openvip;

    @BindView(R.id.lin_one)
    LinearLayout lin_one;
    @BindView(R.id.icon_teacher)
    ImageView img_teacherone;
    @BindView(R.id.teacher_begoodat_one)
    TextView begoodat_teacher;
    @BindView(R.id.teachertype)
    TextView teachertypeone;
    @BindView(R.id.btn_openvip)
    TextView btn_openvipone;
    @BindView(R.id.certificate_number)
    TextView certificate_number;

    @BindView(R.id.lin_two)
    LinearLayout lin_two;
    @BindView(R.id.teachertypes)
    TextView teachertypetwo;
    @BindView(R.id.pic_teacher)
    ImageView img_teachertwo;
    @BindView(R.id.teacher_begoodat_two)
    TextView begoodat_teachers;
    @BindView(R.id.btn_openvip_two)
    TextView btn_openviptwo;
    @BindView(R.id.certificate_id)
    TextView certificate_id;

    @BindView(R.id.more_recommend)
    LinearLayout lin_more_recommend;

    @BindView(R.id.risk_assessment)
    LinearLayout lin_risk_assessment;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.iv_open_isVip)
    ImageView iv_open_isVip;

    @BindView(R.id.username)
    TextView username;//用户昵称

    @BindView(R.id.image_teacher_icon)
    ImageView image_teachericon;//用户头像

    @BindView(R.id.textView7)
    TextView textView7;

    @BindView(R.id.image_border)
    ImageView image_border;
    @BindView(R.id.text_teacher_certificateCode)
    TextView text_teacher_certificateCode;

    /**
     * Holds the teachers from the latest successful reply. Index 0 feeds the first card and index
     * 1 the second, and onClick reads the same two indexes.
     */
    private List<BuyVipBean.VipTeacher> listDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_openvip;
    }

    @Override
    protected void initView() {
        // Any VIP flag other than "0", null included, shows the badge and border, hides the
        // certificate code and colours the name yellow.
        if (!"0".equals(UserUtils.getIsVip())) {
            text_teacher_certificateCode.setVisibility(View.GONE);
            iv_open_isVip.setVisibility(View.VISIBLE);
            image_border.setVisibility(View.VISIBLE);
            username.setTextColor(Color.YELLOW);
        }
        // The activity itself is the listener for every clickable view; onClick tells them apart
        // by view id.
        lin_more_recommend.setOnClickListener(this);
        img_openvip.setOnClickListener(this);

        btn_openvipone.setOnClickListener(this);
        btn_openviptwo.setOnClickListener(this);

        img_teacherone.setOnClickListener(this);
        img_teachertwo.setOnClickListener(this);

        lin_risk_assessment.setOnClickListener(this);

        rl_back.setOnClickListener(this);

        username.setText(UserUtils.getusername());
        // Loads the avatar with the application's base context, so the load does not hold a
        // reference to this activity.
        GlideUtils.loadImage(Application.getInstance().getBaseContext(), UserUtils.readUserIcon(), image_teachericon);
        // First fetch. onStart and onResume repeat it, so one launch can send three requests.
        getTeacherData();
    }


    private void getTeacherData() {
        //老师接口
        ApiManager.getService().getVipTeacher().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BuyVipBean>() {
            @Override
            protected void onSuccess(BuyVipBean buyVipbean) {
                // With error 0 the list is replaced. Otherwise the server's message is shown as a
                // toast and the cards keep their old contents.
                if (buyVipbean.getError() == 0) {
                    // Clearing before addAll keeps repeated fetches from stacking duplicate
                    // teachers.
                    listDatas.clear();
                    listDatas.addAll(buyVipbean.getRows());

                    LogUtil.i("msg", listDatas.size());

                    // An empty list leaves both cards exactly as they were.
                    if (listDatas != null && listDatas.size() > 0) {
                        // This is true only when the size is exactly 1: the second card is hidden
                        // and only the first is filled.
                        if (listDatas.size() >= 1 && listDatas.size() < 2) {
                            LogUtil.i("data", listDatas.size());
                            lin_two.setVisibility(View.GONE);
                            lin_one.setVisibility(View.VISIBLE);
                            // The favicon value is appended to a fixed host prefix, so it has to
                            // be a path relative to that host.
                            GlideUtils.loadImage(getApplication(), "http://www.stockapp.example/" + listDatas.get(0).getFavicon(), img_teacherone);
                            // Role codes 3, 7, 8 and 9 map to fixed labels. Any other code leaves
                            // the text the view already showed.
                            if("3".equals(listDatas.get(0).getRoleName())){
                                teachertypeone.setText("普通老师");
                            }else if("7".equals(listDatas.get(0).getRoleName())){
                                teachertypeone.setText("认证高手");
                            }else if("8".equals(listDatas.get(0).getRoleName())){
                                teachertypeone.setText("投资大人");
                            }else if("9".equals(listDatas.get(0).getRoleName())){
                                teachertypeone.setText("专职顾问");
                            }
                            certificate_number.setText(listDatas.get(0).getCertNum());
                            begoodat_teacher.setText(listDatas.get(0).getNickName());

                        } else if (listDatas.size() >= 2) {
                            lin_one.setVisibility(View.VISIBLE);
                            GlideUtils.loadImage(getApplication(), "http://www.stockapp.example/" + listDatas.get(0).getFavicon(), img_teacherone);
                            begoodat_teacher.setText(listDatas.get(0).getNickName());
                            if("3".equals(listDatas.get(0).getRoleName())){
                                teachertypeone.setText("普通老师");
                            }else if("7".equals(listDatas.get(0).getRoleName())){
                                teachertypeone.setText("认证高手");
                            }else if("8".equals(listDatas.get(0).getRoleName())){
                                teachertypeone.setText("投资大人");
                            }else if("9".equals(listDatas.get(0).getRoleName())){
                                teachertypeone.setText("专职顾问");
                            }
                            certificate_number.setText(listDatas.get(0).getCertNum());
                            // Shows the second card again in case an earlier one-teacher reply hid
                            // it.
                            lin_two.setVisibility(View.VISIBLE);
                            GlideUtils.loadImage(getApplication(), "http://www.stockapp.example/" + listDatas.get(1).getFavicon(), img_teachertwo);
                            begoodat_teachers.setText(listDatas.get(1).getNickName());
                            if("3".equals(listDatas.get(1).getRoleName())){
                                teachertypetwo.setText("普通老师");
                            }else if("7".equals(listDatas.get(1).getRoleName())){
                                teachertypetwo.setText("认证高手");
                            }else if("8".equals(listDatas.get(1).getRoleName())){
                                teachertypetwo.setText("投资大人");
                            }else if("9".equals(listDatas.get(1).getRoleName())){
                                teachertypetwo.setText("专职顾问");
                            }
                            certificate_id.setText(listDatas.get(1).getCertNum());

                        }

                    }
                } else {
                    UIHelper.ToastUtil(buyVipbean.getMessage().toString());
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Besides refetching, this maps the stored investor score to a risk label. The ranges are
        // 0 (not assessed), 1–20, 21–36, 37–53, 54–82 and above 82; for example, 36 gets the
        // second label and 37 the third. A negative score matches no branch and leaves the text
        // unchanged.
        getTeacherData();
        int type = UserUtils.getinvestortype();
        if (type == 0) {
            textView7.setText("未评估");
        } else if (type > 0 && type <= 20) {
            textView7.setText("保守型");
        } else if (type > 20 && type <= 36) {
            textView7.setText("谨慎型");
        } else if (type > 36 && type <= 53) {
            textView7.setText("稳健型");
        } else if (type > 53 && type <= 82) {
            textView7.setText("积极型");
        } else if (type > 82) {
            textView7.setText("激进型");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on each resume, so the cards reflect the latest reply after returning from
        // another screen.
        getTeacherData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The banner image and the more_recommend row both open RecommendMaster_handActivity.
            case R.id.open_vipdetails:
                intent = new Intent(this, RecommendMaster_handActivity.class);
                startActivity(intent);
                break;
            case R.id.risk_assessment:
                Intent inten = new Intent(this, RiskAssassmentActivity.class);
                startActivity(inten);
                break;
            case R.id.more_recommend:
                intent = new Intent(this, RecommendMaster_handActivity.class);
                startActivity(intent);

                break;
            case R.id.icon_teacher:
                // Nothing happens until a reply has filled at least one teacher.
                if (listDatas.isEmpty()) {
                    break;
                }
                intent = new Intent(this, TeacherHomeActivity.class);
                intent.putExtra("teacherId", listDatas.get(0).getTeacherId());
                startActivity(intent);

                break;
            case R.id.btn_openvip:
                // A stored phone value of "0" opens BindPhoneActivity instead of payment. With no
                // teachers loaded, the tap does nothing.
                if ("0".equals(UserUtils.readPhoneNumber())) {
                    intent = new Intent(this, BindPhoneActivity.class);
                    startActivity(intent);
                } else if (!listDatas.isEmpty()) {
                    intent = new Intent(this, PayMonthActivity.class);
                    // The page address and the teacherId extra both carry the first teacher's id.
                    intent.putExtra("url", "http://www.stockapp.example/h5/notice/paymonth?teacherId=" + listDatas.get(0).getTeacherId());
                    intent.putExtra("title", "老师包月");
                    intent.putExtra("teacherId", listDatas.get(0).getTeacherId());
                    startActivity(intent);
                }
                break;
            case R.id.pic_teacher:
                // The second avatar needs at least two loaded teachers.
                if (listDatas.size() < 2) {
                    break;
                }
                intent = new Intent(this, TeacherHomeActivity.class);
                intent.putExtra("teacherId", listDatas.get(1).getTeacherId());
                startActivity(intent);

                break;
            case R.id.btn_openvip_two:
                if ("0".equals(UserUtils.readPhoneNumber())) {
                    intent = new Intent(this, BindPhoneActivity.class);
                    startActivity(intent);
                } else if (listDatas.size() > 1) {
                    intent = new Intent(this, PayMonthActivity.class);
                    intent.putExtra("url", "http://www.stockapp.example/h5/notice/paymonth?teacherId=" + listDatas.get(1).getTeacherId());
                    intent.putExtra("title", "老师包月");
                    intent.putExtra("teacherId", listDatas.get(1).getTeacherId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
