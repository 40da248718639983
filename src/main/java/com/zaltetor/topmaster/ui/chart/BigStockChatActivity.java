/*
 * Shows a stock chart full-screen, switching between an intraday minute chart and K-line charts of
 * five-minute, day, week or month bars. A sticky AnyEventType delivered when onCreate registers
 * with EventBus sets the chart index and data type before initView checks the matching radio
 * button. Once the chart frame has been laid out, its height sizes the shared UIHelper row height
 * and the first fragment is placed. Later radio changes swap the fragment in the same frame, and
 * onDestroy restores the row height and unregisters.
 */
package com.zaltetor.topmaster.ui.chart;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.chart.fragment.KlineFragment;
import com.zaltetor.topmaster.ui.chart.fragment.MinuteFragment;
import com.zaltetor.topmaster.utils.ActivityUtils;
import com.zaltetor.topmaster.utils.DensityUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigStockChatActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private final static String TAG = "BigStockChatActivity";

    FrameLayout mFlChart;
    RadioGroup mRgChartChoice;
    RadioButton mRbChart0;
    RadioButton mRbChart1;
    RadioButton mRbChart2;
    RadioButton mRbChart3;
	
	private ArrayList<View> chartViews;
    private View minutesView,minuteFiveKLineView,daykLineView, weekKLineView, monthKLineView;//各Type的视图
    private final int MINUTES_TYPE = 0;//分时图
    private final int MINUTES_FIVE_K_TYPE = 1;//五分钟图
    private final int DAY_K_TYPE = 2; //日线图
    private final int WEEK_K_TYPE = 3;//周线图
    private final int MONTH_K_TYPE = 4;//月线图
    RadioButton rb_chart_five_minute;
    private ImageButton imageButton;
    private String ticCode = "SZ";
    /**
     * One of the *_TYPE values 0 to 4; initView checks the radio button whose constant equals it.
     */
    private int chartIndex = 0;
    private String type = "";
    private String name = "";
    private int _flag = 0;
    private int position = 0;
    private String _type = "";

    KlineFragment klineFragment = new KlineFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before initView lets an already posted sticky event arrive now, so
        // chartIndex and type are set by the time initView and initFragment read them.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_big_stock_chat);
        initView();
    }

    protected void initView() {
        mFlChart = (FrameLayout) findViewById(R.id.fl_chart);
        mRgChartChoice = (RadioGroup) findViewById(R.id.rg_chart_choice);
        mRbChart0 = (RadioButton) findViewById(R.id.rb_chart_0);
        rb_chart_five_minute = (RadioButton) findViewById(R.id.rb_chart_five_minute);
        mRbChart1 = (RadioButton) findViewById(R.id.rb_chart_1);
        mRbChart2 = (RadioButton) findViewById(R.id.rb_chart_2);
        mRbChart3 = (RadioButton) findViewById(R.id.rb_chart_3);
        imageButton = (ImageButton) findViewById(R.id.ib_close);
        imageButton.setOnClickListener(v -> finish());
        // The check state is set before the change listener is attached below, so these calls do
        // not trigger onCheckedChanged and build a fragment early.
        mRbChart0.setChecked(chartIndex == 0);
        rb_chart_five_minute.setChecked(MINUTES_FIVE_K_TYPE == chartIndex);
        mRbChart1.setChecked(DAY_K_TYPE == chartIndex);
        mRbChart2.setChecked(WEEK_K_TYPE == chartIndex);
        mRbChart3.setChecked(MONTH_K_TYPE == chartIndex);
        mRgChartChoice.setOnCheckedChangeListener(this);
        ViewTreeObserver vto = mFlChart.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The frame height is only known after a layout pass; removing the listener first
                // makes this block run once.
                mFlChart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Ten rows share the frame height minus 30dp: a 1030px frame at density 3 (30dp =
                // 90px) gives rows of 94px. itemHeight is shared static state that onDestroy puts
                // back.
                UIHelper.itemHeight2 = (mFlChart.getHeight() - DensityUtil.dip2px(
                        getApplicationContext(), 30f)) / (10f);
                UIHelper.itemHeight = UIHelper.itemHeight2;
                initFragment();
            }
        });
        Log.i("chartIndex",chartIndex+"");
    }
	
	
     private void initFragment() {

        // Index 0 opens the intraday chart; any other index opens a K-line fragment with the type
        // string taken from the event.
        if (chartIndex == 0) {
             MinuteFragment minuteFragment = new MinuteFragment();
             ActivityUtils.ReplaceFragment(getSupportFragmentManager(),R.id.fl_chart,minuteFragment);
        }else {
            KlineFragment klineFragment = new KlineFragment();
            klineFragment.setType(type,_flag);
            klineFragment.setShowChartType(true);
            ActivityUtils.ReplaceFragment(getSupportFragmentManager(),R.id.fl_chart,klineFragment);
        }
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the shared row height changed during layout, so other screens reading
        // UIHelper.itemHeight get their own value again.
        UIHelper.itemHeight = UIHelper.itemHeight1;
        EventBus.getDefault().unregister(this);
    }
	
    //处理从传递过来的数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventType(AnyEventType event) {
        Log.i("BigResult",event.getResult());
        // An empty result leaves the previous type, name and chart index as they were.
        if (!"".equals(event.getResult())){
            type = event.getResult();
            name = event.getStockCode();
            chartIndex = event.getType();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_chart_0:
                Log.d(TAG, "onCheckedChanged: 0");
                MinuteFragment minuteFragment = new MinuteFragment();
                ActivityUtils.ReplaceFragment(getSupportFragmentManager(),R.id.fl_chart,minuteFragment);
                // Choosing the intraday chart resets _flag and position to 0; _flag is then handed
                // to any K-line fragment built later.
                _flag = 0;
                position = 0;
                break;
            case R.id.rb_chart_five_minute:
            case R.id.rb_chart_1:
            case R.id.rb_chart_2:
            case R.id.rb_chart_3:
                // rb_chart_1 falls through to "day"; the five-minute, week and month buttons each
                // map to their own type string.
                _type = checkedId == R.id.rb_chart_five_minute ? "minute5"
                        : checkedId == R.id.rb_chart_2 ? "week"
                        : checkedId == R.id.rb_chart_3 ? "month" : "day";
                KlineFragment klineFragment = new KlineFragment();
                klineFragment.setType(_type,_flag);
                ActivityUtils.ReplaceFragment(getSupportFragmentManager(),R.id.fl_chart,klineFragment);
                break;
        }
    }
}
