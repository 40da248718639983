/*
 * Shows a share popup for one piece of content: a horizontal list of share targets from
 * ShareAdapter, plus copy-link, collect/uncollect, reward and cancel actions. The content id comes
 * from the url's query. The server's collect state for that id is fetched at construction and
 * drawn into tv_collect and iv_collect. That label text is then the only record of the state:
 * collect() reads it to choose between remove and add, and each successful reply rewrites it.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.share.ShareAdapter;
import com.zaltetor.topmaster.ui.base.InfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：分享弹出框
 */
public class ShareView extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private RecyclerView recyclerView;
    private View view;
    /**
     * Fetched on the first copy and reused after that.
     */
    private ClipboardManager mClipboard = null;
    private String url;
    private ShareAdapter adapter;
    private LinearLayout linearLayout;
    private LinearLayout ll_second;
    private LinearLayout ll_cancel;
    private LinearLayout ll_collect;
    private LinearLayout ll_reward;
    private ImageView iv_collect;
    private TextView tv_collect;
    private String shareTitle;
    private String shareContent;
    /**
     * The content id, taken from the shared url's id (or contentId) parameter.
     */
    private String id;
    private String collect = "";


    /**
     * iconUrl is only passed on to ShareAdapter, together with the title, content and url.
     */
    public ShareView(Activity context, View.OnClickListener itemsOnClick, String shareTitle, String shareContent, String url, String iconUrl,boolean vis) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity=context;
        this.url = url;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        Uri uri = Uri.parse(url);
        // If the url has neither parameter, id stays null and is passed as null to isCollect,
        // addCollect and removeCollect.
        id = uri.getQueryParameter("id") != null ? uri.getQueryParameter("id") : uri.getQueryParameter("contentId");
        view = inflater.inflate(R.layout.share_view, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.share_recycleview);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_copy);
        ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
        ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);
        ll_reward = (LinearLayout) view.findViewById(R.id.ll_reward);
        iv_collect = (ImageView)view.findViewById(R.id.iv_collect);
        tv_collect = (TextView)view.findViewById(R.id.tv_collect);
        linearLayout.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        // The caller's listener handles reward, not onClick here, so this popup does not dismiss
        // itself on that tap.
        ll_reward.setOnClickListener(itemsOnClick);
        LinearLayoutManager ms = new LinearLayoutManager(context);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(ms);
        // The adapter receives this popup as well as the share data.
        adapter = new ShareAdapter(context, shareTitle, shareContent, url, iconUrl,this);
        recyclerView.setAdapter(adapter);
        // Asynchronous: the request starts here, and the label is updated later on the main
        // thread, after the content view is set.
        getCollect();
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        view.setOnTouchListener(new View.OnTouchListener() {

            // A release above the top of pop_layout dismisses the popup; returning true consumes
            // every touch on the root view.
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Server reply message "0" means not collected; any other message with error 0 means
     * collected. The constructor calls it, so the label shows the state.
     */
    private void getCollect() {
        ApiManager.getService().isCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {

                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        // A non-zero error leaves the label and icon as the layout set them.
                        if (infoBean.getError() == 0) {
                            if ("0".equals(infoBean.getMessage())) {
                                tv_collect.setText("收藏");
                                iv_collect.setImageResource(R.mipmap.icon_share_collect);
                            }else{
                                tv_collect.setText("取消收藏");
                                iv_collect.setImageResource(R.mipmap.icon_collect_cancel);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_copy:

                // The server receives the link with the stored share name appended, while the
                // clipboard gets it without the name. For example, a?id=3 is posted as
                // a?id=3&fenxiang=fenxiang&name= followed by the name, and copied as
                // a?id=3&fenxiang=fenxiang.
                postShareUrl(url + "&fenxiang=fenxiang&name=" + UserUtils.readShareName());

                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                }
                ClipData clip = ClipData.newPlainText("simple text", url + "&fenxiang=fenxiang");
                mClipboard.setPrimaryClip(clip);
                // Dismisses without waiting for postShareUrl, whose reply is only logged.
                dismiss();
                break;
            case R.id.ll_collect:
                collect();
                break;
            case R.id.ll_cancel:
                dismiss();
                break;
        }
    }


    //复制链接时 发送分享地址到后台
    private void postShareUrl(String url) {
        // The request is sent and not awaited; its reply is logged, and a success triggers nothing
        // further.
        ApiManager.getService().postShareUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {

                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        LogUtil.i("QRCodeActivityinfoBean", infoBean.toString());
                        if (infoBean.getError() == 0) {

                        }
                    }
                });
    }

    private void collect() {
        // The state is read back from the label text. Until getCollect answers, any label other
        // than 取消收藏 takes the add branch.
        if ("取消收藏".equals(tv_collect.getText().toString())) {
            ApiManager.getService().removeCollect(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<InfoBean>(){
                        @Override
                        protected void onSuccess(InfoBean infoBean) {
                            super.onSuccess(infoBean);
                            // The label and icon flip only on error 0. Otherwise the server
                            // message is shown as a toast and the state stays as it was.
                            if (infoBean.getError() == 0) {
                                tv_collect.setText("收藏");
                                iv_collect.setImageResource(R.mipmap.icon_share_collect);
                            }else{
                                UIHelper.ToastUtil1(infoBean.getMessage());
                            }
                        }
                    });
        } else {
            ApiManager.getService().addCollect(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<InfoBean>(){
                        @Override
                        protected void onSuccess(InfoBean infoBean) {
                            super.onSuccess(infoBean);
                            // Mirrors the remove branch: error 0 switches the label to 取消收藏, so
                            // the next tap removes the collection.
                            if (infoBean.getError() == 0) {
                                tv_collect.setText("取消收藏");
                                iv_collect.setImageResource(R.mipmap.icon_collect_cancel);
                            }else{
                                UIHelper.ToastUtil1(infoBean.getMessage());
                            }
                        }
                    });
        }
    }
}
