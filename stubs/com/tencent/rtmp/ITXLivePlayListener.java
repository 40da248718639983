/*
 * Stand-in for Tencent LiteAV's com.tencent.rtmp.ITXLivePlayListener (player SDK, not served by any
 * registry here).
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
