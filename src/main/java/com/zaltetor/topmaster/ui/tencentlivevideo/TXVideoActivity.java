/*
 * Plays a live stream through TXLivePlayer into a cloud video view, with a control bar that a tap
 * shows and a delayed handler message hides again after two seconds. The isplay flag links the
 * play button to the lifecycle: clicks pause or restart playback and flip the flag, and onResume
 * reads it to either resume or keep pausing. rendmode is shared between initView and the
 * render-mode button, which swaps it between 0 and 1 and pushes it to the player. The other
 * methods rely on initView having created the player, and onDestroy stops it before releasing the
 * view.
 */
package com.zaltetor.topmaster.ui.tencentlivevideo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.utils.UIHelper;

public class TXVideoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_play)
    TextView tv_play;
    @BindView(R.id.tv_Orientation)
    TextView tv_Orientation;
    @BindView(R.id.tv_RenderMode)
    TextView tv_RenderMode;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.relative_play)
    LinearLayout relative_play;

    /**
     * True while the stream should play; it starts true because initView starts playback, and only
     * the play button changes it.
     */
    boolean isplay = true;
    TXLivePlayer txLivePlayer;

    String url = "rtmp://YOUR_BIZID.liveplay.myqcloud.com/live/YOUR_BIZID_jishubu";

    int rotation;
    int rendmode;
    /**
     * Message 0 hides the control bar; every caller posts it with a 2000 ms delay, and each post
     * queues its own message, so hiding an already hidden bar is harmless.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //延时消息到达后隐藏播放控制栏
                case 0:
                    relative_play.setVisibility(View.GONE);
                    break;

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txvideo;
    }

    @Override
    protected void initView() {
        // Rotation 0 and render mode 1 are the starting state, and the render-mode button toggles
        // rendmode from here.
        rotation = 0;
        rendmode = 1;
        txLivePlayer = new TXLivePlayer(this); //主要播放类
        //设置显示视频的view
        txLivePlayer.setPlayerView(videoView);
        //设置填充模式
        txLivePlayer.setRenderMode(rendmode);
        //设置画面旋转角度
        txLivePlayer.setRenderRotation(rotation);
        tv_Orientation.setBackgroundResource(R.drawable.portrait);
        tv_play.setOnClickListener(this);
        tv_Orientation.setOnClickListener(this);
        tv_RenderMode.setOnClickListener(this);
        relative.setOnClickListener(this);
        // Only the codes listed below get a reaction: most show a toast, 2004 hides the loading
        // spinner, and every other event is ignored.
        txLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                if (event == 2006) {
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
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });


        // The spinner stays visible until the listener receives event 2004.
        progressBar.setVisibility(View.VISIBLE);
        tv_play.setBackgroundResource(R.drawable.play_pause);
        String flvUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";//另外测试的rtmp源
        if (TextUtils.isEmpty(flvUrl) || !(flvUrl.startsWith("http://") || flvUrl.startsWith("https://") || flvUrl.startsWith("rtmp://") || flvUrl.startsWith("/"))) {
            UIHelper.ToastUtil1("播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
        } else {
            txLivePlayer.startPlay(flvUrl, 0);



        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        txLivePlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the control bar was left visible, the hide is queued again so the bar does not stay
        // on screen after returning.
        if (relative_play.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        // isplay keeps the user's choice, so a stream paused with the button stays paused across
        // onResume.
        if (isplay) {
            progressBar.setVisibility(View.VISIBLE);
            txLivePlayer.resume();
        } else {
            txLivePlayer.pause();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        txLivePlayer.stopPlay(true);
        videoView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_play:
                if (isplay) {
                    tv_play.setBackgroundResource(R.drawable.play_start);
                    txLivePlayer.pause();
                    isplay = false;
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    tv_play.setBackgroundResource(R.drawable.play_pause);
                    String flvUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
                    if (TextUtils.isEmpty(flvUrl) || !(flvUrl.startsWith("http://")
                            || flvUrl.startsWith("https://") || flvUrl.startsWith("rtmp://")
                            || flvUrl.startsWith("/"))) {
                        UIHelper.ToastUtil1("播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
                    } else {
                        txLivePlayer.startPlay(flvUrl, 0);
                        isplay = true;
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                }
                break;
            case R.id.relative:
                relative_play.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(0, 2000);
                break;
            // The two branches swap 0 to 1 and 1 to 0; only these assignments and initView write
            // rendmode, so no other value reaches here.
            case R.id.tv_RenderMode:
                if (rendmode == 0) {
                    tv_RenderMode.setBackgroundResource(R.drawable.fill_mode);
                    rendmode = 1;
                } else if (rendmode == 1) {
                    tv_RenderMode.setBackgroundResource(R.drawable.adjust_mode);
                    rendmode = 0;
                }
                txLivePlayer.setRenderMode(rendmode);
                break;
            // This button closes the screen, and onDestroy then stops the player.
            case R.id.tv_Orientation:
                finish();
                break;
        }
    }


}
