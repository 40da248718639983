/*
 * A fragment that shows one announcement title as marquee text next to today's date. The "type"
 * argument picks the first, second or third announcement from the response to a request made with
 * the "teacherId" argument. Each successful response replaces selectList and sets the shown title,
 * id and noticeType. A tap sends users who are not logged in to UserCenterActivity; for everyone
 * else, initDetailsdata uses noticeType and id to open NewsReaderActivity.
 */
package com.zaltetor.topmaster.ui.home.fragmentgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.home.View.MarqueeText;
import com.zaltetor.topmaster.ui.home.bean.SelectBean;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnnouncementSelectFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.tv_select)
    MarqueeText tv_select;


    @BindView(R.id.tv_time)
    TextView tv_time;

    private List<SelectBean.MessageBean> selectList = new ArrayList<>();

    private String type;
    private String id;
    private String teacherId;
    private String noticeType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcement, null, false);

        ButterKnife.bind(this, view);
        initView();
        lazyLoad();
        return view;

    }

    private void initView() {
        // The arguments must be read before initSelectData, because the request uses teacherId and
        // the callback's switch reads type. Without arguments, both stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            teacherId = bundle.getString("teacherId");
        }

        tv_select.setOnClickListener(this);

        initSelectData();
        getTime();



    }

    public void getTime() {
        // Formats the current date as a four-digit year, month and day joined by hyphens, in the
        // default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        tv_time.setText(format);
    }

    private void initSelectData() {
        // The request runs on an io thread and the result is delivered on the main thread, so the
        // callback can write to tv_select directly. A response whose error is not 0 leaves the
        // previous title, id and noticeType unchanged.
        ApiManager.getService().getannouncementselectdata(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SelectBean>() {
                    @Override
                    protected void onSuccess(SelectBean selectBean) {
                        if (selectBean.getError() == 0) {

                            // Clearing first means the list always holds only the latest response.
                            selectList.clear();
                            selectList.addAll(selectBean.getMessage());

                            if (selectList != null) {
                                // "one", "two" and "three" use indexes 0, 1 and 2; a missing index
                                // or an unknown type changes nothing, and a null type throws at
                                // the switch.
                                switch (type) {
                                    case "one":
                                        if (selectList.size() < 1) break;
                                        tv_select.setText(selectList.get(0).getTitle());
                                        id = selectList.get(0).getId();
                                        noticeType = selectList.get(0).getType();
                                        break;
                                    case "two":
                                        if (selectList.size() < 2) break;
                                        tv_select.setText(selectList.get(1).getTitle());
                                        id = selectList.get(1).getId();
                                        noticeType = selectList.get(1).getType();
                                        break;
                                    case "three":
                                        if (selectList.size() < 3) break;
                                        tv_select.setText(selectList.get(2).getTitle());
                                        id = selectList.get(2).getId();
                                        noticeType = selectList.get(2).getType();
                                        break;
                                }
                            }

                        }
                    }
                });
    }

    /**
     * onStart and onResume both fetch again, so the first display sends three requests (from
     * initView, onStart and onResume). Whichever response arrives last sets the title.
     */
    @Override
    public void onStart() {
        super.onStart();
        initSelectData();
        getTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        initSelectData();
        getTime();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.tv_select:
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    getActivity().startActivity(intent);
                } else {
                    initDetailsdata();
                }
                break;
        }
    }

    private void initDetailsdata() {
        // noticeType "5", "12" and "15" each open NewsReaderActivity with their own URL and title,
        // and "15" also passes "type". Any other value does nothing, including null before the
        // first response arrives. A null id is appended to the URL as "null".
        if ("5".equals(noticeType)) {
            Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
            String url = "http://www.app-host.example/api/comment/oneLive?contentId="
                    + id + "&type=5";
            intent.putExtra("url", url);
            intent.putExtra("title", "直播详情页");
            getActivity().startActivity(intent);
        } else if ("12".equals(noticeType)) {
            Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
            String url = "http://www.app-host.example/api/comment/oneLive?id=" + id + "&type=12";
            intent.putExtra("url", url);
            intent.putExtra("title", "内参详情页");
            getActivity().startActivity(intent);
        } else if ("15".equals(noticeType)) {
            Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
            String url = "http://www.app-host.example/h5/notice/show?id=" + id;
            intent.putExtra("url", url);
            intent.putExtra("title", "详情页");
            intent.putExtra("type", noticeType);
            getActivity().startActivity(intent);
        }
    }
}
