/*
 * Loads the user's comments page by page and shows them through CommentAdapter. lazyLoad fetches
 * the current page on an io thread and handles the result on the main thread: page 0 replaces the
 * list, and later pages append to it. The page count goes up only through an EventBus event, which
 * MyDynamicActivity posts when its scroll view reaches the bottom. Registration runs in
 * onCreateView and unregistration in onDestroy.
 */
package com.zaltetor.topmaster.ui.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment   {

    @BindView(R.id.list_comment)
    RecyclerView recyclerView;
    CommentAdapter adapter;
    /**
     * Shared with every CommentAdapter built here; it collects the rows from all pages loaded so
     * far.
     */
    ArrayList<MineCommentBean.RowsBean> bean = new ArrayList<>(); ;
    /**
     * Zero-based page index sent to mineComment; reset in onCreateView and increased on each
     * "pageAdd" event.
     */
    private int page = 0;
    @Override
    public void lazyLoad() {
        ApiManager.getService().mineComment(page).subscribeOn(Schedulers.io()) // 子线程访问网络
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程处理请求结果
                .subscribeWith(new NetSubscriber<MineCommentBean>() {
                    @Override
                    protected void onSuccess(MineCommentBean mineCommentBean) {
                        // Only error code 0 is handled; any other result leaves the list and the
                        // adapter as they were.
                        if (mineCommentBean.getError()==0) {
                            // Clearing only on page 0 means a fresh load replaces the old rows,
                            // while later pages are appended.
                            if(page==0&&bean.size()>0){
                                bean.clear();
                            }
                            bean.addAll(mineCommentBean.getRows());
                            recyclerView.setNestedScrollingEnabled(false);
                            // A new adapter and layout manager are set after every successful
                            // load, so the RecyclerView shows the whole list built up so far.
                            adapter = new  CommentAdapter( getContext(),bean);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, view);
        // Registered here so that setStatus gets the events; it must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        page = 0;
        lazyLoad();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType eventType) {
        LogUtil.i("pageAdd",eventType.toString());
        // Acts only when the result is "pageAdd" and the type is 0. The activity sends its tab
        // index as the type, so for example a bottom scroll on the comment tab (index 0) moves
        // page from 0 to 1 and loads the next rows.
        if (("pageAdd".equals(eventType.getResult()) & 0 == eventType.getType())& 0 == eventType.getType()) {
            page = page + 1;
            lazyLoad();
        }
    }

}
