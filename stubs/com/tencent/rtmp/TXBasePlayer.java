/*
 * Stand-in for what Tencent LiteAV's TXLivePlayer and TXVodPlayer share (player SDK, not served by
 * any registry here). A device/renderer stand-in with no decoder: it records what it is told (view,
 * url, play/pause/stop) and reports events to its ITXLivePlayListener on the main thread, e.g.
 * PLAY_EVT_PLAY_BEGIN after startPlay. Events still queued when stopPlay or a new startPlay runs are
 * dropped.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

abstract class TXBasePlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final Context context;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private String playUrl;
    private boolean playing;
    private boolean paused;
    /** Counts startPlay/stopPlay calls so that events of an earlier play are not delivered. */
    private int session;

    TXBasePlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        if (playing) {
            paused = false;
        }
    }

    /** @param isNeedClearLastImg true clears the last frame from the view */
    public int stopPlay(boolean isNeedClearLastImg) {
        // isNeedClearLastImg is ignored here, unlike the SDK, where true clears the view's last
        // frame.
        playing = false;
        paused = false;
        session++;
        return 0;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    /** Test hook: the url of the last startPlay, or null. */
    public String getPlayUrl() {
        return playUrl;
    }

    /** Test hook: true after pause() until resume() or stopPlay(). */
    public boolean isPaused() {
        return paused;
    }

    /** Test hook: the view given to setPlayerView. */
    public TXCloudVideoView getPlayerView() {
        return playerView;
    }

    /** Test hook: reports an event (e.g. PLAY_EVT_PLAY_END) to the listener now, as the stream would. */
    public void simulateEvent(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(event, param == null ? new Bundle() : param);
        }
    }

    void begin(String url) {
        session++;
        playUrl = url;
        playing = true;
        paused = false;
        Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_DESCRIPTION, "视频播放开始");
        postEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
    }

    void postEvent(final int event, final Bundle param) {
        final int current = session;
        param.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current == session && listener != null) {
                    listener.onPlayEvent(event, param);
                }
            }
        });
    }
}
