/*
 * A fragment that lists the teachers the user subscribes to. onCreateView calls lazyLoad, which
 * runs initView to wire the login button, attach an adapter over the shared lists and open
 * TeacherHomeActivity when an item is tapped. Each onResume shows either the login panel or the
 * subscription panel, depending on the stored user id. If the network check passes, it also
 * requests page _page and replaces lists with the result.
 */
package com.zaltetor.topmaster.ui.home.fragmentgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.callBack.OnItemClickListener;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.home.MySubscriptionAdapter;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptionFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView_live)
    RecyclerView recyclerView;
    private MySubscriptionAdapter adapter;

    @BindView(R.id.lin_login)
    LinearLayout lin_login;
    @BindView(R.id.lin_sub)
    LinearLayout lin_sub;
    @BindView(R.id.button)
    Button button;

    /**
     * Private and never reassigned in this class, so every successful response clears lists before
     * adding; results replace the list rather than being appended.
     */
    private int _page = 0;

    private String type = "";


    private List<TeacherBean.RowsBean> lists = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_teacherfragment, container, false);
        ButterKnife.bind(this, view);
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        initView();

    }

    protected void initView() {
        button.setOnClickListener(this);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // Read from the host activity's intent; it is null when that extra is absent, which is
            // why the check below tests for null first.
            type = intent.getStringExtra("type");
        }

        if (type != null && type.equals("myTeacher")) {
        }
        // The adapter is given the same lists object, so the changes made in getMyTeacher show up
        // after notifyDataSetChanged.
        adapter = new MySubscriptionAdapter(getActivity(), lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClickListener(View parent, View child, int position, int id) {
                Intent intent = new Intent(getActivity(), TeacherHomeActivity.class);
                // The position indexes lists directly, so it only works while the adapter's rows
                // match lists one to one.
                intent.putExtra("teacherId", lists.get(position).getUserId());
                startActivity(intent);
            }
        });

    }

    private void initData() {
        // The panel choice depends only on the stored user id. The request below is still sent
        // when no user is logged in.
        if (UserUtils.readUserId() == null) {
            lin_login.setVisibility(View.VISIBLE);
            lin_sub.setVisibility(View.GONE);
        } else {
            lin_login.setVisibility(View.GONE);
            lin_sub.setVisibility(View.VISIBLE);
        }
        if (NetUtil.checkNetWork()) {
            getMyTeacher();
        }

    }

    private void getMyTeacher() {

        ApiManager.getService().getSubScribeRemark(_page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherBean>() {
                    @Override
                    public void onSuccess(TeacherBean teacherBean) {
                        // The clear happens before the error check, so an error response empties
                        // the list, refreshes the adapter and shows the server message as a toast.
                        if (_page == 0) {
                            lists.clear();
                        }
                        if (teacherBean.getError() == 0) {
                            lists.addAll(teacherBean.getRows());
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            UIHelper.ToastUtil(teacherBean.getMsg());
                        }

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // Opens the login screen with "type" 1, the same extra the other screens use to
                // send users who are not logged in to UserCenterActivity.
                Intent i = new Intent(getActivity(), UserCenterActivity.class);
                i.putExtra("type", 1);
                getActivity().startActivity(i);
                break;
        }
    }

}
