/*
 * Base for paged content lists: subclasses give the layout, build the adapter in initView and
 * supply the request through getContentBean. Each resume calls initData, which may show a spinner,
 * runs the request on an IO thread and handles the reply on the main thread. Rows go into the
 * shared lists field, and initListView hands that list to the adapter; subclasses move and reset
 * page.
 */
package com.zaltetor.topmaster.ui.content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.ui.Indicator.BallClipRotateIndicator;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.view.AVLoadingIndicatorView;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseContentFragment extends BaseFragment {
    protected ContentAdapter adapter;
    protected List<NewContentBean.RowsBean> lists = new ArrayList<>();
    protected int page = 0;
    AVLoadingIndicatorView avi;
    private boolean showAVLoading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), null, false);
        // Binding comes before initView so annotated subclass views are set; initView then runs
        // before lazyLoad, so a subclass can create the adapter first and attach it in lazyLoad.
        ButterKnife.bind(this, view);
        avi = (AVLoadingIndicatorView) view.findViewById(R.id.fragment_topic_avi);
        initView();
        lazyLoad();
        return view;

    }
    @Override
    public void onStart() {
        super.onStart();
        // From the first onStart on, every initData call that has network shows the spinner.
        showAVLoading = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
    public void initData(){
        // Without network no request is made and the spinner is hidden; the list keeps its current
        // rows.
        if (!NetUtil.checkNetWork()) {
            avi.setVisibility(View.GONE);
            return;
        } else if (avi != null & showAVLoading) {
            avi.setIndicator(new BallClipRotateIndicator());
            avi.show();
        }

        // The default returns null, and then no request is made.
        Flowable<NewContentBean> contentBean = getContentBean();
        if (contentBean != null) {
            contentBean.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<NewContentBean>() {
                @Override
                public void onSuccess(NewContentBean newContentBean) {
                    avi.hide();
                    // Page 0 replaces the list: it is emptied before the error code is checked.
                    if (page == 0) {
                        lists.clear();
                    }
                    if (newContentBean.getError() == 0) {
                        lists.addAll(newContentBean.getRows());

                        // Example: a page 1 reply of 12 rows shows the finished toast; a page 0
                        // reply never does.
                        if ((page > 0) & newContentBean.getRows().size() < 20) {
                            UIHelper.ToastUtil("数据加载完毕");
                        }
                        initListView();
                    } else {
                        UIHelper.ToastUtil(newContentBean.getMessage());
                    }
                }
            });
        }
    }

    protected Flowable<NewContentBean> getContentBean() {
        return null;
    }

    //手动刷新数据
    protected void initListView() {
        adapter.setLists(lists);
        adapter.notifyDataSetChanged();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
