/*
 * Settings screen whose rows open phone binding, push settings, account details and about screens.
 * Other rows clear the cache, hand off to another screen through EventBus, or log the user out.
 * initView registers this activity as the click listener for every bound row and fills the version
 * label from the package manager. onClick dispatches on the view id. Logout goes through a
 * confirmation dialog that clears local user state, tells the server, broadcasts a reset count and
 * then closes the screen.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.AboutActivity;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.BugReport;
import com.zaltetor.topmaster.utils.DataCleanManager;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class Setting_Activity extends BaseSwipeActivity implements View.OnClickListener{

    @BindView(R.id.back)
    ImageView img_back;
    @BindView(R.id.lin_Bindphone)
    LinearLayout lin_bindphone;
    @BindView(R.id.lin_pushsetting)
    LinearLayout lin_pushsetting;
    @BindView(R.id.logout)
    LinearLayout logout;
    @BindView(R.id.lin_adjustfontsize)
    LinearLayout lin_adjustfontsize;
    @BindView(R.id.lin_clear_canche)
    LinearLayout lin_clear_canche;
    @BindView(R.id.tv_setting_version)
    TextView tv_setting_version;
    @BindView(R.id.lin_securityprivacy)
    LinearLayout lin_securityprivacy;
    /**
     * Created in initView and reused by isLogout, which calls builder on it each time logout is
     * chosen.
     */
    AlertIosDialog alertIosDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_;
    }

    @Override
    protected void initView() {
        alertIosDialog = new AlertIosDialog(this);
        lin_bindphone.setOnClickListener(this);
        logout.setOnClickListener(this);
        lin_clear_canche.setOnClickListener(this);
        lin_adjustfontsize.setOnClickListener(this);
        lin_securityprivacy.setOnClickListener(this);
        lin_pushsetting.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // The version label is clickable too and opens the about screen.
        tv_setting_version.setOnClickListener(this);

        LogUtil.i("SettingActivity", "com.zaltetor.topmaster");
        // The label is the fixed prefix text followed by the version name. It shows only the
        // prefix when the version lookup fails.
        tv_setting_version.setText("彩虹股票"+getCurrentVersion());
    }
//    获取版本号
    private String getCurrentVersion(){
        // Reads versionName for a fixed package id. On NameNotFoundException it reports the
        // exception through BugReport and returns the empty default.
        String localVer="";
        PackageManager packageManager = getBaseContext().getPackageManager();
        try {
            localVer = packageManager.getPackageInfo("com.zaltetor.topmaster",0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        return localVer;
    }


    /**
     * Looks the version up by the application context's own package name instead of a fixed id. It
     * swallows any exception, which leaves the label unchanged.
     */
    private void setVersion() {
        try {
            PackageManager pm = Application.getInstance().getApplicationContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(Application.getInstance().getApplicationContext().getPackageName(), 0);

            String versionName = info.versionName;
            LogUtil.i("setVersion",versionName+"  aaaa  ");
            tv_setting_version.setText("彩虹股票"+versionName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.lin_pushsetting:
                Intent intent1 = new Intent(this,SystemPushSettingActivity.class);
                startActivity(intent1);
                break;
            case R.id.lin_Bindphone:
                Intent intent = new Intent(this,BindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.lin_securityprivacy:
                Intent intent2 = new Intent(this, AccountDetailsActivity.class);
                // Request code 0 marks the result from the account details screen.
                startActivityForResult(intent2,0);
                break;
            case R.id.lin_adjustfontsize:
                // Two separate events are posted, one with the result "openHot" and one with state
                // 0, and then this screen closes.
                EventBus.getDefault().post(new AnyEventType().setResult("openHot"));
                EventBus.getDefault().post(new AnyEventType().setStatse(0));
                finish();
                break;
            case R.id.lin_clear_canche:
                // The toast shows right after cleanInternalCache returns, so it appears only once
                // that call has finished.
                DataCleanManager.cleanInternalCache(getBaseContext());
                UIHelper.ToastUtil1("缓存已清理");
                break;
            case R.id.logout:
                isLogout();
                break;
            case R.id.tv_setting_version:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Sends the server logout request on an IO thread. The plain NetSubscriber adds no success
     * handling, so nothing here reads the response.
     */
    private void ClearCid() {
        ApiManager.getService().logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber());
    }

    private void isLogout() {
        alertIosDialog.builder().setTitle("提示").setMsg("确定要退出登录？").setCancelable(true)
                .setPositiveButton("确定", v -> {
                    // Local user state is cleared first, then the server request is started, the
                    // cache cleared, the start size reset to 1 and a count of "0" broadcast. The
                    // request is asynchronous, so finish does not wait for it.
                    UserUtils.LogOut();
                    ClearCid();
                    DataCleanManager.cleanInternalCache(getBaseContext());
                    UserUtils.setStartSize(1);
                    EventBus.getDefault().post(new AnyEventType().setNum("0"));

                    finish();

                }).setNegativeButton("取消", v -> alertIosDialog.dismiss()).show();
    }
}
