/*
 * Fragment listing the live posts the user has bought, shown with LiveAdapter. Its livelist is
 * shared with the adapter and changed in place. The page number drives paging: onResume and an
 * "updown" event restart at page 0, which clears the list when the reply arrives, while an "uptop"
 * event moves to the next page and appends. The fragment registers with EventBus in onCreateView
 * and unregisters in onDestroy, and the event handler runs on the main thread, so it can touch
 * views.
 */
package com.zaltetor.topmaster.ui.member;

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
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.home.LiveAdapter;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已购直播 (purchased live posts): lists the live posts the user has bought (getBuyLive, type "live"),
 * paged with MyBuyActivity's "updown"/"uptop".
 */
public class BuyLiveFragment extends BaseFragment {

    ListView _listViewMoreTeacher;
    private LiveAdapter liveadapter;
    /**
     * The same list object is handed to LiveAdapter, so the adapter sees every clear and addAll
     * after notifyDataSetChanged.
     */
    private List<NewContentBean.RowsBean> livelist = new ArrayList<>();
    /**
     * This is the page last asked for: 0 means the first page, which clears the list, and each
     * "uptop" event adds one.
     */
    private int _page = 0;
    /**
     * This fixed value is sent as the type argument of getBuyLive.
     */
    private String type = "live";
    LinearLayout lin_none;
    TextView tv_none;
    ImageView img_icon;

    /**
     * True after the first successful load; MyBuyActivity uses it to end the pull-down/pull-up
     * animation.
     */
    public static Boolean ising = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        _listViewMoreTeacher = (ListView) view.findViewById(R.id.lv_more_teacher);
        // The isRegistered check stops a second register call, which would throw, when
        // onCreateView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        lazyLoad();
        return view;
    }

    private void initView() {
        // The empty-state layout is added as a list header, so it scrolls with the list and only
        // has its visibility toggled, never removed.
        View firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);
        // The header is added before setAdapter, the order that older ListView versions require
        // for header views.
        _listViewMoreTeacher.addHeaderView(firstLayout);
        liveadapter = new LiveAdapter(getContext(), livelist, getActivity());
        _listViewMoreTeacher.setAdapter(liveadapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IsingType(AnyEventType eventType) {
        // An "updown" event reloads from the first page; the list is cleared only when the reply
        // arrives, so old rows stay visible until then.
        if ("updown".equals(eventType.getResult())) {
            _page = 0;
            initData();
        }
        if ("uptop".equals(eventType.getResult())) {
            // The page is advanced before the request is sent; a failed request does not step it
            // back, so the next "uptop" event asks for the page after it.
            _page++;
            initData();
        }
    }

    public static Boolean getIsing() {
        return ising;
    }

    private void initData() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getBuyLive(UserUtils.readUserId(), type, _page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewContentBean>() {
                        @Override
                        protected void onSuccess(NewContentBean newContentBean) {
                            // The clear happens before the error check, so a failed first-page
                            // reply still empties the list.
                            if (_page == 0) {
                                livelist.clear();
                                liveadapter.notifyDataSetChanged();
                            }
                            if (newContentBean.getError() == 0) {
                                // Once set, ising stays true because nothing here sets it back; it
                                // records only that at least one load succeeded.
                                ising = true;
                                _listViewMoreTeacher.setDividerHeight(0);
                                _listViewMoreTeacher.setDivider(null);
                                if (newContentBean.getRows() != null) {
                                    livelist.addAll(newContentBean.getRows());
                                }
                                // The empty state depends on the whole list, not on this page: a
                                // later empty page keeps the earlier rows and the hint stays
                                // hidden.
                                if (livelist.size() == 0) {
                                    lin_none.setVisibility(View.VISIBLE);
                                    img_icon.setImageResource(R.drawable.ico_hint);
                                    tv_none.setText("还没有购买直播");
                                } else {
                                    lin_none.setVisibility(View.GONE);
                                }
                                liveadapter.notifyDataSetChanged();
                            } else {
                                UIHelper.ToastUtil1(newContentBean.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 0, so returning to the screen drops any extra pages that
        // were loaded and shows the first page again.
        _page = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreateView; without it EventBus would keep a
        // reference to the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
