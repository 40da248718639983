/*
 * Shows a pageable list of teachers, either the ones the user follows or a general list, depending
 * on the "type" extra. initView reads the extra, adds an empty-state header to the ListView,
 * attaches a MySubAdapter over the shared lists, and sets up pull-to-refresh and load-more. Every
 * load goes through initData, which gets its request from getTeacherBean based on type and _page.
 * The _page field is shared by the refresh listener, the load-more listener, onResume and the
 * reply handler, which clears the list only on page 0. The activity registers with EventBus in
 * initView and unregisters in onDestroy, and openHotFragment shows the empty state when the
 * adapter posts its event.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.home.MySubAdapter;
import com.zaltetor.topmaster.ui.home.TeacherDetails;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreTeacherActivity extends BaseSwipeActivity {

    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;

    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    /**
     * Parts of the header view, found in initView and null until then, so openHotFragment and the
     * reply handler rely on initView having run.
     */
    ImageView img_yonghu;
    TextView tv_moreteacher,tv_text;

    /**
     * Zero-based page index sent to the service; 0 means the first page and makes the reply
     * replace the list instead of appending to it.
     */
    private int _page = 0;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MySubAdapter adapter;

    /**
     * Set from the "type" extra. Only "myTeacher" selects the followed-teachers title and request;
     * any other value, including null when the extra is absent, selects the general list.
     */
    private String type = "";

    /**
     * Owned here and handed to the adapter by reference, so changes made here show once
     * notifyDataSetChanged is called.
     */
    private List<TeacherBean.RowsBean> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_teacher;
    }

    @Override
    protected void initView() {
        // Registered first so the adapter's event can reach openHotFragment; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        Intent intent1 = getIntent();
        if(intent1!=null){
            type = intent1.getStringExtra("type");
        }
        if(type != null && type.equals("myTeacher")){
            toolBarView.setTitle("我的关注");
        }
        // Empty-state view shown above the list when nothing is followed
        View footview = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.my_subteacher_footview, null);
        img_yonghu = (ImageView) footview.findViewById(R.id.img_yonghu);
        tv_moreteacher = (TextView) footview.findViewById(R.id.tv_teachermore);
        tv_text = (TextView) footview.findViewById(R.id.tv_text);
        // Added before setAdapter, which ListView requires for header views on older platform
        // versions.
        _listViewMoreTeacher.addHeaderView(footview);
        adapter = new MySubAdapter(this, lists);
        _listViewMoreTeacher.setAdapter(adapter);
        tv_moreteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that NoDoubleClickUtils judges too close to the previous one, so a
                // quick double tap opens only one details screen.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(MobSDK.getContext(), TeacherDetails.class);
                    startActivity(intent);
                }
            }
        });
        _listViewMoreTeacher.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(MoreTeacherActivity.this, TeacherHomeActivity.class);
            // i includes the header view, so the tapped teacher is lists.get(i - 1).
            if (i == 0) {
                return;
            }
            intent.putExtra("teacherId", lists.get(i - 1).getUserId());
            startActivity(intent);
        });
        initRefresh();

    }

    /**
     * Example: with type "myTeacher" and _page 2, this requests the third page of followed
     * teachers; any other type requests the general list at the same page.
     */
    private Flowable<TeacherBean> getTeacherBean(){
        if(type != null && type.equals("myTeacher"))
            return ApiManager.getService().getSubScribeRemark(_page);
        else
            return ApiManager.getService().getTeacherRemark(_page);
    }

    private void initRefresh() {
        // Load-more is neither automatic nor offered while the content does not fill the screen,
        // so pages past 0 are fetched only by an explicit pull up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts at page 0, which makes the reply handler clear the
                // list before adding rows.
                _page = 0;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // _page is incremented before the request when there is a network; it is not
                // rolled back if the request fails.
                if (NetUtil.checkNetWork()) {
                    _page++;
                }
                initData();
            }
        });
    }

    private void initData() {
        if (!NetUtil.checkNetWork()) {
            // Both the refresh and a load-more in progress are stopped when there is no network.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        }else
        getTeacherBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherBean>() {
                    // Runs on the main thread, where the list and views may be touched; the
                    // request itself ran on an io thread.
                    @Override
                    public void onSuccess(TeacherBean teacherBean) {
                        // Clearing happens before the error check, so a page-0 reply with an error
                        // leaves the list empty once the error branch notifies the adapter.
                        if (_page == 0) {
                            lists.clear();
                        }
                        // Error 0 means success; any other value is shown to the user as a toast
                        // carrying the reply's message.
                        if (teacherBean.getError() == 0) {
                            lists.addAll(teacherBean.getRows());
                            // When the list is empty, the empty state is shown and refresh and
                            // load-more are finished as well.
                            if (lists.size() == 0) {
                                tv_text.setVisibility(View.VISIBLE);
                                tv_moreteacher.setVisibility(View.VISIBLE);
                                img_yonghu.setVisibility(View.VISIBLE);
                                // Dividers are removed so the empty header stands alone without
                                // lines below it.
                                _listViewMoreTeacher.setDividerHeight(0);
                                _listViewMoreTeacher.setDivider(null);
                                tv_text.setText("你还没有关注的\n高手或许你应该更主动点~");
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                adapter.notifyDataSetChanged();
                            } else {
                                // With at least one teacher, the header's empty-state parts are
                                // hidden. For example, if page 0 returns 3 rows, lists holds 3 and
                                // the list shows them under a collapsed header.
                                tv_text.setVisibility(View.GONE);
                                tv_moreteacher.setVisibility(View.GONE);
                                img_yonghu.setVisibility(View.GONE);
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                adapter.notifyDataSetChanged();

                            }
                        } else {
                            UIHelper.ToastUtil(teacherBean.getMsg());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded from the first page on every resume, replacing the current list.
        _page = 0;
        // initView prepares the screen without loading, so the first load of the list comes from
        // here on the first resume.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView; without it the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to the back row; finishing leads to onDestroy and the unregister there.
     */
    @OnClick({R.id.rl_back})
    void back() {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openHotFragment(AnyEventType eventType) {
        // Reacts only to events whose result is "MySubAdapter" and ignores other events on the
        // bus. Unlike the reply handler, it changes neither the list data nor the refresh state.
        if ("MySubAdapter".equals(eventType.getResult())) {
            tv_text.setVisibility(View.VISIBLE);
            img_yonghu.setVisibility(View.VISIBLE);
            tv_moreteacher.setVisibility(View.VISIBLE);
            tv_text.setText("你还没有关注老师");
            _listViewMoreTeacher.setDividerHeight(0);
            _listViewMoreTeacher.setDivider(null);
        }
    }


}
