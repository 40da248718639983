/*
 * Fragment that lists the user's purchases of type "ask" in a ListView, one page per request.
 * initData calls getbuyoutask on the IO scheduler and handles the result on the main thread. Page
 * 0 replaces the list, and any later page appends to it. EventBus events "updown" and "uptop"
 * choose between a reload and the next page, and a header row inside the list serves as the
 * empty-state view.
 */
package com.zaltetor.topmaster.ui.member.BuyFragment;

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
import com.zaltetor.topmaster.ui.member.Bean.BuyoutAskBean;
import com.zaltetor.topmaster.ui.member.BuyAdapter.BuyoutAskAdapter;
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

public class BuyoutAskFragment extends BaseFragment {
    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    /**
     * Zero-based page number sent with each request. Lifecycle callbacks and "updown" reset it to
     * 0, and each "uptop" adds one.
     */
    private int _page = 0;
    private String type="ask";
    /**
     * Static, so it is shared by every instance and stays false until the first successful load.
     */
    public static Boolean ising = false;
    private List<BuyoutAskBean.Answerbean> listData = new ArrayList<>();
    BuyoutAskAdapter adapter;
    /**
     * These three views come from the header inflated in initView, not from the fragment layout,
     * so they are null until initView has run.
     */
    LinearLayout lin_none;

    ImageView img_icon;
    TextView tv_none;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        ButterKnife.bind(this, view);

        // The check stops a second registration when the view is recreated; registering the same
        // subscriber twice would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData runs before initView, but its response comes through the main-thread scheduler.
        // So onSuccess can only run after onCreateView returns, and by then the adapter and header
        // views exist.
        initData();
        initView();
        lazyLoad();
        return view;
    }

    private void initView(){
        View firstLayout=LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout,null);
        lin_none=(LinearLayout)firstLayout.findViewById(R.id.lin_none);
        tv_none=(TextView)firstLayout.findViewById(R.id.tv_none);
        img_icon=(ImageView)firstLayout.findViewById(R.id.img_icon);
        // The header is added before setAdapter because older ListView versions accept header
        // views only before an adapter is set. It takes list position 0 ahead of the adapter's
        // rows.
        _listViewMoreTeacher.addHeaderView(firstLayout);
        adapter = new BuyoutAskAdapter(getActivity(), listData);
        _listViewMoreTeacher.setAdapter(adapter);
    }

    /**
     * "updown" reloads from page 0, and "uptop" asks for the next page. For example, after two
     * "uptop" events the request is for page 2, and its rows are appended to the ones already
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IsingType(AnyEventType eventType) {

        if ("updown".equals(eventType.getResult())) {
            _page = 0;
            initData();
        }
        if("uptop".equals(eventType.getResult())){
            _page++;
            initData();
        }
    }

    public static Boolean getIsing() {
        return ising;
    }
    /**
     * With no network nothing is requested, and the list and page number stay as they are.
     */
    private void initData() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getbuyoutask(UserUtils.readUserId(), type,_page).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BuyoutAskBean>() {
                        @Override
                        protected void onSuccess(BuyoutAskBean buyoutAsk) {
                            // On page 0 the list is cleared before the error code is checked, so a
                            // failed reload still leaves the list empty.
                            if(_page==0) {
                                listData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if(buyoutAsk.getError()==0){
                                ising=true;
                                _listViewMoreTeacher.setDividerHeight(0);
                                _listViewMoreTeacher.setDivider(null);
                                listData.addAll(buyoutAsk.getRows());
                                // The size is counted after the append, so the empty state shows
                                // only when nothing is loaded at all. Page 0 with zero rows shows
                                // it, but page 3 with zero rows on top of 20 loaded rows hides it.
                                if(listData.size() == 0 ){
                                    lin_none.setVisibility(View.VISIBLE);
                                    img_icon.setImageResource(R.drawable.ico_hint);
                                    tv_none.setText("还没有购买问答");

                                }else{
                                    lin_none.setVisibility(View.GONE);
                                    // This branch refreshes the adapter after new rows are added;
                                    // a page-0 clear is refreshed when it happens.
                                    adapter.notifyDataSetChanged();

                                }
                            }else{
                                // On a nonzero error code the server message is shown as a toast
                                // and the list is left as it is, apart from the page-0 clear
                                // above.
                                UIHelper.ToastUtil(buyoutAsk.getMessage().toString());
                            }

                        }
                    });
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Together with onResume, this triggers a request each time the fragment becomes visible,
        // starting again from the first page.
        _page = 0;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        _page = 0;
        initData();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
