/*
 * Fragment that lists the user's own questions, type "myask", using the same getbuyoutask
 * endpoint, BuyoutAskBean rows and paging as BuyoutAskFragment, with BuyoutQuestionAdapter for the
 * rows. onCreateView only builds the views and registers for EventBus. Loading starts in onStart
 * and onResume, and EventBus "updown" and "uptop" events reload page 0 or append the next page. A
 * header inside the list shows the empty-state hint when no rows are loaded.
 */
package com.zaltetor.topmaster.ui.member.BuyFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.zaltetor.topmaster.ui.member.BuyAdapter.BuyoutQuestionAdapter;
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

public class BuyoutQuestionFragment extends BaseFragment {
    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    /**
     * Page index sent with each request. It is set to 0 by onStart, onResume and "updown", and
     * increased by one on each "uptop".
     */
    private int _page = 0;
    /**
     * This type value is the only request parameter that separates this list from
     * BuyoutAskFragment's list, which sends "ask".
     */
    private String type="myask";
    /**
     * A separate static flag from the one in BuyoutAskFragment, shared by all instances and false
     * until a successful load.
     */
    public static Boolean ising = false;
    private List<BuyoutAskBean.Answerbean> listData = new ArrayList<>();
    BuyoutQuestionAdapter adapter;
    LinearLayout lin_none;
    ImageView img_icon;
    TextView tv_none;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates the same layout as BuyoutAskFragment, so its generated binding looks up the
        // same lv_more_teacher id.
        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        ButterKnife.bind(this, view);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Unlike BuyoutAskFragment, nothing is requested here. The first load comes from onStart,
        // after initView has built the adapter and header.
        initView();
        lazyLoad();
        return view;
    }

    private void initView(){
        View firstLayout=LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout,null);
        lin_none=(LinearLayout)firstLayout.findViewById(R.id.lin_none);
        tv_none=(TextView)firstLayout.findViewById(R.id.tv_none);
        img_icon=(ImageView)firstLayout.findViewById(R.id.img_icon);
        // The empty-state header must be added before setAdapter, because older ListView versions
        // reject header views after an adapter is set. It sits at position 0, ahead of the adapter
        // rows.
        _listViewMoreTeacher.addHeaderView(firstLayout);
        adapter = new BuyoutQuestionAdapter(getActivity(), listData);
        _listViewMoreTeacher.setAdapter(adapter);

        _listViewMoreTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Runs on the main thread, so changing _page here cannot race with onSuccess. Each event sends
     * a new request, and its response is handled by the page-0 or append rule.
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
     * Skipped without a network. Otherwise the request runs on the IO scheduler and onSuccess runs
     * on the main thread, where it changes listData and the views.
     */
    private void initData() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getbuyoutask(UserUtils.readUserId(), type,_page).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BuyoutAskBean>() {
                        @Override
                        protected void onSuccess(BuyoutAskBean buyoutAsk) {
                            // This clear happens before the error check, so a failed page-0
                            // response still empties the list.
                            if(_page==0) {
                                listData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if(buyoutAsk.getError()==0){
                                ising=true;

                                // Rows are added to listData, which the adapter holds by
                                // reference, so notifyDataSetChanged is enough to show them.
                                listData.addAll(buyoutAsk.getRows());
                                // The empty state depends on the total after appending. A later
                                // page that returns no rows, on top of earlier rows, leaves the
                                // header hidden.
                                if(listData.size() == 0 ){
                                    lin_none.setVisibility(View.VISIBLE);
                                    img_icon.setImageResource(R.drawable.ico_hint);
                                    tv_none.setText("还没有提问");
                                    // Here dividers are removed only when the list is empty, while
                                    // BuyoutAskFragment removes them after every successful
                                    // response.
                                    _listViewMoreTeacher.setDividerHeight(0);
                                    _listViewMoreTeacher.setDivider(null);
                                }else{
                                    lin_none.setVisibility(View.GONE);
                                    // This branch refreshes the adapter after rows are added;
                                    // clearing on page 0 refreshes it above.
                                    adapter.notifyDataSetChanged();

                                }
                            }else{
                                // A nonzero error code shows the server message as a toast, and
                                // the rows already loaded stay in place.
                                UIHelper.ToastUtil(buyoutAsk.getMessage().toString());
                            }

                        }
                    });
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Both onStart and onResume request the first page, so one visit sends two requests for
        // page 0; each response replaces the list.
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
        // Matches the register call in onCreateView, so EventBus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
