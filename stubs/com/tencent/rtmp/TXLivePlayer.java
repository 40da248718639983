/*
 * Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePlayer (live player SDK, not served by any
 * registry here). A device/renderer stand-in: records the url, play type, render mode and rotation
 * it is given and the play/pause/stop state, and reports PLAY_EVT_PLAY_BEGIN to its listener after
 * startPlay (see TXBasePlayer).
 *
 * Test hooks (besides those of TXBasePlayer): getPlayType(), getRenderMode(), getRenderRotation().
 */
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

public class TXLivePlayer extends TXBasePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    private int playType = -1;
    private int renderMode = TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN;
    private int renderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;

    public TXLivePlayer(Context context) {
        super(context);
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    /**
     * @return 0 when playing starts; -1 for an empty url, -2 for a url that does not fit the play
     * type, -3 for an unknown play type
     */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        if (playType < PLAY_TYPE_LIVE_RTMP || playType > PLAY_TYPE_LOCAL_VIDEO) {
            return -3;
        }
        if ((playType == PLAY_TYPE_LIVE_RTMP || playType == PLAY_TYPE_LIVE_RTMP_ACC) && !playUrl.startsWith("rtmp://")) {
            return -2;
        }
        this.playType = playType;
        begin(playUrl);
        return 0;
    }

    /** Test hook: the play type of the last startPlay, or -1. */
    public int getPlayType() {
        return playType;
    }

    /** Test hook. */
    public int getRenderMode() {
        return renderMode;
    }

    /** Test hook. */
    public int getRenderRotation() {
        return renderRotation;
    }
}
