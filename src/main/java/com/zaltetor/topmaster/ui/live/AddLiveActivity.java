/*
 * Screen for publishing or editing a live entry. initView reads an optional id extra and wires the
 * toolbar submit button to addLive. addLive validates the three text fields, picks the add or
 * modify endpoint by that id, and sends them on an IO thread. Submit is disabled while the request
 * runs and re-enabled on error or completion; a reply with a zero error code closes the screen.
 */
package com.zaltetor.topmaster.ui.live;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AddLiveActivity extends BaseSwipeActivity {
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Zero means a new entry is added; any other value selects modifying that entry.
     */
    private int id;//修改或发布直播

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_live;
    }

    @Override
    protected void initView() {
        String extraId = getIntent().getStringExtra("id");
        // A missing or empty extra gives 0; a non-numeric extra makes parseInt throw
        // NumberFormatException.
        id = extraId == null || "".equals(extraId) ? 0 : Integer.parseInt(extraId);
        toolBarView.setOnSubmitClickListener(v ->addLive());
    }

    private void addLive() {
        // Stops silently when NetUtil reports no network or NoDoubleClickUtils reports a double
        // click.
        if (!NetUtil.checkNetWork() || NoDoubleClickUtils.isDoubleClick()) return;
        String title = etTitle.getText().toString().trim();
        String price = etPrice.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Content that is blank after trimming stops submission with a toast; an empty title or
        // price is still sent.
        if ("".equals(etContent.getText().toString().trim())){
            UIHelper.ToastUtil("内容不能为空");
            return;
        }
        if (title==null || content==null){
            Toast.makeText(this, "标题或内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("title", title);
        map.put("price", price);
        // Disabled before the request so a second submit cannot start while this one is pending.
        toolBarView.setSubmitTextClickAble(false);
        Flowable<InfoBean> infoBeanFlowable;
        // An id of 0 goes to addContent; otherwise modifyContent receives the map together with
        // the entry's id.
        if (id == 0) {
            infoBeanFlowable = ApiManager.getService().addContent(map);
        } else {
            infoBeanFlowable = ApiManager.getService().modifyContent(map);
            map.put("id", "" + id);
        }
        // Network work runs on the IO scheduler and results arrive on the main thread, where the
        // toolbar and toasts may be touched.
        infoBeanFlowable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> toolBarView.setSubmitTextClickAble(true))
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        // A nonzero error shows the message and keeps the screen open so the
                        // entry can be corrected.
                        if (infoBean.getError() != 0) {
                            UIHelper.ToastUtil(infoBean.getMessage());
                            return;
                        }
                        // 添加直播结束
                        AddLiveActivity.this.finish();
                    }

                    @Override
                    public void onComplete() {
                        // Re-enables submit on completion; a failed request re-enables it in
                        // doOnError above.
                        toolBarView.setSubmitTextClickAble(true);
                    }
                });
    }
}
