/*
 * Builds a home screen as one ListView carrying two header views. The first header holds a paged
 * grid of recommended teachers with page dots and an auto-advancing carousel. The second holds a
 * tab bar labelled 精选, 全部 and 关注, and each tab swaps the list's adapter. A copy of that tab bar
 * sits in the fragment's own layout and appears once the first header scrolls away; the two bars
 * mirror each other's indicator. Every tab list is filled by a network fetch that pages with one
 * shared page counter, which refresh, load-more, resume and font changes reset or advance.
 * EventBus events open a font-size popup and show the empty followed-teacher prompt, and the
 * static setShow value picks the tab applied on the next start.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.live.LiveDetailsActivity;
import com.zaltetor.topmaster.ui.home.bean.SelectBean;
import com.zaltetor.topmaster.ui.home.fragmentgroup.SelectFragment;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.topic.TopicDetailsActivity;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.RxJavaUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own list's scrolling so onScroll can toggle the pinned tab bar. onCreateView
 * wires everything in a fixed order: initView, then initData, then initrefresh.
 */
public  class HomeFragmentBase3 extends BaseFragment implements AbsListView.OnScrollListener{

    /**
     * The one list shown for every tab. Switching tabs swaps its adapter rather than its rows; it
     * also carries both headers and, for the 关注 tab only, footview.
     */
    ListView listView;
    SmartRefreshLayout refreshLayout;

    /**
     * Copy of the tab bar inside the fragment layout; tabLayout2 and lin_setting2 are looked up
     * from that layout. onScroll shows it once the first header leaves the top, and a tap on
     * tabLayout2 hides it again.
     */
    View hideView;
    DataAdapter adapter;
    View view;
    List<Person> lit;
    /**
     * Rows of the 精选 tab, filled by inithotliveData and drawn by liveadapter. A page-0 response
     * clears it before adding.
     */
    private List<NewContentBean.RowsBean > livelist;
    /**
     * Rows of the 全部 tab, filled by initliveData and drawn by liveadapter2; page-0 responses clear
     * it first, as with livelist.
     */
    private List<NewContentBean.RowsBean>livelist2;

    /**
     * Recommended teachers for the header grid, replaced as a whole on each successful
     * initTeacherData response.
     */
    private List<TeacherBean.RowsBean> listDatas;

    /**
     * Footer holding the login prompt and the no-followed-teachers prompt. It is attached only
     * while the 关注 tab is shown and removed when another tab is chosen.
     */
    View footview;
    TextView tv_login;
    TextView tv_text;
    ImageView img_yonghu;
    TextView tv_teachermore;
    private SelectViewPager selectadapter;

    /**
     * One GridView per page of recommended teachers, rebuilt from scratch on each teacher fetch.
     */
    private List<View> viewPagerList;
    /**
     * Page dots under the teacher grid, one per page; index i belongs to page i of viewPager.
     */
    private ImageView[] ivPoints;
    GridView gridview;
    ViewPager viewPager;
    LinearLayout group;
    private MyGridViewAdpter gridviewadapter;
    private MySubAdapter mysubadapter;
    /**
     * Followed teachers for the 关注 tab, drawn by mysubadapter. Its size decides whether the footer
     * shows the empty prompt or hides it.
     */
    private List<TeacherBean.RowsBean> lists;
    //每页展示的个数
    private int mPageSize = 8;
    //总页数
    private int totalPage;
    LinearLayout lin_setting;
    LinearLayout lin_setting2;
    private LiveAdapter liveadapter;
    private LiveAdapter2 liveadapter2;
    /**
     * Zero-based page shared by the hot, live and followed fetches. Load-more raises it for all
     * three at once, and every reset sets it back to 0 so the next responses clear their lists
     * before adding.
     */
    private int page=0;
    TabLayout tabLayout;
    TabLayout tabLayout2;
    View secondLaout;
    View firstLayout;
    TextView tv_all;
    TextView tv_all2;
    TabLayout.Tab tab1;
    TabLayout.Tab tab11;

    TabLayout.Tab tab2;
    TabLayout.Tab tab22;
    TabLayout.Tab tab3;
    TabLayout.Tab tab33;
    /**
     * Drives the carousel timer. It is set in initSelectData and nulled in onDestroy, and
     * TimerRunnable reposts itself only through this field.
     */
    private Handler handler;
    /**
     * Carousel items from the last select fetch; only its size is used here, to decide how many
     * SelectFragment pages to build.
     */
    private List<SelectBean.MessageBean> selectlist=new ArrayList<SelectBean.MessageBean>();
    private List<Fragment> fragmentlist;
    private SelectFragment selectfragment1;
    private SelectFragment selectfragment2;
    private SelectFragment selectfragment3;
    private SelectFragment selectfragment4;
    private SelectFragment selectfragment5;
    TextView textViewMore;
    ImageView img_home_arrow;
    ViewPager selectviewpager;
    LinearLayout lin_more_teacher;
    TextView tv_apply_for_enter;
    /**
     * Font size tag read in onStart to pick which label pair in the popup is highlighted.
     */
    private int pos;



