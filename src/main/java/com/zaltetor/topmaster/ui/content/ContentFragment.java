/*
 * Lists content rows for the type, flag and teacherId arguments, loading further pages as the user
 * scrolls to the bottom. The base fragment calls initView, which reads the arguments and creates
 * the adapter over the shared lists, then lazyLoad, which attaches the layout manager and adapter
 * and installs the row click handler. getContentBean builds each request from the current page,
 * and onResume resets page to 0 so a resume reloads the first page.
 */
package com.zaltetor.topmaster.ui.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.topic.TopicDetailsActivity;
import com.zaltetor.topmaster.utils.ContentType;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ContentFragment extends BaseContentFragment {

    @BindView(R.id.recyclerView_live)
    protected RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    private String type,flag;
    private String teacherId;

    @Override
    public void lazyLoad() {
        // The scroll listener added in initView reads this manager; lazyLoad runs right after
        // initView, before any scrolling.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        initListViewClick();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initView() {
        // The fragment must be created with arguments; a missing key leaves its field null, and a
        // null flag makes the switch in getContentBean throw.
        Bundle bundle = getArguments();
        type=bundle.getString("type");
        flag=bundle.getString("flag");
        teacherId=bundle.getString("teacherId");
        LogUtil.i("jingxuan", "type=" + type +"  flag "+ flag+" ");

        // The adapter gets the same list object the base class fills, so a clicked position
        // indexes lists directly.
        adapter = new ContentAdapter(lists, getContext(), getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int index = linearLayoutManager.findLastVisibleItemPosition();
                // Triggers only when scrolling settles to idle with the last item of a non-empty
                // list visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 0
                        && index + 1 == adapter.getItemCount()) {//当前可见item+1是否等于item的总数，等于即为划到底部并自动加载
                    // Example: with 10 rows loaded and row 9 the last visible, page goes from 0 to
                    // 1 and initData appends the next page.
                    page++;
                    initData();
                }
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void initListViewClick() {

        // getType must hold a number, since a non-numeric type makes parseInt throw; types with no
        // case below do nothing.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
                NewContentBean.RowsBean bean = lists.get(position);
                switch (Integer.parseInt(bean.getType())) {
                    case ContentType.LIVE_INT://直播
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), NewsReaderActivity.class);
                        intent2.putExtra("url", "http://www.host.example/api/comment/oneLive?contentId=" + bean.getId() + "&type=5");
                        intent2.putExtra("liveId", bean.getId());
                        intent2.putExtra("title", "直播详情页");
                        getContext().startActivity(intent2);

                        break;
                    case ContentType.Internal://内参收费
                        // The paid internal item needs a login: with no stored user id the user
                        // center opens with type 1 instead of the detail page.
                        if (UserUtils.readUserId() == null) {
                            Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent3 = new Intent();
                            intent3.setClass(getActivity(), NewsReaderActivity.class);
                            intent3.putExtra("url", "http://www.host.example/api/comment/oneLive?id=" + bean.getId() + "&type=12");
                            intent3.putExtra("title", "内参详情页");
                            intent3.putExtra("liveId1", bean.getId());
                            getContext().startActivity(intent3);

                        }
                        break;
                    case ContentType.TOPIC_INT://自动跳转问答
                        // The double-click check drops a quick repeated tap, so one tap opens one
                        // detail screen.
                        if(!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent5 = new Intent();
                            intent5.setClass(getActivity(), TopicDetailsActivity.class);
                            intent5.putExtra("id", bean.getId());
                            intent5.putExtra("type", bean.getType());
                            intent5.putExtra("newType", "topic");
                            intent5.putExtra("isTeacher", bean.getAuthorIsTeacher());
                            intent5.putExtra("position", position);
                            getContext().startActivity(intent5);
                        }
                        break;

                }
        });

    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        // Resuming starts again from the first page. The base onResume already calls initData,
        // so resuming this fragment starts two requests for page 0; each replaces the list.
        page = 0;
        super.onResume();
        initData();
    }
    @Override
    protected Flowable<NewContentBean> getContentBean() {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // 0 + page is added first and the empty string appended after, so page 2 becomes "2".
        map.put("page", 0 + page + "");
        map.put("pageSize", "10");
        // The "teacherId" flag filters by the teacher given in the "teacherId" argument.
        switch (flag){
            // The subscriber filter uses the logged-in user's id; any flag other than these two
            // adds no filter key.
            case "subscriber":
                map.put("subscriberId", UserUtils.readUserId());
                break;
            case "teacherId":
                map.put("teacherId", teacherId);
                break;
        }

        // For "live" each branch calls queryContent with the built map; any other type calls
        // gethotContent with only the page, so the map is not sent.
        if ("live".equals(type)) {

            return "subscriber".equals(flag) ?
                    ApiManager.getService().queryContent(map) :
                    "teacherId".equals(flag) ?
                            ApiManager.getService().queryContent(map) :
                            ApiManager.getService().queryContent(map);
        } else {
            return ApiManager.getService().gethotContent(page);
        }

    }

}
