/*
 * Lists the user's purchase records of type "all" in a ListView, fetched a page at a time through
 * ApiManager's getbuymsg call. onStart and onResume each reload page 0, and EventBus events posted
 * by MyBuyActivity's refresh layout either reload page 0 ("updown") or fetch the next page
 * ("uptop"). A response replaces the list on page 0 and appends otherwise; an empty result on page
 * 0 reveals a placeholder header. A successful response also sets the static ising flag that
 * MyBuyActivity checks before finishing its refresh gesture.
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
import com.zaltetor.topmaster.ui.member.BuyAdapter.BuyoutmsgAdapter;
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

public class MyBuyMsgFragment extends BaseFragment {


    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;

    private BuyoutmsgAdapter adapter;


    /**
     * Zero-based page sent to the server; for example, one refresh and then two pulls up request
     * pages 0, 1 and 2.
     */
    private int _page = 0;

    TextView tv_none;

    ImageView img_icon;

    /**
     * Backing list handed to BuyoutmsgAdapter; it is changed here and the adapter is notified
     * afterwards.
     */
    private List<MyBuyMsgBean.Msgdata> listdata = new ArrayList<>();

    /**
     * Record type sent with every request; it stays "all" in this class.
     */
    private String type ="all";

    LinearLayout lin_none;


    /**
     * Static, so it is shared by every instance and MyBuyActivity can read it without a fragment
     * reference; it is set to true after a successful response.
     */
    public static Boolean ising = false;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment,null,false);
        ButterKnife.bind(this,view);
        // The check avoids registering twice when the view is created again for the same fragment,
        // which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this);
        initView();
        lazyLoad();
        return view;
    }

    /**
     * Delivered on the main thread, so _page and the list change on the same thread as the network
     * callbacks; a null result matches neither literal and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IsingType(AnyEventType eventType){

        if("updown".equals(eventType.getResult())){

            _page=0;

            initData();

        }

        if("uptop".equals(eventType.getResult())){

            _page+=1;

            initData();

        }


    }


    private void initView() {

        // The placeholder layout becomes a list header, so it scrolls with the records and is
        // hidden with GONE rather than removed.
        View firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);

        lin_none=(LinearLayout) firstLayout.findViewById(R.id.lin_none);

        tv_none=(TextView)firstLayout.findViewById(R.id.tv_none);

        img_icon=(ImageView)firstLayout.findViewById(R.id.img_icon);

        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        _listViewMoreTeacher.addHeaderView(firstLayout);

        adapter = new BuyoutmsgAdapter(getActivity(), listdata);

        _listViewMoreTeacher.setAdapter(adapter);

    }


    public static Boolean getIsing(){

        return ising;
    }

    @Override
    public void lazyLoad() {


    }


    private void initData() {
        // Without a network nothing is requested and the list stays as it is, although _page has
        // already moved.
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getbuymsg(UserUtils.readUserId(),type,_page).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MyBuyMsgBean>() {
                        @Override
                        protected void onSuccess(MyBuyMsgBean mybuymsgbean) {

                            // Page 0 clears the old rows before the error check, so a page-0
                            // response with an error leaves the list empty.
                            if (_page == 0) {
                                listdata.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // Error code 0 counts as success; any other code shows the server's
                            // message as a toast and adds no rows.
                            if (mybuymsgbean.getError() == 0) {

                               MyBuyMsgFragment.ising =true;

                                _listViewMoreTeacher.setDividerHeight(0);
                                _listViewMoreTeacher.setDivider(null);

                                listdata.addAll(mybuymsgbean.getRows());

                                // The placeholder appears only when nothing has been collected at
                                // all; an empty later page keeps the earlier rows on screen.
                                if (listdata.size() ==0) {

                                    lin_none.setVisibility(View.VISIBLE);

                                    img_icon.setImageResource(R.drawable.ico_hint);

                                    tv_none.setText("还没有购买记录");

                                } else {
                                    lin_none.setVisibility(View.GONE);

                                    // The adapter is also notified when page 0 clears the list,
                                    // so a cleared empty list is redrawn as well.
                                    adapter.notifyDataSetChanged();
                                }


                            } else {
                                UIHelper.ToastUtil(mybuymsgbean.getMessage().toString());
                            }
                        }
                    });

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Together with onResume, this requests the first page twice when the fragment becomes
        // visible; each response replaces the list.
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
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