    /**
     * Left empty; loading starts from initData, onResume and the refresh listeners.
     */
    @Override
    public void lazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params come from container. This root is what
        // every later view lookup in initView searches.
        view = inflater.inflate(getLayoutId(), null, false);
        // The fields used below are still looked up by hand in initView.
        ButterKnife.bind(this, view);
        //注册EventBuss
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView finds the views and creates the popup, initData attaches
        // listeners and adapters and starts the fetches, and initrefresh then configures the
        // refresh layout whose finish calls the fetch callbacks make.
        initView();
        initData();
        initrefresh();
        return view;
    }

    /**
     * onCreateView inflates whatever layout this returns; the ids looked up in initView must exist
     * in it.
     */
    protected int getLayoutId() {
        return R.layout.home_three;
    }


    @Override
    public void onStart() {
        super.onStart();
        pos = UserUtils.getFontSizeTag();
        // num is a tab request set through setShow or restored in initView from
        // UserUtils.getNumTag: 1 picks 精选, 2 picks 全部, 3 picks 关注, and any other value leaves the
        // current tab. Each case sets it back to 0 so the request applies once. For example,
        // setShow(2) followed by onStart moves both indicators to index 1 and shows liveadapter2.
        switch (num) {
            case 1:
                    num=0;
                    // setScrollPosition only moves each bar's indicator without firing the tab
                    // listeners, so the adapter, and for 关注 also the footer and the refetch, must
                    // be set here by hand.
                    tabLayout.setScrollPosition(0, 0, false);
                    tabLayout2.setScrollPosition(0, 0, false);
                    listView.setAdapter(liveadapter);
                break;
            case 2:
                    num=0;
                    tabLayout.setScrollPosition(1, 0, false);
                    tabLayout2.setScrollPosition(1, 0, false);
                    listView.setAdapter(liveadapter2);
                break;
            case 3:
                    num=0;

                    tabLayout.setScrollPosition(2, 0, false);
                    tabLayout2.setScrollPosition(2, 0, false);
                    // Removing first keeps the footer from being attached twice when it is already
                    // there.
                    listView.removeFooterView(footview);
                    listView.addFooterView(footview);
                    // Old followed rows are dropped before the refetch. The callback notifies
                    // whatever adapter mysubadapter holds when the response is handled, which is
                    // the new one created here.
                    lists.clear();
                    initMySubData();
                    mysubadapter = new MySubAdapter(getContext(), lists);
                    listView.setAdapter(mysubadapter);
                    mysubadapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // pos is the font size saved by the popup through UserUtils.setFontSizeTag: 1 small, 2 middle, 3
        // big. The matching label pair in the popup is highlighted.
        switch (pos) {
            case 1:
                tv_one.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_two.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_three.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_four.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_five.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_six.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                break;
            case 2:
                tv_one.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_two.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_three.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_four.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_five.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_six.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                break;
            case 3:
                tv_one.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_two.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_three.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_four.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_five.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_six.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The followed list is fetched again on every resume, so follows changed elsewhere show
        // up. After a load-more, every list starts again from the first page.
        if (page > 0) {
            page = 0;
            inithotliveData();
            initliveData();
        }
        // Starts the followed fetch. The footer state set below reads lists as it is now; the
        // fetch callback sets it again from the new rows.
        initMySubData();
        // No stored user id means logged out: the login prompt shows and the follow button hides.
        // Logged in with an empty list shows the empty prompt together with the follow button;
        // otherwise every prompt hides.
        if (UserUtils.readUserId() == null) {
            tv_login.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.VISIBLE);
            img_yonghu.setVisibility(View.VISIBLE);
            tv_text.setText("请登录后查看我的关注");
            tv_teachermore.setVisibility(View.GONE);
        }else{
            tv_login.setVisibility(View.GONE);
            if(lists==null||lists.size()==0) {
                tv_text.setVisibility(View.VISIBLE);
                img_yonghu.setVisibility(View.VISIBLE);
                tv_teachermore.setVisibility(View.VISIBLE);
                tv_text.setText("你还没有关注老师");
            }else{
                tv_text.setVisibility(View.GONE);
                img_yonghu.setVisibility(View.GONE);
                tv_teachermore.setVisibility(View.GONE);
            }
        }
    }


    /*自动轮播*/
    private void initSelectData() {
        // Fetches the carousel items. On error code 0 it builds one SelectFragment per item for
        // counts from 1 to 5, each told its slot by the type argument, 'one' through 'five'. It
        // then sets a new pager adapter and, when there is at least one item, starts the timer.
        RxJavaUtils.getFlowable(ApiManager.getService().getselectdata())
                .subscribe(new NetSubscriber<SelectBean>() {
                    @Override
                    protected void onSuccess(SelectBean selectBean) {
                        // Any other error code leaves the carousel as it was and starts no timer.
                        if(selectBean.getError()==0) {
                            selectlist.clear();
                            selectlist.addAll(selectBean.getMessage());
                            LogUtil.i("selectdata",selectBean.getMessage().toString());
                            if (selectlist != null) {
                                if (selectlist.size() == 1) {
                                    fragmentlist = new ArrayList<Fragment>();
                                    selectfragment1 = new SelectFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "one");
                                    selectfragment1.setArguments(bundle);
                                    fragmentlist.add(selectfragment1);
                                }
                                if (selectlist.size() == 2) {
                                    fragmentlist = new ArrayList<Fragment>();
                                    selectfragment1 = new SelectFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "one");
                                    selectfragment1.setArguments(bundle);
                                    fragmentlist.add(selectfragment1);
                                    selectfragment2 = new SelectFragment();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("type", "two");
                                    selectfragment2.setArguments(bundle2);
                                    fragmentlist.add(selectfragment2);
                                }
                                if (selectlist.size() == 3) {
                                    fragmentlist = new ArrayList<Fragment>();
                                    selectfragment1 = new SelectFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "one");
                                    selectfragment1.setArguments(bundle);
                                    fragmentlist.add(selectfragment1);
                                    selectfragment2 = new SelectFragment();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("type", "two");
                                    selectfragment2.setArguments(bundle2);
                                    fragmentlist.add(selectfragment2);
                                    selectfragment3 = new SelectFragment();
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("type", "three");
                                    selectfragment3.setArguments(bundle3);
                                    fragmentlist.add(selectfragment3);
                                }
                                if (selectlist.size() == 4) {
                                    fragmentlist = new ArrayList<Fragment>();
                                    selectfragment1 = new SelectFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "one");
                                    selectfragment1.setArguments(bundle);
                                    fragmentlist.add(selectfragment1);
                                    selectfragment2 = new SelectFragment();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("type", "two");
                                    selectfragment2.setArguments(bundle2);
                                    fragmentlist.add(selectfragment2);
                                    selectfragment3 = new SelectFragment();
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("type", "three");
                                    selectfragment3.setArguments(bundle3);
                                    fragmentlist.add(selectfragment3);
                                    selectfragment4 = new SelectFragment();
                                    Bundle bundle4 = new Bundle();
                                    bundle4.putString("type", "four");
                                    selectfragment4.setArguments(bundle4);
                                    fragmentlist.add(selectfragment4);
                                }
                                if (selectlist.size() == 5) {
                                    fragmentlist = new ArrayList<Fragment>();
                                    selectfragment1 = new SelectFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "one");
                                    selectfragment1.setArguments(bundle);
                                    fragmentlist.add(selectfragment1);
                                    selectfragment2 = new SelectFragment();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("type", "two");
                                    selectfragment2.setArguments(bundle2);
                                    fragmentlist.add(selectfragment2);
                                    selectfragment3 = new SelectFragment();
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("type", "three");
                                    selectfragment3.setArguments(bundle3);
                                    fragmentlist.add(selectfragment3);
                                    selectfragment4 = new SelectFragment();
                                    Bundle bundle4 = new Bundle();
                                    bundle4.putString("type", "four");
                                    selectfragment4.setArguments(bundle4);
                                    fragmentlist.add(selectfragment4);
                                    selectfragment5 = new SelectFragment();
                                    Bundle bundle5 = new Bundle();
                                    bundle5.putString("type", "five");
                                    selectfragment5.setArguments(bundle5);
                                    fragmentlist.add(selectfragment5);
                                }
                            }
                            // Uses the activity's fragment manager, so the carousel pages are
                            // managed by the activity, not by this fragment.
                            selectadapter = new SelectViewPager(getActivity().getSupportFragmentManager(), fragmentlist);
                            selectviewpager.setAdapter(selectadapter);
                            // Each successful response creates a new Handler and posts a new
                            // TimerRunnable with a first delay of 5000 ms.
                            if(selectlist.size()>0) {
                                handler = new Handler();
                                handler.postDelayed(new TimerRunnable(), 5000);
                            }
                        }

                    }

                });
    }
    /**
     * Advances the carousel one page every 5000 ms and wraps from the last page to the first. With
     * 3 pages, item 2 goes to 0 and item 0 goes to 1. It reposts itself through the handler field,
     * so the chain ends once onDestroy sets that field to null.
     */
    class TimerRunnable implements Runnable {
        @Override
        public void run() {
            int count = selectadapter.getCount();
            int currentitem = selectviewpager.getCurrentItem();
            int nextitem = currentitem + 1 == count ? 0 : currentitem + 1;
            if(selectviewpager!=null) {
                selectviewpager.setCurrentItem(nextitem, true);
            }
            if(handler!=null){
                handler.postDelayed(this,5000);
            }
        }
    }
    /**
     * Static, so setShow can set it from outside before this fragment starts; onStart reads it and
     * clears it.
     */
    private static int num;
    //静态方法供外部类调用，num是全局变量
    public static void setShow(int position){
        num = position ;
    }

    /*下拉刷新、上拉加载*/
    private void initrefresh() {
        // Load-more stays off while the list does not fill the screen, and it is not started
        // automatically on reaching the bottom; the user has to pull up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // Sets the pull distance that triggers a refresh as a ratio of the header height, here
        // half.
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        // Pull-to-refresh reloads everything from page 0, including the teacher grid. Load-more
        // skips the teacher grid, which is fetched without a page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新第一页的数据
                page = 0;
                initTeacherData();
                inithotliveData();
                initliveData();
                initMySubData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //刷新下一页的数据
                if (NetUtil.checkNetWork()) {
                    page++;
                }
                inithotliveData();
                initliveData();
                initMySubData();
            }
        });
    }
    /*销毁handler，停止轮播*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing handler keeps TimerRunnable from posting again; a run that is already posted
        // still fires once more.
        handler=null;
        //取消注册EventBuss
        EventBus.getDefault().unregister(HomeFragmentBase3.this);
    }

    /*布局初始化*/
    TextView content,
            content2,
            text ;

    /**
     * Creates the font popup first, because its init fills tv_one to tv_six, which onStart colors.
     * The footer and both headers are inflated without a parent here and attached to listView
     * later, in initData.
     */
    private void initView() {
        popupWindowFontText=new MyPopupWindowFontText(getContext());

        /*footerview初始化*/
        footview = LayoutInflater.from(getContext()).inflate(R.layout.home_listview_footview, null);
        tv_login = footview.findViewById(R.id.tv_login);
        img_yonghu = footview.findViewById(R.id.img_yonghu);
        tv_teachermore = footview.findViewById(R.id.tv_teachermore);
        tv_text = footview.findViewById(R.id.tv_text);

        //下拉刷新
        refreshLayout=view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);

        /*header视图初始化*/
        firstLayout= LayoutInflater.from(getContext()).inflate(R.layout.home_first,null);
        secondLaout= LayoutInflater.from(getContext()).inflate(R.layout.home_second,null);
        // hideView and tabLayout2 live in the fragment layout itself, while tabLayout lives in the
        // second header, which scrolls with the list.
        hideView = view.findViewById(R.id.secondLayout);
        viewPager = (ViewPager)firstLayout.findViewById(R.id.viewpager);
        group = (LinearLayout)firstLayout.findViewById(R.id.points);
        selectviewpager =(ViewPager)firstLayout.findViewById(R.id.view_pager);
        listView=view.findViewById(R.id.rc_home_three);

        //左上角，第一个tablelayout初始化
        tabLayout=(TabLayout) secondLaout.findViewById(R.id.tabLayout);
        //中间tablelayout初始化
        tabLayout2=(TabLayout) view.findViewById(R.id.tabLayout);
        //右上角，设置入口
        lin_setting=(LinearLayout) secondLaout.findViewById(R.id.lin_setting);
        //中间右上角，设置入口
        lin_setting2=(LinearLayout) view.findViewById(R.id.lin_setting);

        //更多推荐老师图标
        textViewMore = (TextView) firstLayout.findViewById(R.id._image_index_more);
        //更多推荐老师图标
        img_home_arrow = (ImageView) firstLayout.findViewById(R.id.img_home_arrow);
        //更多推荐老师LinearLayout
        lin_more_teacher = (LinearLayout) firstLayout.findViewById(R.id.lin_more_teacher);
        //申请入驻
        tv_apply_for_enter = (TextView) firstLayout.findViewById(R.id.tv_apply_for_enter);
        //tablelayout设置
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout2.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tags 0 to 2 are what the tab listeners parse to tell tabs apart. Both bars use the
        // same tags, so one bar's index can be mirrored onto the other.
        tab1=tabLayout.newTab().setText("精选").setTag(0);
        tab2=tabLayout.newTab().setText("全部").setTag(1);
        tab3=tabLayout.newTab().setText("关注").setTag(2);
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        tabLayout.addTab(tab3);
        tab11=tabLayout2.newTab().setText("精选").setTag(0);
        tab22=tabLayout2.newTab().setText("全部").setTag(1);
        tab33=tabLayout2.newTab().setText("关注").setTag(2);
        tabLayout2.addTab(tab11);
        tabLayout2.addTab(tab22);
        tabLayout2.addTab(tab33);
        //初始化ViewPager
        viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));
        // Restores the saved tab request so the first onStart switches to that tab.
        int pos = UserUtils.getNumTag();
        num = pos;
    }

    private void initData() {
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                Intent intent = new Intent(getContext(),UserCenterActivity.class);
                // type 1 is passed to UserCenterActivity with the login request.
                intent.putExtra("type",1);
                getContext().startActivity(intent);
            }
        });
        /*点击立即关注*/
        tv_teachermore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NoDoubleClickUtils.isDoubleClick filters rapid repeat taps so one tap opens one
                // screen; the same guard wraps each button below.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent1 =new Intent(getActivity(),TeacherDetails.class);
                    startActivity(intent1);
                }
            }
        });
        /*点击更多老师*/
        lin_more_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent1 =new Intent(getActivity(),TeacherDetails.class);
                    startActivity(intent1);
                }
            }
        });
        /*点击设置*/
        lin_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent= new Intent(getActivity(),HomeSettingActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        /*点击设置*/
        lin_setting2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent= new Intent(getActivity(),HomeSettingActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        /*跳到老师列表详情*/
        textViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent1 =new Intent(getActivity(),TeacherDetails.class);
                    startActivity(intent1);
                }
            }
        });
        /*跳到老师列表详情*/
        img_home_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent1 =new Intent(getActivity(),TeacherDetails.class);
                    startActivity(intent1);
                }
            }
        });
        tv_apply_for_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    UIHelper.ToastUtil1("正在开发中");
                }
            }
        });
        // The lists must exist before the fetches start, because every success callback clears
        // them or adds to them.
        livelist=new ArrayList<NewContentBean.RowsBean>();
        livelist2=new ArrayList<NewContentBean.RowsBean>();
        lists=new ArrayList<TeacherBean.RowsBean>();
        fragmentlist = new ArrayList<Fragment>();
        listDatas=new ArrayList<TeacherBean.RowsBean>();
        // page is 0 at this point, so the first responses replace rows instead of appending.
        initSelectData();
        initTeacherData();
        inithotliveData();
        initliveData();
        initMySubData();

        // The adapters hold the same list objects the callbacks fill, so notifyDataSetChanged is
        // all a callback needs to show new rows.
        liveadapter=new LiveAdapter(getContext(),livelist,getActivity());
        liveadapter2=new LiveAdapter2(getContext(),livelist2,getActivity());
        mysubadapter = new MySubAdapter(getContext(), lists);



        // Both headers go in before setAdapter, which older Android versions require. ListView
        // then wraps the adapter, so positions 0 and 1 are the headers and the first row is
        // position 2.
        listView.addHeaderView(firstLayout);
        listView.addHeaderView(secondLaout);
        listView.setAdapter(liveadapter);
        listView.setDividerHeight(0);
        // This fragment's onScroll toggles hideView.
        listView.setOnScrollListener(this);
        /*左上角，第一个tablelayout监听事件*/
         tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(Integer.parseInt(tab.getTag().toString())==0){
                    tabLayout2.setScrollPosition(0, 0, false);
                    listView.removeFooterView(footview);
                    if(livelist.size()==0){
                        inithotliveData();
                    }
                    // A new adapter over the same list replaces the one shown.
                    liveadapter=new LiveAdapter(getContext(),livelist,getActivity());
                    listView.setAdapter(liveadapter);
                    liveadapter.notifyDataSetChanged();
                }
                if(1==Integer.parseInt(tab.getTag().toString())){
                    tabLayout2.setScrollPosition(1, 0, false);
                    listView.removeFooterView(footview);
                    if(livelist2.size()==0){
                        initliveData();
                    }
                    liveadapter2=new LiveAdapter2(getContext(),livelist2,getActivity());
                    listView.setAdapter(liveadapter2);
                    liveadapter2.notifyDataSetChanged();
                }
                // Same steps as the 关注 case in onStart, so both paths leave the list and footer in
                // the same state.
                if(2==Integer.parseInt(tab.getTag().toString())){
                    tabLayout2.setScrollPosition(2, 0, false);
                    listView.removeFooterView(footview);
                    listView.addFooterView(footview);
                    lists.clear();
                    initMySubData();
                    mysubadapter = new MySubAdapter(getContext(), lists);
                    listView.setAdapter(mysubadapter);
                    mysubadapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The other bar only moves the indicator here, so its old tab can still count as selected.
                onTabSelected(tab);
            }
        });
        /*中间tablelayout监听事件*/
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideView.setVisibility(View.GONE);
                if(Integer.parseInt(tab.getTag().toString())==0){
                    tabLayout.setScrollPosition(0, 0, false);
                    listView.removeFooterView(footview);
                    livelist.clear();
                    inithotliveData();
                    liveadapter=new LiveAdapter(getContext(),livelist,getActivity());
                    listView.setAdapter(liveadapter);
                    liveadapter.notifyDataSetChanged();
                    livelist.clear();
                }
                if(1==Integer.parseInt(tab.getTag().toString())){
                    tabLayout.setScrollPosition(1, 0, false);
                    listView.removeFooterView(footview);
                    livelist2.clear();
                    initliveData();
                    liveadapter2=new LiveAdapter2(getContext(),livelist2,getActivity());
                    listView.setAdapter(liveadapter2);
                    liveadapter2.notifyDataSetChanged();
                    livelist2.clear();
                }
                if(2==Integer.parseInt(tab.getTag().toString())){
                    tabLayout.setScrollPosition(2, 0, false);
                    listView.removeFooterView(footview);
                    listView.addFooterView(footview);
                    lists.clear();
                    initMySubData();
                    mysubadapter = new MySubAdapter(getContext(), lists);
                    listView.setAdapter(mysubadapter);
                    mysubadapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab here runs the same steps, so tapping the tab already shown
                // reloads it.
                onTabSelected(tab);
            }
        });
        /*点击每话题条目*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A live post's card opens the post with its comments, a topic's its details.
                Object item = parent.getItemAtPosition(position);
                // Type '5' rows pass only the id. Type '1' rows pass id, type, the 'topic' marker,
                // the author flag and the list position, which counts the two headers, so the
                // first row sends 2. Rows of any other type open nothing.
                if (item instanceof NewContentBean.RowsBean && "5".equals(((NewContentBean.RowsBean) item).getType())) {
                    startActivity(new Intent(getActivity(), LiveDetailsActivity.class).putExtra("id", ((NewContentBean.RowsBean) item).getId()));
                } else if (item instanceof NewContentBean.RowsBean && "1".equals(((NewContentBean.RowsBean) item).getType())) {
                    NewContentBean.RowsBean bean = (NewContentBean.RowsBean) item;
                    startActivity(new Intent(getActivity(), TopicDetailsActivity.class).putExtra("id", bean.getId())
                            .putExtra("type", bean.getType()).putExtra("newType", "topic")
                            .putExtra("isTeacher", bean.getAuthorIsTeacher()).putExtra("position", position));
                }
            }
        });
    }


    /*请求推荐老师数据*/
    public void initTeacherData() {
        // Offline, only the refresh is ended as failed, and the grid keeps its current pages.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
        } else {
            RxJavaUtils.getFlowable(ApiManager.getService().getTeacherRemarkhome())
                    .subscribe(new NetSubscriber<TeacherBean>() {
                        @Override
                        public void onSuccess(TeacherBean teacherBean) {
                            if (teacherBean.getError() == 0) {
                                listDatas.clear();
                                listDatas.addAll(teacherBean.getRows());
                                //计算总页数
                                totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
                                viewPagerList = new ArrayList<>();
                                for (int i = 0; i < totalPage; i++) {
                                    //每个页面都是inflate出一个新实例
                                    gridview = (GridView) View.inflate(getContext(), R.layout.fragment_home_gridview, null);
                                    // Each page's adapter gets the full teacher list together with
                                    // its page index and the page size.
                                    gridviewadapter = new MyGridViewAdpter(getContext(), listDatas, i, mPageSize);
                                    gridview.setAdapter(gridviewadapter);
                                    viewPagerList.add(gridview);
                                }
                                viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));
                                // Old dots are removed before the new set is added, so their count
                                // matches totalPage.
                                group.removeAllViews();

                                ivPoints = new ImageView[totalPage];
                                for (int i = 0; i < totalPage; i++) {
                                    //循环加入点点图片组
                                    ivPoints[i] = new ImageView(getContext());
                                    if (i == 0) {
                                        ivPoints[i].setImageResource(R.mipmap.dot_selected);
                                    } else {
                                        ivPoints[i].setImageResource(R.mipmap.dot_normal);
                                    }
                                    ivPoints[i].setPadding(8, 8, 8, 8);
                                    group.addView(ivPoints[i]);
                                }
                                // Marks only the dot of the selected page. It reads totalPage and
                                // ivPoints when it runs, so it follows the latest fetch.
                                viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        for (int i = 0; i < totalPage; i++) {
                                            if (i == position) {
                                                ivPoints[i].setImageResource(R.mipmap.dot_selected);
                                            } else {
                                                ivPoints[i].setImageResource(R.mipmap.dot_normal);
                                            }
                                        }
                                    }
                                });

                            } else {

                                // Any non-zero error code shows the server's message and leaves
                                // the grid unchanged.
                                UIHelper.ToastUtil(teacherBean.getMsg());
                            }
                        }
                    });
        }
    }
    /**
     * Fetches one page of the 精选 tab for the current page value. When page is 0, livelist is
     * cleared as soon as the response is handled, before its error code is checked; later pages
     * append.
     */
    private void inithotliveData() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        } else {
            RxJavaUtils.getFlowable(ApiManager.getService()
                    .gethotContent(page))
                        .subscribe(new NetSubscriber<NewContentBean>() {
                        @Override
                        public void onSuccess(NewContentBean newContentBean) {
                            if (page == 0) {
                                livelist.clear();
                            }
                            if (newContentBean.getError() == 0) {
                                // Both pull states are ended as success, whichever gesture started
                                // this fetch.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                livelist.addAll(newContentBean.getRows());
                                liveadapter.notifyDataSetChanged();
                            } else {
                                UIHelper.ToastUtil(newContentBean.getMessage());
                            }
                        }
                    });
        }
    }

    private void initliveData() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
        } else {
            // The 全部 tab asks for type 'live' with 10 rows per page, and page is sent as a decimal
            // string.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "live");
            map.put("page", page + "");
            map.put("pageSize", "10");

            RxJavaUtils.getFlowable(ApiManager.getService()
                    .queryContent(map))
                        .subscribe(new NetSubscriber<NewContentBean>() {
                        @Override
                        public void onSuccess(NewContentBean newContentBean) {

                            if (page==0) {
                                livelist2.clear();
                            }
                            if (newContentBean.getError() == 0) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                livelist2.addAll(newContentBean.getRows());
                                liveadapter2.notifyDataSetChanged();
                            } else {
                                UIHelper.ToastUtil(newContentBean.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the followed teachers for the current page. On success it appends them and sets the
     * footer prompts from the new list and the login state.
     */
    private void initMySubData() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
        } else {
            RxJavaUtils.getFlowable(ApiManager.getService()
                    .getSubScribeRemark(page))
                        .subscribe(new NetSubscriber<TeacherBean>() {
                        @Override
                        public void onSuccess(TeacherBean teacherBean) {
                            if (page==0) {
                                lists.clear();
                            }
                            if (teacherBean.getError() == 0) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                lists.addAll(teacherBean.getRows());
                                mysubadapter.notifyDataSetChanged();

                                // Same rule as in onResume, applied now that the new rows are in
                                // lists.
                                if(UserUtils.readUserId() == null) {
                                    tv_login.setVisibility(View.VISIBLE);
                                    tv_text.setVisibility(View.VISIBLE);
                                    img_yonghu.setVisibility(View.VISIBLE);
                                    tv_text.setText("请登录后查看我的关注");
                                    tv_teachermore.setVisibility(View.GONE);
                                }else{
                                    tv_login.setVisibility(View.GONE);
                                    if(lists==null||lists.size()==0) {
                                        tv_text.setVisibility(View.VISIBLE);
                                        img_yonghu.setVisibility(View.VISIBLE);
                                        tv_teachermore.setVisibility(View.VISIBLE);
                                        tv_text.setText("你还没有关注老师");
                                    }else{
                                        tv_text.setVisibility(View.GONE);
                                        img_yonghu.setVisibility(View.GONE);
                                        tv_teachermore.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                UIHelper.ToastUtil(teacherBean.getMsg());
                            }
                        }
                    });
        }
    }
    /**
     * Only the scroll position matters here, so scroll state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LogUtil.i("onScrollStateChanged",""+firstVisibleItem);
        // firstVisibleItem counts the headers. It is 0 while the first header is still at the top,
        // and 1 or more once that header has scrolled off and the tab bar header is near the top;
        // that is when the pinned copy appears. INVISIBLE keeps the copy's space in the layout.
        if(firstVisibleItem>=1) {
            hideView.setVisibility(View.VISIBLE);
        }else{
            hideView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Runs on the main thread. An event whose result is 'MySubAdapter' shows the empty
     * followed-teacher prompt with the follow button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openHotFragment(AnyEventType eventType) {
        if ("MySubAdapter".equals(eventType.getResult())) {
                    tv_text.setVisibility(View.VISIBLE);
                    img_yonghu.setVisibility(View.VISIBLE);
                    tv_teachermore.setVisibility(View.VISIBLE);
                    tv_text.setText("你还没有关注老师");
        }
    }


    /**
     * Last chosen font option, starting at 2; each choice in the popup writes it through
     * UserUtils.
     */
    private int states = 2;
    /**
     * Popup labels filled by MyPopupWindowFontText.init. onStart and the popup color them in
     * pairs, one pair per size.
     */
    private TextView tv_one, tv_two, tv_three, tv_four, tv_five, tv_six, tv_cancle;
    private MyPopupWindowFontText popupWindowFontText;

    /**
     * Full-screen popup for choosing the small, middle or big font. Each choice is saved through
     * UserUtils.setFontSizeTag and reloads the content lists.
     */
    public class MyPopupWindowFontText extends PopupWindow implements View.OnClickListener {
        private Context context;
        private View view;//该PopupWindow的布局
        private LinearLayout lin_small;
        private LinearLayout lin_middle;
        private LinearLayout lin_big;

        public MyPopupWindowFontText(Context context) {
            super(context);
            this.context = context;
            init();
        }

        /**
         * Binds the popup's labels into the outer fragment's fields, which is why the popup must
         * be built before onStart runs.
         */
        private void init() {
            view = LayoutInflater.from(context).inflate(R.layout.activity_popupwindow_fontsize, null);
            tv_one = (TextView) view.findViewById(R.id.tv_small_A);
            tv_two = (TextView) view.findViewById(R.id.tv_small_text);
            tv_three = (TextView) view.findViewById(R.id.tv_middle_A);
            tv_four = (TextView) view.findViewById(R.id.tv_middle_text);
            tv_five = (TextView) view.findViewById(R.id.tv_big_A);
            tv_six = (TextView) view.findViewById(R.id.tv_big_text);
            tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
            lin_small = (LinearLayout) view.findViewById(R.id.lin_small);
            lin_middle = (LinearLayout) view.findViewById(R.id.lin_middle);
            lin_big = (LinearLayout) view.findViewById(R.id.lin_big);
            //单击
            lin_small.setOnClickListener(this);
            lin_middle.setOnClickListener(this);
            lin_big.setOnClickListener(this);

            tv_cancle.setOnClickListener(this);

            //设置弹出窗体外部可点击
            setOutsideTouchable(true);
            //点击内容区域上方时关闭弹窗
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = view.findViewById(R.id.lin_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });

            setContentView(view);
            // Full screen and focusable, so the translucent background covers the whole screen and
            // the popup receives key events.
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);//设置可获取焦点
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw); //半透明背景
            //设置弹出窗体动画效果
            setAnimationStyle(R.style.mypopwindow_anim_style);
        }

        //设置监听
        @Override
        public void onClick(View v) {
            if (tv_all != null) {
                tv_all = liveadapter.getall();
            }
            // Each size option saves its tag, resets to page 0, refetches all four lists and
            // highlights its own label pair; cancel only dismisses. After a size choice the popup
            // stays open.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.lin_small:
                    states = 1;
                    UserUtils.setFontSizeTag(states);
                    // The lists are fetched again so their adapters redraw with the new font size.
                    // page is reset to the first page here.
                    page = 0;
                    initTeacherData();
                    inithotliveData();
                    initliveData();
                    initMySubData();
                    tv_one.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_two.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_three.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_four.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_five.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_six.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    break;
                case R.id.lin_middle:
                    states = 2;
                    UserUtils.setFontSizeTag(states);
                    page = 0;
                    initTeacherData();
                    inithotliveData();
                    initliveData();
                    initMySubData();
                    tv_one.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_two.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_three.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_four.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_five.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_six.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    break;
                case R.id.lin_big:
                    states = 3;
                    UserUtils.setFontSizeTag(states);
                    page = 0;
                    initTeacherData();
                    inithotliveData();
                    initliveData();
                    initMySubData();
                    tv_one.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_two.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_three.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_four.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_five.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_six.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    break;
            }
        }


    }

     /**
      * Shows the font popup at the bottom over the list when the event's state is 0. getStatse
      * returns a boxed value, so the null check comes first to avoid an unboxing exception.
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
     public void openfont(AnyEventType eventType) {
        //显示字体大小弹窗
        if(eventType.getStatse()!=null && eventType.getStatse()==0) {
            if (popupWindowFontText != null){
                popupWindowFontText.showAtLocation((View) view.findViewById(R.id.rc_home_three), Gravity.BOTTOM, 0, 0);
            }
        }
     }




}
