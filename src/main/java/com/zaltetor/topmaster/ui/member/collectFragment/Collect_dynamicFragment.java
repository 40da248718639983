/*
 * Shows the user's collected "dynamic" items in a ListView backed by LiveAdapter. The first page
 * is loaded once from onCreateView. Results replace the shared list that the adapter reads, and
 * the header empty-state block is shown or hidden to match. A failed check of the error code shows
 * the server message and leaves the list as it was.
 */
package com.zaltetor.topmaster.ui.member.collectFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.home.LiveAdapter;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Collected topics (dynamic): first page of getCollect("dynamic"); shows the empty state when there
 * are none.
 */
public class Collect_dynamicFragment extends BaseFragment {

    /**
     * These views come from the header layout and the fragment layout and are filled by hand in
     * onCreateView.
     */
    ListView listView;
    LinearLayout lin_none;
    TextView tv_none;
    ImageView img_icon;
    private LiveAdapter adapter;
    /**
     * The adapter reads this same list instance, so it is changed in place and never reassigned.
     */
    private List<NewContentBean.RowsBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        listView = (ListView) view.findViewById(R.id.lv_more_teacher);
        // The empty-state block is added as a list header, so it scrolls with the list and appears
        // above any rows.
        View firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);
        // The header is added before setAdapter, since older ListView versions refuse
        // addHeaderView after an adapter is set.
        listView.addHeaderView(firstLayout);
        adapter = new LiveAdapter(getContext(), list, getActivity());
        listView.setAdapter(adapter);
        // Loading starts as soon as the view is built, not only when the fragment becomes visible.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // Without a network the call returns without any message, and the list keeps whatever it
        // held before.
        if (!NetUtil.checkNetWork()) {
            return;
        }
        // Requests page 0 only. The network call runs on the io scheduler, and the result comes
        // back on the main thread, which the view updates require.
        ApiManager.getService().getCollect("dynamic", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NewContentBean>() {
                    @Override
                    protected void onSuccess(NewContentBean newContentBean) {
                        // Only an error code of 0 counts as success, and any other value shows the
                        // server message.
                        if (newContentBean.getError() == 0) {
                            // The list is cleared before adding, so repeated loads replace the
                            // rows instead of appending duplicates.
                            list.clear();
                            // Null rows are treated like an empty result and lead to the empty
                            // state.
                            if (newContentBean.getRows() != null) {
                                list.addAll(newContentBean.getRows());
                            }
                            if (list.size() == 0) {
                                lin_none.setVisibility(View.VISIBLE);
                                img_icon.setImageResource(R.drawable.icon_box);
                                tv_none.setText("还没有收藏的话题");
                            } else {
                                lin_none.setVisibility(View.GONE);
                            }
                            // Called after every successful load, including an empty one, so rows
                            // from an earlier load disappear.
                            adapter.notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil1(newContentBean.getMessage());
                        }
                    }
                });
    }
}
