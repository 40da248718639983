/*
 * Stand-in for Tencent LiteAV's com.tencent.rtmp.TXVodPlayer (on-demand player SDK, not served by any
 * registry here). A device/renderer stand-in: records the url, the play/pause/stop state and the
 * seek position, reports PLAY_EVT_PLAY_BEGIN after startPlay and PLAY_EVT_PLAY_PROGRESS (with
 * EVT_PLAY_PROGRESS = the position) after seek (see TXBasePlayer).
 *
 * Test hook (besides those of TXBasePlayer): getSeekPosition().
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class TXVodPlayer extends TXBasePlayer {

    private int seekPosition;

    public TXVodPlayer(Context context) {
        super(context);
    }

    /** @return 0 when playing starts, -1 for an empty url */
    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        seekPosition = 0;
        begin(playUrl);
        return 0;
    }

    public void seek(int time) {
        seekPosition = time;
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, time);
        postEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
    }

    /** Test hook: the position of the last seek, 0 after startPlay. */
    public int getSeekPosition() {
        return seekPosition;
    }
}
