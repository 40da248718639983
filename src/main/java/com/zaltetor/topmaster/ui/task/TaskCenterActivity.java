/*
 * Shows a task center screen whose button asks the server for share info. On a zero error code the
 * returned message is kept as a URL and passed to TaskCodeActivity in the "url" extra; otherwise
 * the message is shown as a toast. The request runs on the io scheduler and its result is handled
 * on the main thread, so the screen switch happens on the UI thread.
 */
package com.zaltetor.topmaster.ui.task;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar_task_center)
    ToolBarView toolBarView;
    @BindView(R.id.bt_my_task)
    Button button;
    /**
     * Holds the message from the last successful share request; it stays empty until then and is
     * read by openShareCode.
     */
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView() {
        toolBarView.setFinishClickListener(view -> finish());
        button.setOnClickListener(view -> getShare());
    }

    private void getShare() {
        ApiManager.getService().getShareUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new NetSubscriber<InfoBean>() {
            @Override
            protected void onSuccess(InfoBean infoBean) {
                // Error code 0 means success here; any other value only toasts the server message
                // and opens nothing.
                if (infoBean.getError() == 0) {
                    LogUtil.i("getShare", infoBean.toString());
                    // The field must be set before openShareCode runs, because that method reads
                    // it rather than taking a parameter.
                    url = infoBean.getMessage();
                    openShareCode();
                } else {
                    UIHelper.ToastUtil1(infoBean.getMessage());

                }
            }
        });
    }

    private void openShareCode() {
        Intent intent = new Intent(TaskCenterActivity.this, TaskCodeActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
