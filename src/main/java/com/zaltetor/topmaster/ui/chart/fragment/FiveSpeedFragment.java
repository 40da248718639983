/*
 * Shows a ten-row order-book table for one stock code: five sell levels above five buy levels,
 * each with a price and a volume. onCreateView binds the list, picks the code, builds the adapter
 * and makes a first fetch through lazyLoad. While EncodeUtils.startTimer() allows it, a
 * java.util.Timer ticks every 3 seconds, and the Handler repeats lazyLoad on its own thread. Each
 * successful reply refills the shared listPrice and listHand fields through disPoseData and passes
 * them, with the row labels, to the adapter. onStop cancels and drops the timer, and onStart
 * builds a new one when allowed.
 */
package com.zaltetor.topmaster.ui.chart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.ExpandListView;
import com.zaltetor.topmaster.ui.chart.adapter.FiveSpeedAdapter;
import com.zaltetor.topmaster.ui.chart.bean.FiveSpeedBean;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FiveSpeedFragment extends BaseFragment {



    private ArrayList<String> list = new ArrayList<>();
    /**
     * Row labels, index-aligned with the ten values disPoseData appends: sell level 5 down to sell
     * level 1, then buy level 1 up to buy level 5.
     */
    String[] name = {"卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5"};

    FiveSpeedAdapter adapter;

    HashMap<Integer, Integer> map = new HashMap<>();
    /**
     * Default stock code sent to getFiveSpeed; onCreateView replaces it when UserUtils.getLabel()
     * returns non-null.
     */
    private String label = "SZ300033";

    @BindView(R.id.lv_minute_five)
    ExpandListView listView;
    ExpandListView listView2;
    private Timer timer;
    private int timerNumber;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_minute_five, container, false);
        ButterKnife.bind(this, view);
        if(UserUtils.getLabel()!=null){
            label = UserUtils.getLabel();
        }
        adapter = new FiveSpeedAdapter(getActivity(), R.layout.item_stock_trading, UIHelper.itemHeight);
        // Periodic refresh only when EncodeUtils allows the timer
        if (timerNumber == 0){
            if (EncodeUtils.startTimer()) {
                timer = new Timer();
                timerStart();
            }
        }
        lazyLoad();
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Created with no Looper argument, so it runs on the thread that constructed the fragment; it
     * moves each timer tick off the Timer's background thread before lazyLoad touches views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            lazyLoad();
        }
    };

    /**
     * Requires timer to be non-null and not cancelled, because a cancelled java.util.Timer rejects
     * new tasks. The first tick fires at once (delay 0) and then every 3000 ms.
     */
    private void timerStart() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 3000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nulling timer after cancel is what lets onStart see that a new Timer is needed.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the periodic refresh after onStop when the view was kept.
        if (timer == null && timerNumber == 0 && EncodeUtils.startTimer()) {
            timer = new Timer();
            timerStart();
        }
    }

    /**
     * Each call sends one request for the current label; the network work runs on the IO scheduler
     * and onSuccess runs on the Android main thread, where view updates are allowed.
     */
    @Override
    public void lazyLoad() {
        ApiManager.getBindService().getFiveSpeed(label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<FiveSpeedBean>() {
                    @Override
                    protected void onSuccess(FiveSpeedBean fiveSpeedBean) {
                        super.onSuccess(fiveSpeedBean);
                        // Only disPoseData adds to these lists and it fills both together, so
                        // checking one size is enough to clear both; without this, each tick would
                        // append another ten entries.
                        if (listPrice.size() > 0) {
                            listPrice.clear();
                            listHand.clear();
                        }
                        LogUtil.i("itemheight", UIHelper.itemHeight);
                        // A non-zero error code skips disPoseData and the adapter update.
                        if (fiveSpeedBean.getError() == 0) {

                            LogUtil.i("fiveSpeedBean", fiveSpeedBean.toString());
                            disPoseData(fiveSpeedBean);
                            // The table needs exactly one price and one volume per label; index 4
                            // is sell level 1 and index 5 is buy level 1, the boundary between the
                            // two halves.
                            if (listPrice.size() == 10 && listHand.size() == 10) {
                                adapter.setData(name, listPrice, listHand, fiveSpeedBean.getClose());

                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });


    }

    private ArrayList<Float> listPrice = new ArrayList<>();
    private ArrayList<Integer> listHand = new ArrayList<>();

    /**
     * Appends in the same order as name, sell 5 first and buy 5 last, so list index i matches
     * label i. It does not clear the lists, so the caller must do that first.
     */
    private void disPoseData(FiveSpeedBean fiveSpeedBean) {
        listPrice.add(Float.valueOf(fiveSpeedBean.getSellPrice5()));
        listPrice.add(Float.valueOf(fiveSpeedBean.getSellPrice4()));
        listPrice.add(Float.valueOf(fiveSpeedBean.getSellPrice3()));
        listPrice.add(Float.valueOf(fiveSpeedBean.getSellPrice2()));
        listPrice.add(Float.valueOf(fiveSpeedBean.getSellPrice1()));
        listPrice.add(Float.valueOf(fiveSpeedBean.getBuyPrice1()));
        listPrice.add(Float.valueOf(fiveSpeedBean.getBuyPrice2()));
        listPrice.add(Float.valueOf(fiveSpeedBean.getBuyPrice3()));
        listPrice.add(Float.valueOf(fiveSpeedBean.getBuyPrice4()));
        listPrice.add(Float.valueOf(fiveSpeedBean.getBuyPrice5()));

        listHand.add(Integer.valueOf(fiveSpeedBean.getSellVolume5()));
        listHand.add(Integer.valueOf(fiveSpeedBean.getSellVolume4()));
        listHand.add(Integer.valueOf(fiveSpeedBean.getSellVolume3()));
        listHand.add(Integer.valueOf(fiveSpeedBean.getSellVolume2()));
        listHand.add(Integer.valueOf(fiveSpeedBean.getSellVolume1()));
        listHand.add(Integer.valueOf(fiveSpeedBean.getBuyVolume1()));
        listHand.add(Integer.valueOf(fiveSpeedBean.getBuyVolume2()));
        listHand.add(Integer.valueOf(fiveSpeedBean.getBuyVolume3()));
        listHand.add(Integer.valueOf(fiveSpeedBean.getBuyVolume4()));
        listHand.add(Integer.valueOf(fiveSpeedBean.getBuyVolume5()));

        LogUtil.i("listPriceSize", listPrice.size() + "  " + listHand.size());
    }
}
