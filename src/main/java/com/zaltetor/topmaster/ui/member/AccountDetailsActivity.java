/*
 * Menu screen for account settings in which each row opens another activity. The two profile rows
 * both open ChangeInfoActivity and tell it which field to edit through the "type" extra. The bound
 * phone label is set in onResume rather than initView, so coming back from the phone binding
 * screen shows the newly stored number.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.utils.UserUtils;

/**
 * 账户安全与隐私 (account security and privacy): change password, bind phone, change nickname and bio.
 * Opened by the settings page with startActivityForResult.
 */
public class AccountDetailsActivity extends BaseSwipeActivity implements View.OnClickListener {

    TextView tv_account_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected void initView() {
        setSwipeAnyWhere(true);
        tv_account_phone = (TextView) findViewById(R.id.tv_account_phone);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.lin_change_pwd).setOnClickListener(this);
        findViewById(R.id.lin_bind_phone).setOnClickListener(this);
        findViewById(R.id.lin_change_name).setOnClickListener(this);
        findViewById(R.id.lin_change_introduction).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When unbound, "0" is stored
        String phone = UserUtils.readPhoneNumber();
        // A null value also counts as unbound; any other stored value is shown as it is.
        tv_account_phone.setText(phone == null || "0".equals(phone) ? "未绑定" : phone);
    }

    @Override
    public void onClick(View v) {
        // The intent stays null for back and unknown ids, so the check at the end starts nothing
        // in those cases.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lin_change_pwd:
                intent = new Intent(this, PasswordActivity.class);
                break;
            case R.id.lin_bind_phone:
                intent = new Intent(this, BindPhoneActivity.class);
                break;
            case R.id.lin_change_name:
                intent = new Intent(this, ChangeInfoActivity.class);
                // The "type" extra tells ChangeInfoActivity which field to edit; this screen sends
                // either "name" or "introduction".
                intent.putExtra("type", "name");
                break;
            case R.id.lin_change_introduction:
                intent = new Intent(this, ChangeInfoActivity.class);
                intent.putExtra("type", "introduction");
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
