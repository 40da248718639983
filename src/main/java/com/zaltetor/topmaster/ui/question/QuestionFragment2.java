/*
 * Shows a list of questions in a RecyclerView and decides, when an item is tapped, whether to open
 * its details, send the user to sign in, or ask for payment. The adapter and the click handler
 * both read rows from presenter.getListData(). The fragment also exposes page, flag, type and
 * teacher id through the QuestionView getters and redraws on notifyDataChanged(). Payment state
 * lives in fields set on tap (price, id, deprice, index) and read later by the pay-method
 * listener. An Alipay result comes back through the Handler. A WeChat result comes back as an
 * EventBus event, which opens details only while wxPayPending is set. EventBus events also drive
 * load-more paging and per-row answer and mark updates.
 */
package com.zaltetor.topmaster.ui.question;

import android.app.Activity;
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
import com.zaltetor.topmaster.callBack.CallBoolean;
import com.zaltetor.topmaster.callBack.OnItemClickListener;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.ui.question.presenter.QuestionContract;
import com.zaltetor.topmaster.ui.question.presenter.QuestionPresenter;
import com.zaltetor.topmaster.ui.view.AVLoadingIndicatorView;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.VirtualUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionFragment2 extends BaseFragment implements QuestionContract.QuestionView {

    @BindView(R.id.list_ask)
    RecyclerView _listView;

    protected QuestionAdapter _adapter;

    //是否为老师中心的列表
    public boolean isTeacherCenter = false;

    protected List<QuestionViewModel> _dataList = new ArrayList<QuestionViewModel>();

    /**
     * Returned by getType(), so the QuestionView interface reports this list as the "question"
     * list.
     */
    protected String type = "question";

    /**
     * price and id belong to the most recently tapped item; the pay listener reads them, so they
     * must be set before the pay window is shown.
     */
    String price = "";
    String id = "";

    protected String flag;
    protected String teacherId;
    /**
     * Zero-based page number: reset to 0 in onResume and advanced by one for each matching
     * "pageAdd" event.
     */
    protected int page = 0;
    /**
     * Adapter position of the last tapped item; after a successful payment it picks which row's
     * details to open.
     */
    private int index;
    /**
     * Set only when WeChat pay is chosen and cleared by the first "wxPay" event, so one payment
     * opens details once and "wxPay" events this fragment did not start are ignored.
     */
    private boolean wxPayPending = false;
    QuestionContract.QuestionPresenter presenter;
    List<QuestionBean.RowsBean> list;
    private boolean showAVLoading = false;
    SelectPayButton menuWindow; //选择支付库

    AVLoadingIndicatorView avi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer, null, false);
        avi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        // Binding must happen before lazyLoad(), because initView() uses _listView straight away.
        ButterKnife.bind(this, view);
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list from the first page on every resume.
        page = 0;
        presenter.getListDataFromNet();
        showAVLoading = false;
    }

    /**
     * initParams() runs before the presenter is created and started, so flag and teacherId are
     * already set when the presenter reads them through the getters.
     */
    protected void initView() {
        alertIosDialog = new AlertIosDialog(getContext());
        // Registering here and unregistering only in onDestroy keeps events arriving while the
        // fragment is stopped. initView() can run again when the view is recreated, so the
        // fragment registers only if it is not registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initParams();
        presenter = new QuestionPresenter(this);
        presenter.start();
        _adapter = new QuestionAdapter(getActivity(),presenter.getListData());
        list = presenter.getListData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        _listView.setNestedScrollingEnabled(false);
        _listView.setLayoutManager(layoutManager);
        _listView.setAdapter(_adapter);
        _adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClickListener(View parent, View launcherView, int position, int itemId) {
                // A missing stored user id counts as not signed in, so the user is sent to
                // UserCenterActivity with type 1 instead of opening anything.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("id", list.get(position).getId());
                    // The tapped row's price, deprice, id and position are stored here for the
                    // payment steps that follow the pay window.
                    price = list.get(position).getPrice();
                    deprice = list.get(position).getDeprice();
                    id = list.get(position).getId();
                    intent.putExtra("teacherId", list.get(position).getTeacherId());
                    index = position;
                    LogUtil.i("questionId", list.get(position).getId().toString() + "     hahha");
                    // Details open without payment if the user is the author or the teacher, if
                    // isvip or isPay is "1", or if the price is "0". For example, another user's
                    // row with price "9", isvip "0" and isPay "0" shows the pay window instead.
                    // Putting the literal first in those comparisons makes a null field count as
                    // not matching.
                    if (list.get(position).getAuthorId().equals(UserUtils.readUserId()) ||
                            list.get(position).getTeacherId().equals(UserUtils.readUserId()) ||
                            "1".equals(list.get(position).getIsvip()) || "1".equals(list.get(position).getIsPay()) ||
                            "0".equals(list.get(position).getPrice())) {
                        intent.setClass(getActivity(), QuestionDetailsActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        ShowSelectPay();
                    }
                }
            }
        });
    }
    String deprice;
    AlertIosDialog alertIosDialog;

    private void showvirtualPay() {
        final String Virtaultype = "buyContent";
        alertIosDialog.builder().setTitle("提示").setMsg("确定" + deprice + "金币购买此条问答？")
                .setCancelable(true)
                .setPositiveButton("购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VirtualUtils.virtualbuyContent(deprice, Virtaultype, (Activity) getContext(), id);
                        alertIosDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertIosDialog.dismiss();
            }
        }).show();
    }


    //    选择支付方式
    private void ShowSelectPay() {
        menuWindow = new SelectPayButton(getActivity(), itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置布局显示的位置
    }
    //    支付选择支付方式
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The window closes first, whichever button was pressed, including ones that fall to
            // the default case.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_pay: //支付宝
                    LogUtil.i("info", "id=" + id + "price=" + price);
                    // The Alipay callback only posts 0 (paid) or 1 (failed) to the Handler, so
                    // opening details or showing the toast happens on the Handler's thread.
                    AliPayUtil.payContent(price, id, getActivity(), new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean params) {
                            if (params) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    });
                    break;
                case R.id.btn_wei_xin_pay: //微信
                    wxPayPending = true;
                    // This callback does nothing; completion is handled when a "wxPay" event
                    // reaches setStatus(), which checks wxPayPending.
                    WXPay.payContent(id, getActivity(), new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean params) {
                        }
                    });
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Uses the looper of the thread that creates the fragment. Message 0 opens details for the row
     * at index, using the same extras as a direct tap; message 1 shows a failure toast.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //支付成功
                    Intent intent = new Intent();
                    intent.putExtra("position", index);
                    intent.putExtra("id", list.get(index).getId());
                    intent.putExtra("teacherId", list.get(index).getTeacherId());

                    intent.setClass(getActivity(), QuestionDetailsActivity.class);

                    getActivity().startActivity(intent);
                    break;
                case 1: //支付失败
                    UIHelper.ToastUtil("支付失败请稍后重试");
                    break;
            }
        }

        ;
    };

    protected void initParams() {
        // Without arguments, flag and teacherId stay null, and getFlag() and getTeacherId() return
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
            teacherId = bundle.getString("teacherId");
        }
    }

    /**
     * The three checks are independent, so one event can match more than one branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType eventType) {

        // The result is tested first, so events posted without a type (getType() null) do not
        // throw here and still reach the branches below.
        if ("pageAdd".equals(eventType.getResult()) && eventType.getType() != null && 2 == eventType.getType()) {
            // Only a "pageAdd" event with type 2 advances this list. The page is incremented
            // before the fetch, so the presenter reads the new page number.
            page++;
            LogUtil.i("pageAddQuestion", eventType.toString() + "    " + page + "     ");
            presenter.getListDataFromNet();
        }
        if ("AddAnswer".equals(eventType.getTid())) {
            // For "AddAnswer" events, type is used as the adapter position and result as that
            // row's new status, and only that row is redrawn.
            _adapter.setStatus(eventType.getType(), eventType.getResult());
            _adapter.notifyItemChanged(eventType.getType());
        }
        // Opens details for the row at index, the last tapped one, with the same extras used after
        // an Alipay success.
        if ("wxPay".equals(eventType.getResult()) && wxPayPending) {
            wxPayPending = false;
            Intent intent = new Intent();
            intent.putExtra("position", index);
            intent.putExtra("id", list.get(index).getId());
            intent.putExtra("teacherId", list.get(index).getTeacherId());

            intent.setClass(getActivity(), QuestionDetailsActivity.class);
            getActivity().startActivity(intent);

        }
    }

    /**
     * Every AnyEventType is delivered to both subscriber methods; this one acts only when the
     * event's object is "questionMark", again using type as the row position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMark(AnyEventType eventType) {
        if ("questionMark".equals(eventType.getObject())) {
            LogUtil.i("questionMark", eventType.getResult() + " " + eventType.getType());
            _adapter.setMark(eventType.getType(), eventType.getResult());
            _adapter.notifyItemChanged(eventType.getType());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the guarded register() in initView(), which may have run more than once for one
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void notifyDataChanged() {
        // The teacher-center flag is passed on before each full redraw, so rows always render in
        // the current mode.
        _adapter.setTeacherCenter(isTeacherCenter);
        _adapter.notifyDataSetChanged();
    }

    @Override
    public int getPage() {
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
        // Replaces the presenter that initView() created; later fetches and list reads use
        // whichever presenter was set last.
        this.presenter = presenter;
    }
}
