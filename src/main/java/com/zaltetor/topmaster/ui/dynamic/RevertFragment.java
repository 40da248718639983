/*
 * Lists the user's own replies, loaded page by page through ApiManager's myRevert call. The
 * request runs on the io scheduler and its result arrives on the main thread. A successful page is
 * appended to one shared list, and a new RevertAdapter over that list is then installed. The page
 * index is raised by EventBus "pageAdd" events and reset to zero in onResume. Nested scrolling is
 * switched off so an enclosing scrolling parent handles the scroll.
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

public class RevertFragment extends BaseFragment {
    @BindView(R.id.list_comment)
    RecyclerView recyclerView;
    RevertAdapter adapter;
    /**
     * This is the zero-based page index sent to myRevert. Page 0 is the signal to drop earlier
     * rows before appending.
     */
    private int page = 0;
    /**
     * Rows from all loaded pages build up here, and each new adapter is built over this same
     * instance.
     */
    private ArrayList<RevertBean.RowsBean> list = new ArrayList<>();

    @Override
    public void lazyLoad() {
        recyclerView.setNestedScrollingEnabled(false);
        ApiManager.getService()
                .myRevert(page)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<RevertBean>() {
                    @Override
                    protected void onSuccess(RevertBean revertBean) {
                        // When the error code is not 0, the list and adapter are left as they were
                        // and no message is shown.
                        if (revertBean.getError() == 0) {
                            // For example, after a resume page is 0, so the list is cleared and
                            // refilled with the first page. A "pageAdd" event then sets page to 1,
                            // and that response is appended behind the first page's rows.
                            if (page == 0) {
                                list.clear();
                            }
                            list.addAll(revertBean.getRows());
                            adapter=new RevertAdapter(getContext(),list);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume starting again from page 0. With page 0 the list is cleared
        // first, so a resume does not duplicate rows.
        page = 0;
        lazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView. Keep the pair balanced, because EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The handler runs on the main thread, the same thread as onSuccess. Page changes and list
     * updates therefore happen on one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType anyEventType) {
        LogUtil.i("pageAdd", anyEventType.toString());
        // Only events whose result is "pageAdd" and whose type is 1 load more. Putting the
        // constant first in the equals call means a null result simply fails the test.
        if ("pageAdd".equals(anyEventType.getResult()) && 1 == anyEventType.getType()) {
            // The index is raised before the request so that lazyLoad asks for the following page.
            page++;
            lazyLoad();
        }
    }


}
