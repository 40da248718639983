/*
 * Shows a stock detail screen with a quote header, an index quote and a swappable chart area.
 * onCreate binds the views and runs initView, which may replace the default code and name from the
 * launching Intent, so getData later requests the right code. getData and getShDate each fetch a
 * LabelInfoBean on an IO thread and fill their text views on the main thread. A radio group swaps
 * the chart fragment inside fl_chart, and the chosen period and position travel to the full-screen
 * chart through a sticky EventBus event.
 */
package com.zaltetor.topmaster.ui.chart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.chart.bean.LabelInfoBean;
import com.zaltetor.topmaster.ui.chart.fragment.KlineFragment;
import com.zaltetor.topmaster.ui.chart.fragment.MinuteFragment;
import com.zaltetor.topmaster.utils.ActivityUtils;
import com.zaltetor.topmaster.utils.ChartUtils;
import com.zaltetor.topmaster.utils.DensityUtil;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UnitUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the listener of the chart-period radio group, so onCheckedChanged receives
 * every period change.
 */
public class StockChartActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each default below stays in effect unless the launching Intent carries a "label" extra.
     */
    private String marketType = "SZ";
    /**
     * Period key forwarded to the full-screen chart; onCheckedChanged sets it to "minute",
     * "minute5", "day", "week" or "month".
     */
    private String _type = "minute";
    /**
     * Code used by getData and forwarded in openIntent; initView assigns it together with label,
     * so the two hold the same value.
     */
    private String _label = "SZ300033";
    private String name = "同花顺";
    private String label = "SZ300033";
    /**
     * Code queried by getShDate for the small index quote shown in tv_sh_price and tv_sh_percent.
     */
    private String shlabel = "SH1A0001";

    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.title_label)
    TextView titleLabel;
    @BindView(R.id.toolbar_topic_details)
    ToolBarView toolBarView;
    @BindView(R.id.stock_back)
    ImageView back;
    @BindView(R.id.tv_cur_price)
    TextView tv_cur_price;
    @BindView(R.id.tv_up_down_price)
    TextView tv_up_down_price;
    @BindView(R.id.tv_up_down_ratio)
    TextView tv_up_down_ratio;
    @BindView(R.id.tv_today_num)
    TextView tv_today_num;
    @BindView(R.id.tv_trading)
    TextView tv_trading;
    @BindView(R.id.tv_today_open)
    TextView tv_today_open;
    @BindView(R.id.tv_high_price)
    TextView tv_high_price;
    @BindView(R.id.tv_low_price)
    TextView tv_low_price;
    @BindView(R.id.tv_today_change)
    TextView tv_today_change;
    @BindView(R.id.tv_full)
    TextView tv_full;
    @BindView(R.id.iv_full)
    ImageView iv_full;
    @BindView(R.id.sh_percent)
    TextView tv_sh_percent;
    @BindView(R.id.sh_price)
    TextView tv_sh_price;

    /**
     * Height of one chart row, computed once the container has been laid out.
     */
    private float _mItemHeight;


    /**
     * Fragment shown on first layout; choosing the first radio button shows minuteFragment1
     * instead, a separate instance.
     */
    private MinuteFragment _minuteFragment;
    private FrameLayout mFlChart;

    /**
     * Index of the checked chart period, from 0 to 4, sent to the full-screen chart as the event
     * type.
     */
    private int position = 0;

    /**
     * Counter passed to KlineFragment.setType: reset to 0 by the minute option and increased by
     * the five-minute and week options, so minute, then five-minute, then day gives the day chart
     * a flag of 1.
     */
    private int _flag = 0;
    KlineFragment klineFragment = new KlineFragment();
    MinuteFragment minuteFragment1 = new MinuteFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_market_detail_head);
        ButterKnife.bind(this);
        mFlChart = (FrameLayout) findViewById(R.id.fl_chart);
        initView();
        // getData and getShDate run after initView, so the quote request uses the code taken from
        // the Intent.
        getData();
        getShDate();
    }

    private void getShDate() {
        ApiManager.getBindService().getLabelInfo(shlabel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<LabelInfoBean>() {

                    @Override
                    protected void onSuccess(LabelInfoBean minuteNewBean) {
                        // Only a zero error code updates the views; on any other code the labels
                        // keep their previous text.
                        if (minuteNewBean.getError() == 0) {
                            tv_sh_price.setText("" + minuteNewBean.getNewPrice());
                            // A zero close would divide by zero, so the percentage and its colour
                            // are skipped and only the price is shown.
                            if (minuteNewBean.getClose() != 0) {
                                // With newPrice 10.5 and close 10 the change is 0.5 / 10 * 100 =
                                // 5.0, which is passed with 2 to EncodeUtils.FloatSplit before
                                // display.
                                float percent = EncodeUtils.FloatSplit((minuteNewBean.getNewPrice() - minuteNewBean.getClose()) / minuteNewBean.getClose() * 100, 2);
                                tv_sh_percent.setText(percent + "%");
                                // Rising is red, unchanged is white and falling is green.
                                if (minuteNewBean.getNewPrice() > minuteNewBean.getClose()) {
                                    tv_sh_percent.setTextColor(Color.RED);
                                } else if (minuteNewBean.getNewPrice() == minuteNewBean.getClose()) {
                                    tv_sh_percent.setTextColor(Color.WHITE);
                                } else {
                                    tv_sh_percent.setTextColor(Color.GREEN);
                                }
                            }
                        }
                    }

                });

    }

    private void getData() {
        ApiManager.getBindService().getLabelInfo(_label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<LabelInfoBean>() {

                    @Override
                    protected void onSuccess(LabelInfoBean minuteNewBean) {
                        if (minuteNewBean.getError() == 0) {
                            initColor(tv_high_price, minuteNewBean.getClose(), minuteNewBean.getNewPrice(), minuteNewBean.getHigh());
                            tv_cur_price.setText("" + UnitUtils.getTwoDecimal(minuteNewBean.getNewPrice()));
                            tv_high_price.setText("" + UnitUtils.getTwoDecimal(minuteNewBean.getHigh()));
                            tv_low_price.setText("" + UnitUtils.getTwoDecimal(minuteNewBean.getLow()));
                            tv_trading.setText("" + ChartUtils.formatAccount(minuteNewBean.getVolume()));
                            // Unlike the other fields, the formatted amount is set without the ""
                            // + prefix.
                            tv_today_num.setText(ChartUtils.formatAccount(minuteNewBean.getAmount()));
                            tv_today_open.setText("" + UnitUtils.getTwoDecimal(minuteNewBean.getOpen()));
                            // The absolute change is shown even when close is zero, since this
                            // line comes before the zero check.
                            tv_up_down_price.setText("" + UnitUtils.getTwoDecimal(minuteNewBean.getNewPrice() - minuteNewBean.getClose()));
                            // A zero close would make the ratio divide by zero, so a fixed "0.0%"
                            // is shown instead.
                            if (0 == minuteNewBean.getClose()) {
                                tv_up_down_ratio.setText("0.0%");
                            } else {
                                tv_up_down_ratio.setText(UnitUtils.getTwoDecimal((minuteNewBean.getNewPrice() - minuteNewBean.getClose()) / minuteNewBean.getClose() * 100) + "%");
                            }

                        }
                    }

                });

    }


    /**
     * Only close and newPrice pick the colour: equal gives black, higher gives red and lower gives
     * green. The same colour goes to the current price and both change fields.
     */
    private void initColor(TextView tv_high_price, float close, float newPrice, float high) {
        if (newPrice == close) {
            tv_cur_price.setTextColor(Color.BLACK);
            tv_up_down_price.setTextColor(Color.BLACK);
            tv_up_down_ratio.setTextColor(Color.BLACK);
        } else if (newPrice > close) {
            tv_cur_price.setTextColor(Color.RED);
            tv_up_down_price.setTextColor(Color.RED);
            tv_up_down_ratio.setTextColor(Color.RED);
        } else {
            tv_cur_price.setTextColor(Color.GREEN);
            tv_up_down_price.setTextColor(Color.GREEN);
            tv_up_down_ratio.setTextColor(Color.GREEN);
        }

    }


    private void initStockData() {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // Back finishes this activity directly and returns true so the event is consumed;
            // other keys go to the default handling.
            case KeyEvent.KEYCODE_BACK: {
                finish();
                result = true;
            }
            break;
            default: {
                result = super.onKeyDown(keyCode, event);
            }
            break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initView() {
        // Without a "label" extra the default code and name stay. With one, name is read from the
        // "name" extra and may be null if that extra is absent.
        if (getIntent().getStringExtra("label") != null) {
            _label = label = getIntent().getStringExtra("label");
            name = getIntent().getStringExtra("name");
            UserUtils.setLabel(label, name);
        }
        title.setText(name);
        titleLabel.setText(label);
        toolBarView.setTitle(name);
        ViewTreeObserver vto = mFlChart.getViewTreeObserver();
        // Once the chart container is laid out, derive the row height and show the minute chart
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the height calculation and the first
                // fragment replacement happen a single time.
                mFlChart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The container's height is 0 before layout, which is why this runs here. For a
                // 730 px container where dip2px returns 90, each row gets (730 - 90) / 10 = 64.
                _mItemHeight = (mFlChart.getHeight() - DensityUtil.dip2px(getApplicationContext(), 30)) / 10f;
                // Stored in both static fields: itemHeight1 keeps this value, and the minute
                // option later copies it back into itemHeight.
                UIHelper.itemHeight1 = _mItemHeight;
                UIHelper.itemHeight = UIHelper.itemHeight1;
                _minuteFragment = new MinuteFragment();
                ActivityUtils.ReplaceFragment(getSupportFragmentManager(), R.id.fl_chart, _minuteFragment);
            }
        });
        RadioGroup single_select = (RadioGroup) findViewById(R.id.rg_chart_choice);
        single_select.setOnCheckedChangeListener(this);
        // The text and the icon open the same full-screen chart.
        tv_full.setOnClickListener(v -> {
            openIntent();
        });
        iv_full.setOnClickListener(v -> {
            openIntent();
        });
        back.setOnClickListener(v -> {
            finish();
        });

    }

    public void openIntent() {
        // Posted as sticky so BigStockChatActivity can still receive the period, code and position
        // after it starts and registers.
        EventBus.getDefault().postSticky(new AnyEventType().setResult(_type).setStockCode(_label).setType(position));
        startActivity(new Intent(this, BigStockChatActivity.class));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.rg_chart_choice:
                switch (checkedId) {
                    case R.id.rb_chart_0:
                        // Restores the row height saved on first layout before the minute chart is
                        // shown again.
                        UIHelper.itemHeight = UIHelper.itemHeight1;
                        ActivityUtils.ReplaceFragment(getSupportFragmentManager(), R.id.fl_chart, minuteFragment1);
                        _flag = 0;
                        position = 0;
                        _type = "minute";
                        break;
                    // No fragment is replaced here; only position, _flag and _type change, and
                    // those are what openIntent forwards.
                    case R.id.rb_chart_five_minute:
                        position = 1;
                        _flag++;
                        _type = "minute5";
                        break;
                    case R.id.rb_chart_2:
                        position = 2;
                        _type = "day";
                        // Each day, week or month selection builds a new KlineFragment and passes
                        // it the current _type and _flag before it replaces the chart.
                        KlineFragment klineFragment2 = new KlineFragment();
                        klineFragment2.setType(_type, _flag);
                        ActivityUtils.ReplaceFragment(getSupportFragmentManager(), R.id.fl_chart, klineFragment2);
                        break;
                    case R.id.rb_chart_3:
                        position = 3;
                        _type = "week";
                        // Week increases _flag before building its fragment, so a first week
                        // selection after the minute option passes a flag of 1.
                        _flag++;
                        KlineFragment klineFragment3 = new KlineFragment();
                        klineFragment3.setType(_type, _flag);
                        ActivityUtils.ReplaceFragment(getSupportFragmentManager(), R.id.fl_chart, klineFragment3);
                        break;
                    case R.id.rb_chart_4:
                        // Month keeps _flag as it is, so it passes whatever value the earlier
                        // selections left.
                        _type = "month";
                        position = 4;
                        KlineFragment klineFragment4 = new KlineFragment();
                        klineFragment4.setType(_type, _flag);
                        ActivityUtils.ReplaceFragment(getSupportFragmentManager(), R.id.fl_chart, klineFragment4);
                        break;
                    default:
                        break;

                }
                break;


        }

    }


}
