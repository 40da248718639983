/*
 * Shows a paged list of questions in a RecyclerView and decides per tap whether a question's
 * details open directly or only after payment. A QuestionPresenter, created in initView with this
 * fragment as its view, fetches rows from the page, flag, type and teacherId exposed by the
 * getters and calls notifyDataChanged to redraw. A tapped row's position, id and price are kept in
 * fields, so the Alipay result (through the handler) or a later WeChat EventBus event can open
 * that same row. EventBus events also update a single row's answer status or mark in place.
 */
package com.zaltetor.topmaster.ui.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.ui.question.presenter.QuestionContract;
import com.zaltetor.topmaster.ui.question.presenter.QuestionPresenter;
import com.zaltetor.topmaster.ui.view.AVLoadingIndicatorView;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提问列表
 */

public class QuestionFragment extends BaseFragment implements QuestionContract.QuestionView {

    /**
     * Serves pull-to-refresh and load-more, and is passed along with every presenter fetch.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Both come from fragment arguments in initParams and stay null when there are none.
     */
    protected String flag;
    protected String teacherId;
    QuestionContract.QuestionPresenter presenter;

    @BindView(R.id.list_ask)
    RecyclerView _listView;
    protected QuestionAdapter _adapter;

    public boolean isTeacherCenter = false;
    protected List<QuestionViewModel> _dataList = new ArrayList<>();
    protected String type = "question"; //问吧的type是question
    SelectPayButton menuWindow;
    /**
     * Price and id of the last row tapped by a signed-in user, read by the pay popup's button
     * listener.
     */
    String price = "";
    String id = "";
     /**
      * Taken from presenter.getListData(), which also feeds the adapter, so click positions index
      * straight into it.
      */
     List<QuestionBean.RowsBean> list;
    /**
     * Zero-based page counter: reset to 0 on refresh and on resume, incremented on each load-more.
     */
    protected int page = 0;
    private boolean showAVLoading = false;
    AVLoadingIndicatorView avi;

    /**
     * Message 0 opens details for the row at index and is sent after a successful Alipay payment;
     * message 1 shows the payment-failure toast.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent();
                    intent.putExtra("position", index);//第二个参数是需要传递的内容
                    intent.putExtra("id", list.get(index).getId());
                    intent.putExtra("teacherId", list.get(index).getTeacherId());
                    intent.setClass(getActivity(), QuestionDetailsActivity.class);
                    getActivity().startActivity(intent);//启动意图
                    break;
                case 1:
                    UIHelper.ToastUtil("支付失败请稍后重试");
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_answer,null,false);
        avi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        ButterKnife.bind(this,view);
        // Called directly, so view setup and refresh listeners are wired again on each view
        // creation.
        lazyLoad();
        return view;
    }


    @Override
    public void lazyLoad() {
        initView();
        initRefresh();
    }

    public void initRefresh(){
        refreshLayout.setColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);

        // Pull-down restarts from the first page.
        refreshLayout.setOnRefreshListener(() -> {
            showAVLoading = false;
            page = 0;
            presenter.getListDataFromNet(refreshLayout);
        });
        // Advances the page before fetching, so after page 0 the first load-more requests page 1.
        refreshLayout.setOnLoadListener(() -> {
            showAVLoading = false;
            page ++ ;
            presenter.getListDataFromNet(refreshLayout);
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume so paid or answered rows come back updated
        // after returning from details or payment.
        page = 0;
        presenter.getListDataFromNet(refreshLayout);
        showAVLoading = false;
    }

    protected void initView() {

        // Registered in initView, which runs on every onCreateView, while unregistering happens
        // only in onDestroy; a view created again before that keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initParams();
        //使用MVP模式时
          presenter=new QuestionPresenter(this);
        presenter.start();

        _adapter = new QuestionAdapter(getActivity(), presenter.getListData());

        list=presenter.getListData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        _listView.setLayoutManager(layoutManager);
        _listView.setAdapter(_adapter);
        _adapter.setOnItemClickListener((parent, view, position, id) -> {
            // With no stored user id, opens UserCenterActivity with type 1 instead of the
            // question.
            if (UserUtils.readUserId() == null) {
                Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("position", position);//第二个参数是需要传递的内容
                intent.putExtra("id", list.get(position).getId());

                // Stored so the pay popup and the post-payment navigation act on this same row.
                price=list.get(position).getPrice();
                this.id=list.get(position).getId();

                intent.putExtra("teacherId", list.get(position).getTeacherId());
                index = position;
                LogUtil.i("questionId",list.get(position).getId().toString()+"     hahha");
                // Free access when the current user wrote the question or is its teacher, or the
                // row has isvip "1" or isPay "1"; for example, another user's row with isPay "0"
                // and isvip "0" shows the pay popup.
                if (list.get(position).getAuthorId().equals(UserUtils.readUserId())
                        ||list.get(position).getTeacherId().equals(UserUtils.readUserId())
                        ||"1".equals(list.get(position).getIsvip())
                        ||"1".equals(list.get(position).getIsPay())) {
                    intent.setClass(getActivity(), QuestionDetailsActivity.class);
                    getActivity().startActivity(intent);//启动意图
                } else {
                    ShowSelectPay();
                }
            }
        });
    }
    /**
     * Position of the last tapped row; read by handler message 0 and by the wxPay event.
     */
    private int index;
    /**
     * True only from choosing WeChat pay until the next wxPay event, so such events are ignored at
     * other times.
     */
    private boolean wxPayPending = false;
    private void ShowSelectPay() {
        menuWindow = new SelectPayButton(getActivity(), itemsOnClick);
        // The popup anchors to rl_isShow_pay in the host activity, at bottom center.
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }

