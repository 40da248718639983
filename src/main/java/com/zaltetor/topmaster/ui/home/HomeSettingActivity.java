package com.zaltetor.topmaster.ui.home;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.member.MyFavoriteActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Home page settings: the teacher ranking, the tab the home feed opens on, the collected lives
 * and the font size of the home page.
 */
public class HomeSettingActivity extends BaseActivity implements View.OnClickListener {
    /** Feed tabs in the order of the home page; the stored default is the index plus one. */
    private static final String[] TABS = {"精选", "全部", "关注"};
    /**
     * The stored font size tag is the index plus one. Any other value shows the middle size, as
     * showSettings does.
     */
    private static final String[] FONT_SIZES = {"小", "中", "大"};

    @BindView(R.id.lin_attentionmaxperson)
    LinearLayout lin_attentionmaxperson;
    @BindView(R.id.lin_labeldefaults)
    LinearLayout lin_labeldefaults;
    @BindView(R.id.lin_collectlive)
    LinearLayout lin_collectlive;
    @BindView(R.id.tv_enter_type)
    TextView tv_enter_type;
    @BindView(R.id.lin_adjust_size)
    LinearLayout lin_adjust_size;
    @BindView(R.id.tv_fontsize)
    TextView tv_fontsize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_setting;
    }

    @Override
    protected void initView() {
        ToolBarView toolBarView = (ToolBarView) findViewById(R.id.toolBarView);
        toolBarView.setTitle("首页设置");
        toolBarView.setFinishClickListener(view -> finish());
        lin_attentionmaxperson.setOnClickListener(this);
        lin_labeldefaults.setOnClickListener(this);
        lin_collectlive.setOnClickListener(this);
        lin_adjust_size.setOnClickListener(this);
    }

    /**
     * Both values are read again on every resume, so a change made on the home page shows when
     * this screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showSettings();
    }

    private void showSettings() {
        int numTag = UserUtils.getNumTag();
        // Nothing stored yet means the feed opens on its first tab.
        tv_enter_type.setText(numTag >= 1 && numTag <= TABS.length ? TABS[numTag - 1] : TABS[0]);
        int tag = UserUtils.getFontSizeTag();
        // The home page keeps its middle size until a size is picked.
        tv_fontsize.setText(tag >= 1 && tag <= FONT_SIZES.length ? FONT_SIZES[tag - 1] : FONT_SIZES[1]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_attentionmaxperson:
                startActivity(new Intent(this, TeacherDetails.class));
                break;
            case R.id.lin_labeldefaults:
                // The stored tag is one-based. A tag of 0 or below gives -1, clamped to 0, so the
                // first tab is preselected. A tag of 2 preselects index 1 ("全部").
                int checked = Math.max(0, UserUtils.getNumTag() - 1);
                new AlertDialog.Builder(this)
                        .setTitle("默认标签")
                        .setSingleChoiceItems(TABS, checked, (dialog, which) -> {
                            // Stored as index plus one, the same form showSettings reads back.
                            UserUtils.setNumTag(which + 1);
                            // The home feed switches to the chosen tab when it shows again.
                            HomeFragmentBase3.setShow(which + 1);
                            showSettings();
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.lin_collectlive:
                // Collected lives need a login. A guest goes to the user center with type 1.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, MyFavoriteActivity.class));
                }
                break;
            // Nothing is stored here; the size is picked on the home page.
            case R.id.lin_adjust_size:
                // The size popup lives on the home page: ask for that page, open the popup there
                // and close this screen.
                EventBus.getDefault().post(new AnyEventType().setResult("openHot"));
                EventBus.getDefault().post(new AnyEventType().setStatse(0));
                finish();
                break;
            default:
                break;
        }
    }
}
