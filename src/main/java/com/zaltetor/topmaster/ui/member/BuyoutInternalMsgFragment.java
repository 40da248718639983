/*
 * Shows the current user's purchased items of type "content" in a paged list, with an empty-state
 * header above the rows. onCreateView binds views, registers on the default EventBus, and builds
 * the header and adapter. onStart and onResume each reload from page 0, an "updown" event reloads
 * from page 0, and an "uptop" event fetches the next page. Results from getbuymsg land in
 * listData, which the adapter shares, so the screen updates by clearing or appending that list and
 * then notifying. The static ising flag is raised after a response without an error.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.member.Bean.MyBuyMsgBean;
import com.zaltetor.topmaster.ui.member.BuyAdapter.BuyInternalMsgAdapter;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyoutInternalMsgFragment extends BaseFragment {

    /**
     * The adapter gets this list by reference in initView, so it must be changed in place and
     * never reassigned, or the adapter would stop seeing updates.
     */
    private List<MyBuyMsgBean.Msgdata> listData = new ArrayList<>();
    private BuyInternalMsgAdapter adapter;
    /**
     * Zero-based page index sent with each request; page 0 rebuilds the list and higher pages
     * append to it.
     */
    private  int _page = 0;
    /**
     * The empty-state views are found by hand in initView rather than bound, because they live in
     * a separately inflated header layout.
     */
    LinearLayout lin_none;
    private String type = "content";
    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    ImageView img_icon;
    TextView tv_none;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        ButterKnife.bind(this, view);


        // The guard is needed because EventBus throws if an already registered subscriber
        // registers again, which can happen when the view is recreated while the fragment stays
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }



        initView();
        lazyLoad();

        return view;
    }

    private void initView() {

        View firstLayrout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayrout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayrout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayrout.findViewById(R.id.img_icon);

        // The header is added before setAdapter, so it sits above every row and stays present even
        // when listData is empty.
        _listViewMoreTeacher.addHeaderView(firstLayrout);
        adapter = new BuyInternalMsgAdapter(getActivity(), listData);
        _listViewMoreTeacher.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IsingType(AnyEventType anyEventType) {

        // "updown" restarts at page 0 as a refresh, and "uptop" advances _page by one and loads
        // that page, which onSuccess appends. Example: with pages 0 and 1 shown, an "uptop"
        // requests page 2.
        if ("updown".equals(anyEventType.getResult())) {
            _page = 0;
            initData();
        }

        if ("uptop".equals(anyEventType.getResult())) {
            _page++;
            initData();
        }

    }

    /**
     * Public static flag read through getIsing; it is set true on any error-free response and is
     * never reset to false here.
     */
    public static Boolean ising = false;

    public static Boolean getIsing() {
        return ising;
    }

    private void initData() {

        ApiManager.getService()
                .getbuymsg(UserUtils.readUserId(), type, _page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<MyBuyMsgBean>() {
                    @Override
                    protected void onSuccess(MyBuyMsgBean bean) {
                        // On page 0 the old rows are dropped before the error check, so even an
                        // error response to a refresh leaves the list cleared.
                        if( _page == 0){
                            listData.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (bean.getError() == 0) {
                            ising = true;
                            _listViewMoreTeacher.setDividerHeight(0);
                            _listViewMoreTeacher.setDivider(null);
                            listData.addAll(bean.getRows());
                            // The check covers the whole accumulated list, not just this page, so
                            // an empty later page keeps the existing rows and the hint hidden.
                            if(listData.size() == 0){//没有数据时
                                lin_none.setVisibility(View.VISIBLE);
                                img_icon.setImageResource(R.drawable.ico_hint);
                                tv_none.setText("还没有购买内参");
                            }else {
                                lin_none.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a non-zero error the server message is toasted and listData keeps
                            // whatever it held after any page-0 clear.
                            UIHelper.ToastUtil(bean.getMessage().toString());
                        }

                    }
                });

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Resets to the first page so that coming back to the screen shows fresh data.
     */
    public void onStart() {
        super.onStart();
        _page = 0;
        initData();
    }


    public void onResume() {
        super.onResume();
        _page = 0;
        initData();
    }


    /**
     * Pairs with the registration in onCreateView so the fragment stops receiving events.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
