/*
 * Lets the user change their password. The old entry is hashed with MD5 and checked against the
 * hash that UserUtils stores, then both passwords are sent hashed to the server on an RxJava io
 * thread, and the reply is handled on the main thread. initView also installs a layout listener
 * that pads the content view by the height the keyboard covers, so the fields stay reachable. On a
 * zero error code the stored hash is replaced, the keyboard is put away and the screen closes.
 */
package com.zaltetor.topmaster.ui.member;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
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
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// 密码修改页面
public class PasswordActivity extends BaseSwipeActivity {

    /**
     * These fields are filled by PasswordActivity_ViewBinding in the same package, so they must
     * not become private.
     */
    @BindView(R.id.edit_pwd_old)
    EditText editOld;
    @BindView(R.id.edit_pwd_new)
    EditText editNew;
    @BindView(R.id.edit_pwd_confirm)
    EditText editConfirm;
    @BindView(R.id.button_pwd_change)
    Button button;
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initView() {
        setSwipeAnyWhere(true); //设置滑动为全屏
        toolBarView.setIsShowUserIcon(false);

        // 输入法事件监听
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        // The listener runs on every global layout pass of the window, which includes the keyboard
        // appearing and disappearing.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
    }

    // 输入法监听
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // When the keyboard is up, the visible frame ends above the screen bottom. For
                // example, a screen height of 1920 and a visible bottom of 1200 give diff 720 and
                // a bottom padding of 720. Once the keyboard hides, diff falls back to 0.
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = height - r.bottom;
                if (diff != 0) {
                    // Padding is changed only when it differs, because setPadding requests a new
                    // layout that would call this listener again.
                    if (contentView.getPaddingBottom() != diff) {
                        // Left, top and right padding are set to 0, which replaces any padding the
                        // layout gave the content view.
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    @OnClick(R.id.button_pwd_change)
    void change() {  //  更改密码

        String oldPwd = editOld.getText().toString();
        String newPwd = editNew.getText().toString();
        String confirm = editConfirm.getText().toString();

        // The checks run in this order and stop at the first one that fails, showing a single
        // toast. The old password is verified locally against the stored hash before any request
        // is made.
        if (oldPwd.isEmpty()) {
            UIHelper.ToastUtil1("原密码不能为空");
        } else if (!EncodeUtils.getMD5Encode(oldPwd).equals(UserUtils.readPwd())) {
            UIHelper.ToastUtil1("原密码不正确");
        } else if (newPwd.isEmpty()) {
            UIHelper.ToastUtil1("新密码不能为空");
        } else if (confirm.isEmpty()) {
            UIHelper.ToastUtil1("确认密码不能为空");
        } else if (!newPwd.equals(confirm)) {
            UIHelper.ToastUtil1("两次输入密码不一致");
        } else if (NetUtil.checkNetWork()) {
            button.setText("修改中...");
            // Both passwords are sent as MD5 hashes, the same form in which the local copy is
            // stored.
            ApiManager.getService().updatePassword(EncodeUtils.getMD5Encode(oldPwd), EncodeUtils.getMD5Encode(newPwd))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<InfoBean>() {
                        @Override
                        public void onSuccess(InfoBean infoBean) {
                            // An error code of 0 is treated as success. Only then is the local
                            // hash replaced, so the next change is compared against the new
                            // password.
                            if (infoBean.getError() == 0) {
                                UserUtils.storePwd(EncodeUtils.getMD5Encode(newPwd)); //存储新密码
                                button.setText("修改密码");
                                UIHelper.ToastUtil1(infoBean.getMessage());

                                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                // Toggles the soft keyboard away before the activity finishes.
                                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                finish();
                            } else {
                                // On any nonzero error the server's message is shown and the
                                // screen stays open.
                                UIHelper.ToastUtil1(infoBean.getMessage());
                            }
                        }
                    });
        }
    }
}
