/*
 * Shows a teacher's live posts in a CommentView, plus a separate list of pinned posts above them.
 * onCreateView binds the views, registers with EventBus and calls initView, which reads the
 * teacherId argument, requests page 0 of posts and the pinned rows, and wires the pinned list.
 * Later paging comes from EventBus events: a "pageAdd" result loads the next page and appends it,
 * and a "top" result reloads page 0 and replaces the list. list is given to commentView once in
 * initView; each load then changes that same list and tells commentView to refresh. Both requests
 * run on an IO thread and their replies are handled on the main thread.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.comment.CommentView;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherLive2Fragment extends BaseFragment {

    @BindView(R.id.commentView)
    CommentView commentView;
    @BindView(R.id.hidelayout)
    TextView hidelayout;
    @BindView(R.id.listview_top)
    ListView listview_top;
    @BindView(R.id.relative)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Read from the fragment arguments in initView and sent with both requests.
     */
    String teacherId;
    /**
     * Zero-based page index of the last requested post page; it changes only through the EventBus
     * events and initView.
     */
    protected int page = 0;
    /**
     * Static, so it is shared by all instances; it becomes true after the first successful post
     * load and is never set back to false here.
     */
    public static Boolean isInit = false;
    List<NewContentBean.RowsBean> list = new ArrayList<>();
   //置顶
    TopviewAdapter topadapter;
    /**
     * Backing list of topadapter; it is also the list indexed when a pinned row is clicked.
     */
    List<NewContentBean.RowsBean> Toplist = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to a parent; the fragment framework adds the returned view to
        // the container.
        View view = inflater.inflate(R.layout.fragment_teacher_live2, null, false);
        ButterKnife.bind(this, view);
        // The view can be created again while the fragment object lives on, and EventBus throws on
        // a second register of the same subscriber, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();

        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only when the fragment itself is destroyed, so events can still arrive
        // between onDestroyView and onDestroy.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIsData(AnyEventType eventType) {
        // Example: with page at 0, a "pageAdd" event sets page to 1 and initData requests page
        // "1", whose rows are appended to list.
        if ("pageAdd".equals(eventType.getResult())) {
            page++;
            initData();
        }

        if ("top".equals(eventType.getResult())) {
            // Resetting page to 0 makes initData clear list before adding the new rows, so the
            // feed starts over.
            page = 0;
            initData();

        }

    }


    /**
     * Loading is started from onCreateView through initView, so this hook has nothing to do.
     */
    @Override
    public void lazyLoad() {

    }

    protected void initView( ) {
        // Throws a NullPointerException if the fragment was created without an arguments Bundle.
        teacherId = getArguments().getString("teacherId");
        page = 0;
        // Both requests start before topadapter exists; this is still in order because their
        // replies are posted to the main thread and cannot run until this method has returned and
        // the adapter is set.
        initData();
        initTopViewData();
        topadapter = new TopviewAdapter(getContext(), Toplist);
        listview_top.setAdapter(topadapter);
        commentView.setActivity(getActivity(), list ,list.size());

        listview_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes Toplist because it is the adapter's data, so the clicked row's
                // id opens that pinned post.
                openDetails(Toplist.get(position).getId());

            }
        });

    }
    /**
     * Opens NewsReaderActivity with a detail URL built from the content id and type 5, and a fixed
     * title.
     */
    private void openDetails(String id) {
        Intent intent = new Intent(getContext(), NewsReaderActivity.class);
        intent.putExtra("url", "http://www.stockapp.example/api/comment/oneLive?contentId="+id+"&type=5");
        intent.putExtra("title", "详情页");
        LogUtil.i("url","http://www.stockapp.example/api/comment/oneLive?commentId="+id);
        getContext().startActivity(intent);
    }


    private void initTopViewData() {
        // Without a network nothing is requested, and the pinned header keeps the visibility set
        // in the layout.
        if(NetUtil.checkNetWork()) {
            ApiManager.getService().teacherliveTop(teacherId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewContentBean>() {
                        @Override
                        protected void onSuccess(NewContentBean newContentBean) {
                            if (newContentBean.getError() == 0) {
                                if(newContentBean !=null) {
                                    relativeLayout.setVisibility(View.VISIBLE);
                                        tv_title.setVisibility(View.VISIBLE);
                                        // Pinned rows replace those shown, so a view created
                                        // again does not show them twice.
                                        Toplist.clear();
                                        Toplist.addAll(newContentBean.getRows());
                                    topadapter.notifyDataSetChanged();//刷新
                                }
                                // An empty pinned list hides both the header and its list, so no
                                // empty box is shown above the posts.
                                if(Toplist.size() ==0){
                                    relativeLayout.setVisibility(View.GONE);
                                    tv_title.setVisibility(View.GONE);
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Reports the shared static flag, so it is true once any instance has loaded posts.
     */
    public static Boolean getIsinitData(){
        return isInit;
    }
    /**
     * Requests live posts for this teacher at the current page; nothing happens when the network
     * check fails.
     */
    private void initData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "live");
            map.put("page", "" + page);
            map.put("authorId", teacherId);
            ApiManager.getService().queryContent(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewContentBean>() {
                        @Override
                        public void onSuccess(NewContentBean newContentBean) {
                            LogUtil.i("newContentBean", newContentBean.toString());
                            // The first page replaces the list only when the reply carries no
                            // error.
                            if(newContentBean.getError() == 0){
                                // Only page 0 clears the list; for example a reply for page 2 with
                                // 10 rows grows a 20-row list to 30.
                                if(page == 0){
                                    list.clear();
                                }
                                list.addAll(newContentBean.getRows());
                                isInit = true;//有数据了
                                commentView.notifyDataSetChangeds();
                            }else{
                                // On an error the message is shown and list, page and isInit stay
                                // unchanged.
                                UIHelper.ToastUtil1(newContentBean.getMessage());
                            }

                        }
                    });
        }


    }

}
