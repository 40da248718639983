/*
 * Plays one on-demand video from a fixed address, starting as soon as the views are set up. The
 * player's progress events feed the seek bar, which writes the elapsed time into tv_time;
 * releasing the bar seeks the player. A tap on the video shows the play button and progress bar,
 * and the handler hides them after a delay. isplay records the play button's state, and onResume
 * uses it to choose between resume and pause.
 */
package com.zaltetor.topmaster.ui.tencentlivevideo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseActivity;

/**
 * 腾讯视屏点播类
 */

public class VideoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.play_btn)
    TextView imag_play;
    @BindView(R.id.tv_full)
    TextView tv_full;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.linearprogressbar)
    LinearLayout linearprogressbar;

    /**
     * Created in initView, paused in onPause and stopped in onDestroy.
     */
    TXVodPlayer txVodPlayer;
    boolean isplaying = false;
    /**
     * True once playback is started in initView; the play button flips it.
     */
    boolean isplay = false;
    String url = "http://video-demo.example/sample/demo-video.mp4";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {

        // Binds the player to the video view before any listener or play call uses it.
        txVodPlayer = new TXVodPlayer(this);
        txVodPlayer.setPlayerView(videoView);
        progressBar.setVisibility(View.VISIBLE);
        imag_play.setOnClickListener(this);
        tv_full.setOnClickListener(this);
        videoView.setOnClickListener(this);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // This runs both for drags and for the setProgress calls made by the play
                // listener, so the label follows playback too.
                seekBar.setProgress(progress);
                // The player counts in seconds; the label is formatted from milliseconds.
                updataTimeFormat(tv_time, progress * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only when the finger lifts, not on each move of the thumb.
                txVodPlayer.seek(seekBar.getProgress());
            }
        });
        txVodPlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                if (i == 2005) {
                    // The position in seconds, used as the bar's progress.
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                    // The bar spans the video's duration (seconds), which the same event carries.
                    seekbar.setMax(bundle.getInt("EVT_PLAY_DURATION", seekbar.getMax()));
                    // This setProgress call triggers onProgressChanged, which refreshes the time
                    // label.
                    seekbar.setProgress(progress);
                } else if (i == 2004) {
                    // Event 2004 hides the spinner that was shown when playback began.
                    progressBar.setVisibility(android.view.View.GONE);
                } else if (i == 2006) {
                    // Event 2006 starts the same address again, so playback repeats from the
                    // beginning.
                    txVodPlayer.startPlay(url);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        // Playback starts right away, so the pause icon is shown and isplay is set to match.
        txVodPlayer.startPlay(url);
        imag_play.setBackgroundResource(R.drawable.icon_suspended);
        isplay = true;
    }


    /**
     * Turns milliseconds into whole seconds, then hours, minutes and seconds, and shows hours only
     * when they are non-zero. For example, 3725000 ms gives 3725 s, which is hh 1, mm 2, ss 5 and
     * the text "01:02:05"; 125000 ms gives "02:05".
     */
    private void updataTimeFormat(TextView textView, int millisecond) {
        String strTime = "";
        int second = millisecond / 1000;
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        if (hh != 0) {
            strTime = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            strTime = String.format("%02d:%02d", mm, ss);
        }
        textView.setText(strTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        txVodPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps playback stopped on return if the user had paused it.
        if (isplay) {
            txVodPlayer.resume();
        } else {
            txVodPlayer.pause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        txVodPlayer.stopPlay(true); // true 代表清除最后一帧画面
        videoView.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_btn:
                // Toggles between pause and resume and swaps the icon to match. In either case the
                // controls are hidden two seconds later.
                if (isplay == true) {
                    imag_play.setBackgroundResource(R.drawable.biz_video_list_play_icon_big);
                    txVodPlayer.pause();
                    isplay = false;
                } else {
                    txVodPlayer.resume();
                    imag_play.setBackgroundResource(R.drawable.icon_suspended);
                    isplay = true;
                }
                handler.sendEmptyMessageDelayed(0, 2000);
                break;
            case R.id.tv_full:
                // Closes this screen, and onDestroy then stops the player.
                finish();
                break;
            case R.id.video_view:
                // Shows both controls, then hides them after 3000 ms.
                linearprogressbar.setVisibility(View.VISIBLE);
                imag_play.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(0, 3000);
                break;
        }
    }

    /**
     * Message 0 hides the play button and the progress bar together.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    imag_play.setVisibility(View.GONE);
                    linearprogressbar.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
