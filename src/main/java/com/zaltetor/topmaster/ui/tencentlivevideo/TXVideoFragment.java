/*
 * Shows a live stream above a list of lesson rows, with the player controls and a horizontal
 * teacher strip in a header layout added to that list. onCreateView registers with EventBus,
 * starts the teacher request and then builds the header, player and listeners in initview. The
 * request's callback fills the shared list field and attaches the list adapter. Taps go through
 * onClick: the play button starts or pauses the stream and records the state in isplay, which
 * onResume reads. A tap on the video area shows the controls, and the handler hides them two
 * seconds later; the lifecycle callbacks pause, resume and finally stop the player.
 */
package com.zaltetor.topmaster.ui.tencentlivevideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.tencentlivevideo.adapter.KetangAdapter;
import com.zaltetor.topmaster.ui.tencentlivevideo.adapter.TeacherdataAdapter;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 腾讯直播Fragment类
 */

public class TXVideoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated from getLayoutId. Its name matches the View type, so inside this class a
     * bare View means this field, and the type is written out as android.view.View.
     */
    View View;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.tv_play)
    TextView tv_play;
    @BindView(R.id.tv_Orientation)
    TextView tv_Orientation;
    @BindView(R.id.tv_RenderMode)
    TextView tv_RenderMode;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.relative_play)
    LinearLayout relative_play;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.ll_ketang)
    LinearLayout ll_ketang;
    @BindView(R.id.ll_out)
    LinearLayout ll_out;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;

    @BindView(R.id.tv_ketang)
    TextView tv_ketang;
    @BindView(R.id.tv_out)
    TextView tv_out;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Created in initview, paused by the lifecycle callbacks and stopped in onDestroyView.
     */
    TXLivePlayer txLivePlayer;

    /**
     * Set true only after startPlay is called from the play button, and false when that button
     * pauses; onResume uses it to choose between resume and pause.
     */
    boolean isplay = false;
    /**
     * Alternates between 0 and 1 in onClick, starting from 1 in initview, and is passed straight
     * to setRenderMode.
     */
    int rendmode;
    int rotation;

    String url = "rtmp://live-stream.example/live/demo_stream";
    TeacherdataAdapter adapter;
    KetangAdapter ketangadapter;
    /**
     * initview replaces this with a fresh list, and both adapters are given that same list object.
     */
    List<TeacherBean.RowsBean> list = new ArrayList<>();
    /**
     * btnlist and tv_list hold the three tabs and their labels in the same order;
     * setBackgroundColorById scans both to highlight one tab.
     */
    List<LinearLayout> btnlist = new ArrayList<>();
    List<TextView> tv_list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout params written on the root element of the XML are not
        // applied.
        View = inflater.inflate(getLayoutId(), null, false);
        // Paired with the unregister in onDestroyView; EventBus refuses a second registration of
        // the same object.
        EventBus.getDefault().register(this);
        // The request runs asynchronously, and its callback uses listview and adapter, which
        // initview assigns.
        initTeacherdata();
        initview();
        return View;
    }

    protected int getLayoutId() {

        return R.layout.fragment_txvideo_first;
    }

    private void initview() {
        // The player controls live in a separate layout that becomes the list header. Each lookup
        // below reads from that header, except listview, which comes from the fragment root.
        android.view.View view = android.view.LayoutInflater.from(getContext()).inflate(R.layout.fragment_txvideo, null);
        listview = (ListView) View.findViewById(R.id.listview);
        videoView = (TXCloudVideoView) view.findViewById(R.id.video_view);
        tv_play = (TextView) view.findViewById(R.id.tv_play);
        tv_Orientation = (TextView) view.findViewById(R.id.tv_Orientation);
        tv_RenderMode = (TextView) view.findViewById(R.id.tv_RenderMode);
        relative = (RelativeLayout) view.findViewById(R.id.relative);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        relative_play = (LinearLayout) view.findViewById(R.id.relative_play);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        ll_ketang = (LinearLayout) view.findViewById(R.id.ll_ketang);
        ll_out = (LinearLayout) view.findViewById(R.id.ll_out);
        ll_msg = (LinearLayout) view.findViewById(R.id.ll_msg);

        tv_ketang = (TextView) view.findViewById(R.id.tv_ketang);
        tv_out = (TextView) view.findViewById(R.id.tv_out);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        // The header takes list positions 0 to getHeaderViewsCount() - 1.
        listview.addHeaderView(view);
        // The list finds ids in its header views too, so the binding reaches both layouts.
        ButterKnife.bind(this, View);
        // A lesson row of the list opens its recorded video.
        listview.setOnItemClickListener((parent, row, position, id) -> {
            // Taps on the header rows fall below this bound and are ignored.
            if (position >= listview.getHeaderViewsCount()) {
                startActivity(new Intent(getContext(), VideoActivity.class));
            }
        });
        // 设置视频画面方向
        rotation = 0;
        // 设置视频填充模式
        rendmode = 1;

        //创建player
        txLivePlayer = new TXLivePlayer(getContext());
        // The player draws into the video view from the header layout.
        txLivePlayer.setPlayerView(videoView);
        txLivePlayer.setRenderMode(rendmode);
        txLivePlayer.setRenderRotation(rotation);
        tv_play.setOnClickListener(this);
        tv_Orientation.setOnClickListener(this);
        tv_RenderMode.setOnClickListener(this);
        relative.setOnClickListener(this);
        //设置播放器的回调
        txLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // Events not tested here are ignored. Each tested code only shows a toast, except
                // 2004, which hides the spinner shown when play starts.
                if (event == 2006) {
                    //视频播放结束
                    UIHelper.ToastUtil1("直播已经结束");
                } else if (event == -2301) {
                    UIHelper.ToastUtil1("网络断连,且经多次重连亦不能恢复,更多重试请自行重启播放");
                } else if (event == 2101) {
                    UIHelper.ToastUtil1("当前视频帧解码失败");
                } else if (event == 2102) {
                    UIHelper.ToastUtil1("当前音频帧解码失败");
                } else if (event == 2103) {
                    UIHelper.ToastUtil1("网络断连, 已启动自动重连");
                } else if (event == 2107) {
                    UIHelper.ToastUtil1("当前视频帧不连续，可能丢帧");
                } else if (event == 2004) {
                    progressBar.setVisibility(android.view.View.GONE);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        // These two lists are filled in matching order: tab container, then its label.
        btnlist.add(ll_ketang);
        btnlist.add(ll_out);
        btnlist.add(ll_msg);

        tv_list.add(tv_ketang);
        tv_list.add(tv_out);
        tv_list.add(tv_msg);

        ll_ketang.setOnClickListener(this);
        ll_out.setOnClickListener(this);
        ll_msg.setOnClickListener(this);

        // The first tab starts out highlighted.
        setBackgroundColorById(R.id.ll_ketang, R.id.tv_ketang);

        // The request callback reads this field when it runs, so its rows land in this list, which
        // the teacher strip adapter also holds.
        list = new ArrayList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        adapter = new TeacherdataAdapter(getContext(), list);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);

    }

    /**
     * Colours the label whose id equals text white and every other label with the comment colour,
     * then gives the container whose id equals id the highlight background and the rest a
     * transparent one. For example, tapping ll_out makes tv_out white and only ll_out highlighted.
     * If an id matches nothing, no tab is highlighted.
     */
    private void setBackgroundColorById(int id, int text) {
        for (TextView tptv : tv_list) {
            if (tptv.getId() == text) {
                tptv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tptv.setTextColor(getResources().getColor(R.color.comment));
            }
        }
        for (LinearLayout btn : btnlist) {
            if (btn.getId() == id) {
                btn.setBackgroundResource(R.color.ai_qiehuan);
            } else {
                btn.setBackgroundResource(R.color.translate);
            }
        }
    }

    /**
     * Fetches the teacher rows on the io scheduler and delivers the result on the main thread,
     * where the views can be touched.
     */
    private void initTeacherdata() {
        ApiManager.getService().getTeacherRemarkhome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherBean>() {
                    @Override
                    public void onSuccess(TeacherBean teacherBean) {
                        // An error of 0 is treated as success; any other value shows the server's
                        // message instead.
                        if (teacherBean.getError() == 0) {
                            if (teacherBean.getRows().size() > 0) {
                                list.addAll(teacherBean.getRows());
                            }
                            // Built even when no rows came back, so the list then shows only its
                            // header. The list adapter shares the strip's list, so one notify pass
                            // per adapter refreshes both views.
                            ketangadapter = new KetangAdapter(getContext(), list, 0);
                            listview.setAdapter(ketangadapter);
                            adapter.notifyDataSetChanged();
                            ketangadapter.notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil1(teacherBean.getMsg());
                        }

                    }
                });
    }

    /**
     * Only events of type 2 act. They pause the stream and show the start icon, without changing
     * isplay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void gettype(AnyEventType AnyEvent) {
        if (2 == AnyEvent.getType()) {
            tv_play.setBackgroundResource(R.drawable.play_start);
            txLivePlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing in both onPause and onStop leaves the stream stopped whenever the fragment
        // leaves the screen.
        txLivePlayer.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        txLivePlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the controls are showing on return, a new hide is queued so they do not stay up.
        if (relative_play.getVisibility() == android.view.View.VISIBLE) {
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        if (isplay) {
            txLivePlayer.resume();
        } else {
            txLivePlayer.pause();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        txLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
        // After the player stops, the view it drew into is destroyed as well.
        videoView.onDestroy();
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Dispatches by the clicked view's id across the header's controls and the three tabs.
     */
    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.relative:
                relative_play.setVisibility(android.view.View.VISIBLE);
                // Message 0 makes the handler hide the controls after 2000 ms.
                handler.sendEmptyMessageDelayed(0, 2000);
                break;
            case R.id.tv_play:

                // When playing, this branch pauses and shows the start icon. Otherwise it shows
                // the spinner and the pause icon and then tries to start the stream.
                if (isplay == true) {
                    tv_play.setBackgroundResource(R.drawable.play_start);
                    txLivePlayer.pause();
                    isplay = false;
                } else {
                    progressBar.setVisibility(android.view.View.VISIBLE);
                    tv_play.setBackgroundResource(R.drawable.play_pause);
                    String flvUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
                    if (!TextUtils.isEmpty(flvUrl)
                            && (flvUrl.startsWith("http://") || flvUrl.startsWith("https://") || flvUrl.startsWith("rtmp://") || flvUrl.startsWith("/"))
                            ) {
                        txLivePlayer.startPlay(flvUrl, 0);
                        isplay = true;
                        // Once play starts, the controls are hidden two seconds later.
                        handler.sendEmptyMessageDelayed(0, 2000);
                    } else {
                        UIHelper.ToastUtil1("播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
                    }
                }
                break;
            case R.id.tv_RenderMode:

                // Each tap flips 0 to 1 or 1 to 0 and updates the icon. Starting from 1, the first
                // tap shows adjust_mode and applies mode 0.
                if (rendmode == 0) {
                    tv_RenderMode.setBackgroundResource(R.drawable.fill_mode);
                    rendmode = 1;
                } else if (rendmode == 1) {
                    tv_RenderMode.setBackgroundResource(R.drawable.adjust_mode);
                    rendmode = 0;
                }
                txLivePlayer.setRenderMode(rendmode);
                break;
            case R.id.tv_Orientation:

                // This button opens TXVideoActivity rather than rotating the current player.
                Intent intent = new Intent(getContext(), TXVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ketang:
                setBackgroundColorById(R.id.ll_ketang, R.id.tv_ketang);
                break;
            case R.id.ll_out:
                setBackgroundColorById(R.id.ll_out, R.id.tv_out);
                break;
            case R.id.ll_msg:
                setBackgroundColorById(R.id.ll_msg, R.id.tv_msg);
                break;
        }

    }


    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment. Message 0
     * hides the control bar.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    relative_play.setVisibility(android.view.View.GONE);
                    break;
            }
        }
    };
}
