/*
 * Shows a paged list of recorded entries. A pull-down reloads from page 0, and a pull-up extends
 * the list page by page, both through initData, which fetches on an IO thread and applies the
 * reply on the main thread. The activity and its adapter share one row list object, so rows that
 * initData clears or adds are what the adapter draws after notifyDataSetChanged. Each row can
 * follow or unfollow its teacher. setattention stores the request parameters in the adapter's map,
 * a confirm dialog then calls RemoveSubscribe or AddSubscribe, and a successful reply flips the
 * follow flag on matching rows and reloads page 0.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.home.View.MarqueeText;
import com.zaltetor.topmaster.ui.home.bean.RecordListBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 录播列表页
 */

public class RecordlistActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView img_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in initView with the same list object as the field below, so its rows always mirror
     * the activity's list.
     */
    RecordlistAdapters adapter;
    private Context context;
    /**
     * Zero-based page index sent with each request. A value of 0 makes the reply replace the rows,
     * and any higher value makes it append.
     */
    int _page = 0;
    /**
     * Number of rows requested per page.
     */
    int pageSize = 10;
    /**
     * Shared with the adapter. It is changed in place and never reassigned, which keeps the
     * activity and the adapter looking at the same rows.
     */
    private List<RecordListBean.data> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recordlist;
    }

    @Override
    protected void initView() {
        context = this;
        // initData runs before the adapter is created. Its reply is delivered through observeOn on
        // the main thread, so it is handled only after this method has returned and adapter has
        // been set.
        initData();
        initRefresh();
        adapter = new RecordlistAdapters(context,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // 返回事件监听
        img_back.setOnClickListener(this);


    }

    /**
     * 刷新
     */

    private void initRefresh() {
        // Load-more stays off while the rows do not fill the screen, and it does not fire by
        // itself at the bottom, so the user has to pull.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5F);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                 // A pull-down always restarts from the first page, which makes initData's reply
                 // replace the rows.
                 _page = 0;
                initData();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                 // The page is advanced before the request only when there is a network; it is
                 // not rolled back if the request fails or returns an error.
                 if (NetUtil.checkNetWork()) {
                     _page ++;
                 }
                // Without a network, initData returns at once and stops the footer, and _page
                // stays as it was.
                initData();
            }
        });

    }

    /**
     * 数据请求
     */
    private void initData() {
        // Without a network the refresh spinner and any pending load-more footer are stopped.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            return;
        } else {
            ApiManager.getService()
                    .getRecordlistData(_page,pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<RecordListBean>() {
                        @Override
                        protected void onSuccess(RecordListBean recordlistbean) {
                            // Page 0 replaces the rows and later pages append. For example, with
                            // pageSize 10 a refresh keeps only the first reply's rows, and a
                            // load-more with _page 1 adds the next reply's rows after them.
                            if(_page == 0){
                                list.clear();
                            }
                            if (recordlistbean.getError() == 0){
                                list.addAll(recordlistbean.getRows());
                                // Both indicators are finished whichever gesture started the
                                // request, because one reply handler serves both refresh and
                                // load-more.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                adapter.notifyDataSetChanged();

                            }else{
                                // On an error reply refresh and load-more are finished as failed.
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                adapter.notifyDataSetChanged();
                                UIHelper.ToastUtil(recordlistbean.getMessage().toString());
                            }
                        }
                    });
        }
    }

    /**
     * 页面恢复时刷新数据
     */


    @Override
    public void onResume(){
        super.onResume();

            // Coming back to the screen always reloads the first page, replacing any pages loaded
            // before.
            _page = 0;
            initData();
            initRefresh();

    }

    /**
     * 监听事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener. Its id closes the activity, and
        // any other id is ignored.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            default:
                break;


        }

    }
    /**
     * 录播列表Adapter
     */
    public class RecordlistAdapters extends RecyclerView.Adapter<RecordlistAdapters.ViewHolder> {
        /**
         * Request parameters for the follow calls. setattention replaces the map on each tap, and
         * RemoveSubscribe or AddSubscribe read it later, so they depend on setattention having run
         * first.
         */
        HashMap<String, String> map;
        private List<RecordListBean.data> list;
        Context context;
        /**
         * One dialog instance serves every row. builder is called on it each time it is shown.
         */
        private AlertIosDialog alertdialog;

        public RecordlistAdapters(Context context, List<RecordListBean.data> list) {
            this.context = context;
            this.list = list;
            alertdialog = new AlertIosDialog(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated against the parent without attaching to it, because RecyclerView
            // adds them itself.
            ViewHolder viewholder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recordlistadapter, parent, false));
            return viewholder;

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The listeners below capture bean and position as finals. Because the listeners are
            // set again on every bind, a recycled holder always acts on the row it currently
            // shows.
            final  RecordListBean.data bean = list.get(position);
            // The favicon value is used as a path under a fixed host.
            GlideUtils.loadImage(context, "http://www.stock-portal.example/" + bean.getFavicon(), holder.img_user);
            holder.username.setText(bean.getNickName());
            holder.summary.setText(bean.getTitle());
            holder.time.setText(bean.getTime());
            holder.textright.setText("进入直播间");
            // Only "0" shows the follow prompt. Any other value, null included, shows the followed
            // label.
            if ("0".equals(bean.getIssubs())) {
                holder.textleft.setText("+关 注");
            } else {
                holder.textleft.setText("已关注");
            }

            holder.lin_used.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type string picks the detail page. "5" and "12" open the same
                    // live-comment page, passing the id as contentId or id. "15" opens a notice
                    // page and also passes the type. Any other type does nothing when tapped.
                    if ("5".equals(bean.getType())) {
                        Intent intent = new Intent(context, NewsReaderActivity.class);
                        intent.putExtra("url", "http://www.stock-portal.example/api/comment/oneLive?contentId=" + bean.getId() + "&type=5");
                        intent.putExtra("title", "直播详情页");
                        context.startActivity(intent);
                    } else if ("12".equals(bean.getType())) {
                        Intent intent = new Intent(context, NewsReaderActivity.class);
                        intent.putExtra("url", "http://www.stock-portal.example/api/comment/oneLive?id=" + bean.getId() + "&type=12");
                        intent.putExtra("title", "内参详情页");
                        context.startActivity(intent);
                    }else  if ("15".equals(bean.getType())){
                        Intent intent = new Intent(context, NewsReaderActivity.class);
                        intent.putExtra("url", "http://www.stock-portal.example/h5/notice/show?id=" + bean.getId() );
                        intent.putExtra("title", "详情页");
                        intent.putExtra("type",bean.getType() );
                        LogUtil.i("selectUrl","http://www.stock-portal.example/h5/notice/show?id=" + bean.getId());
                        context.startActivity(intent);
                    }
                }
            });



            holder.textleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setattention(holder, bean, position);
                }
            });
            holder.textright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeacherHomeActivity.class);
                    // The row's user id is passed as the teacher id for the profile screen.
                    intent.putExtra("teacherId", bean.getUserId());
                    context.startActivity(intent);
                }
            });


        }

        /**
         * 设置关注
         *
         * @param holder
         * @param bean
         * @param i
         */
        private void setattention(final ViewHolder holder, final RecordListBean.data bean, final int i) {
            // The map is built before the login check, so it is replaced even when the user is
            // sent to sign in instead.
            map = new HashMap<>();
            map.put("type", "teacher");
            map.put("teacherId", bean.getUserId());
            // With no stored user id, the user center opens with type 1, and no dialog or request
            // follows.
            if (UserUtils.readUserId() == null) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            } else {
                // Only "1" takes the unfollow path. Every other value, "0" included, takes the
                // follow path.
                if ("1".equals(bean.getIssubs())) {
                    alertdialog.builder()
                            .setTitle("提示")
                            .setMsg("取消成功！将不能第一时间弹窗推送老师的牛股推荐和部分独家观点")
                            .setCancelable(true)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertdialog.dismiss();
                                    _page = 0;
                                    initData();
                                    initRefresh();
                                    adapter.notifyDataSetChanged();
                                    // The list is reloaded before the unfollow call finishes; the
                                    // reply marks rows by teacherId, not by i.
                                    RemoveSubscribe(holder, i);
                                }
                            })
                            .show();
                } else {
                    alertdialog.builder()
                            .setTitle("关注成功")
                            .setMsg("关注成功！将在第一时间弹窗推送老师的牛股推荐和部分独家观点")
                            .setCancelable(true)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertdialog.dismiss();
                                    // Same reload as in the unfollow branch. It is issued before
                                    // the follow request is sent.
                                    _page = 0;
                                    initData();
                                    initRefresh();
                                    adapter.notifyDataSetChanged();
                                    AddSubscribe(holder, i);

                                }
                            })
                            .show();
                }
            }
        }


        /**
         * 取消关注
         *
         * @param holder
         * @param i
         */
        private void RemoveSubscribe(final ViewHolder holder, final int i) {
            // teacherId is read now rather than in the reply, so a later tap that replaces map
            // does not change which rows this reply marks.
            final String teacherId = map.get("teacherId");
            ApiManager.getService().removeSubScribe(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<InfoBean>() {
                        @Override
                        public void onSuccess(InfoBean infoBean) {
                            if (infoBean.getError() == 0) {
                                // Every row whose user id matches is changed, not only the tapped
                                // one. For example, two rows with user id "7" both get "0".
                                for (RecordListBean.data row : list) {
                                    if (teacherId != null && teacherId.equals(row.getUserId())) {
                                        row.setIssubs("0");
                                    }
                                }
                                // The held row's label is set directly, so it changes before the
                                // reload below returns.
                                holder.textleft.setText("+关 注");
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                // Once its reply arrives, the page 0 reload replaces these locally
                                // set flags with the server's values.
                                _page = 0;
                                initData();
                                adapter.notifyDataSetChanged();
                            } else {
                                // On a non-zero error the rows and the label stay as they were,
                                // and the server's message is shown as a toast.
                                UIHelper.ToastUtil(infoBean.getMessage());
                            }
                        }
                    });
        }
        /**
         * 关注老师
         *
         * @param holder
         * @param i
         */
        private void AddSubscribe(final ViewHolder holder, final int i) {
            // As in RemoveSubscribe, teacherId is fixed when the request is made, not when the
            // reply arrives.
            final String teacherId = map.get("teacherId");
            ApiManager.getService().addSubScribe(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<InfoBean>() {
                        @Override
                        public void onSuccess(InfoBean infoBean) {
                            if (infoBean.getError() == 0) {
                                // Mirrors RemoveSubscribe, but sets the flag to "1" and shows the
                                // followed label.
                                for (RecordListBean.data row : list) {
                                    if (teacherId != null && teacherId.equals(row.getUserId())) {
                                        row.setIssubs("1");
                                    }
                                }
                                holder.textleft.setText("已关注");
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                _page = 0;
                                initData();
                                adapter.notifyDataSetChanged();
                            } else {
                                UIHelper.ToastUtil(infoBean.getMessage());
                            }
                        }
                    });
        }


        @Override
        public int getItemCount() {
            // Counts the shared list, so the count reflects rows that initData has added or
            // cleared.
            return list.size();
        }

        /**
         * The fields are package-visible so the ButterKnife binding class can assign them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.icon_user)
            ImageView img_user;
            @BindView(R.id.username)
            TextView username;
            @BindView(R.id.lin_used)
            LinearLayout lin_used;
            @BindView(R.id.tv_summary)
            MarqueeText summary;
            @BindView(R.id.tv_textleft)
            TextView textleft;
            @BindView(R.id.tv_textright)
            TextView textright;
            @BindView(R.id.time)
            TextView time;

            public ViewHolder(View itemView) {
                super(itemView);

                // ButterKnife.bind finds the binding class for this holder and assigns each
                // @BindView field from itemView. A missing or mistyped view makes it throw.
                ButterKnife.bind(this,itemView);

            }
        }


    }

}