    protected void initParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
            teacherId = bundle.getString("teacherId");
        }
    }

    /**
     * Both subscribers take AnyEventType, so every such event reaches both and each filters on its
     * own field: tid here, object in refreshMark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType eventType) {
        // The event's type is used as the adapter position of the row to update.
        if ("AddAnswer".equals(eventType.getTid())) {
            _adapter.setStatus(eventType.getType(), eventType.getResult());
            _adapter.notifyItemChanged(eventType.getType());
        }
        // After a WeChat payment started here reports success by event, the details of the row
        // stored in index are opened; the WeChat callback itself does nothing.
        if ("wxPay".equals(eventType.getResult()) && wxPayPending){
                // Cleared before navigating so a repeated event does not open the details twice.
                wxPayPending = false;

                Intent intent = new Intent();
                intent.putExtra("position", index);//第二个参数是需要传递的内容
                intent.putExtra("id", list.get(index).getId());
                intent.putExtra("teacherId", list.get(index).getTeacherId());
                intent.setClass(getActivity(), QuestionDetailsActivity.class);
                getActivity().startActivity(intent);//启动意图


        }
    }

    /**
     * 刷新问题标记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMark(AnyEventType eventType){
        // The event's type is the row position and its result the mark value handed to the
        // adapter.
        if("questionMark".equals(eventType.getObject())){
                LogUtil.i("questionMark",eventType.getResult()+" "+eventType.getType());
                _adapter.setMark(eventType.getType(),eventType.getResult());
                _adapter.notifyItemChanged(eventType.getType());

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void notifyDataChanged() {
        // Pushes the current teacher-center flag to the adapter before every full redraw.
        _adapter.setTeacherCenter(isTeacherCenter);
        _adapter.notifyDataSetChanged();
    }

    @Override
    public int getPage() {
        // Returns the counter set by the refresh, load-more and resume handlers.
        return page;
    }

    @Override
    public String getFlag() {
        return flag;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTeacherId() {
        return teacherId;
    }

    @Override
    public AVLoadingIndicatorView getLoadingView() {
        return avi;
    }

    @Override
    public void setPresenter(QuestionContract.QuestionPresenter presenter) {
        // Replaces whatever presenter initView created.
        this.presenter =presenter;
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup closes first, whichever button was pressed.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_pay:

                    LogUtil.i("info","id="+ id+"price="+ price);
                    // On success, posts message 0 rather than starting the activity from the
                    // callback; on failure, shows the toast directly.
                    AliPayUtil.payContent(price,id, getActivity(),(Boolean success)-> {
                        if (success) {
                            handler.sendEmptyMessage(0);
                        } else {
                            UIHelper.ToastUtil("支付失败请稍后重试");
                        }
                    });
                    break;
                case R.id.btn_wei_xin_pay:
                    // Set before starting the payment so the later success event is recognized;
                    // the empty callback ignores the result.
                    wxPayPending = true;
                    WXPay.payContent(id, getActivity(), (Boolean success) -> {
                    });
                    break;
                default:
                    break;
            }
        }
    };

}
