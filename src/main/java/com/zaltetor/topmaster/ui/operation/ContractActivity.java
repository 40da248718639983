/*
 * Shows a contract page in a WebView and lets the user agree to it. initView reads the "contentId"
 * extra and requests that contract on an IO thread. Back on the main thread, the first returned
 * row's content path is loaded into the WebView and that row's id is kept. Tapping the agree area
 * then opens PaintActivity's comment dialog with that id and the "contract" tag.
 */
package com.zaltetor.topmaster.ui.operation;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.PaintActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ContractActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Id of the first contract row from the last successful response. It stays empty until that
     * response arrives, so a tap before then passes an empty id to the dialog.
     */
    private String id = "";
    private String type = "";
    private String contentId = "";
    @BindView(R.id.toolbarView)
    ToolBarView toolBar;
    @BindView(R.id.rl_agree_contract)
    RelativeLayout rl_agree_contract;
    @BindView(R.id.web_contract)
    WebView web_contract;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    protected void initView() {
        WebSettings webSettings = web_contract.getSettings();
        // Scripts in the loaded page stay off, so the contract is shown as static content.
        webSettings.setJavaScriptEnabled(false);

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // Must be read before getContract, which sends it as the request key.
        contentId = getIntent().getStringExtra("contentId");
        getContract();
        type = getIntent().getStringExtra("type");
        rl_agree_contract.setOnClickListener(this);
    }

    private void getContract(){
        ApiManager.getService().getContract(contentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<ContractBean>() {
            @Override
            public void onSuccess(ContractBean contractBean) {
                // Error code 0 means success; any other code shows the server's message as a
                // toast. Only the first row is used.
                if (contractBean.getError() == 0){
                    id = contractBean.getRows().get(0).getId();
                    // Colour 0 is fully transparent, so the activity's own background shows behind
                    // the page.
                    web_contract.setBackgroundColor(0);
                    web_contract.loadUrl("http://www.app-host.example/"+contractBean.getRows().get(0).getContent());
                }else {
                    UIHelper.ToastUtil(contractBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_agree_contract:
                // PaintActivity is created with new rather than started as an activity; only its
                // dialog method is used, with this activity as the host. ImageLoader is handed
                // this activity before the dialog opens.
                PaintActivity paintActivity = new PaintActivity();
                ImageLoader.setActivity1(this);
                paintActivity.showCommentAddDialog(this,id,"contract");
                break;
        }
    }
}
