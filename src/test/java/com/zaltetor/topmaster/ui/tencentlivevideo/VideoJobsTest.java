package com.zaltetor.topmaster.ui.tencentlivevideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.MyContentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tencent video: the live stream page with its teacher strip (from the home screen's 直播), the
 * full-screen stream and a recorded video, against the player stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Every activity built through open() is kept here so it can be torn down after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Pausing, stopping and destroying each controller keeps any activity from living on
            // into the next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void liveStreamPageFromHomePlaysAndOpensFullScreenAndLessons() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.findViewById(R.id.tv_live_video).performClick();
        MyContentActivity host = open(MyContentActivity.class, shadowOf(home).getNextStartedActivity());
        TXVideoFragment video = (TXVideoFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for 4 teacher-strip items and 5 list rows; listview's count includes its header
        // view.
        StandIn.await(() -> video.recyclerview.getAdapter().getItemCount() == 4 && video.listview.getCount() == 5);
        TXLivePlayer player = video.txLivePlayer;
        assertEquals(video.videoView, player.getPlayerView());

        video.tv_play.performClick();
        // The progress bar shows from the moment of play until the main looper runs.
        assertEquals(View.VISIBLE, video.progressBar.getVisibility());
        assertTrue(player.getPlayUrl().startsWith("rtmp://"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, video.progressBar.getVisibility());
        video.tv_play.performClick();
        assertTrue(player.isPaused());
        video.tv_play.performClick();
        // The player was resumed just above; an event of type 2 must pause it again.
        EventBus.getDefault().post(new AnyEventType().setType(2));
        assertTrue(player.isPaused());

        video.tv_RenderMode.performClick();
        // Each tap switches the render mode, first to 0 and then to 1.
        assertEquals(0, player.getRenderMode());
        video.tv_RenderMode.performClick();
        assertEquals(1, player.getRenderMode());
        player.simulateEvent(2006, null);
        assertEquals("直播已经结束", ShadowToast.getTextOfLatestToast());

        // The controls show on a tap on the video and hide two seconds later.
        video.relative.performClick();
        assertEquals(View.VISIBLE, video.relative_play.getVisibility());
        // The controls hide only after the 2-second delay has been run on the looper.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, video.relative_play.getVisibility());

        video.tv_Orientation.performClick();
        assertEquals(TXVideoActivity.class.getName(), next(host));
        // Position 0 is the header, so a click on it must start nothing.
        video.listview.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        // The first real row, just past the headers, opens the recorded video.
        video.listview.performItemClick(null, video.listview.getHeaderViewsCount(), 0);
        assertEquals(VideoActivity.class.getName(), next(host));
    }

    @Test
    public void fullScreenStreamPausesRestartsToastsEventsAndCloses() {
        TXVideoActivity full = open(TXVideoActivity.class, new Intent());
        TXLivePlayer player = full.txLivePlayer;
        assertTrue(player.getPlayUrl().startsWith("rtmp://"));
        assertEquals(View.GONE, full.progressBar.getVisibility());
        full.tv_play.performClick();
        assertTrue(player.isPaused());
        full.tv_play.performClick();
        assertTrue(player.isPlaying());
        // Each player event code maps to its own toast; a code that shows the wrong text fails at
        // its own entry.
        Object[][] events = {
                {-2301, "网络断连,且经多次重连亦不能恢复,更多重试请自行重启播放"},
                {2101, "当前视频帧解码失败"},
                {2102, "当前音频帧解码失败"},
                {2103, "网络断连, 已启动自动重连"},
                {2107, "当前视频帧不连续，可能丢帧"},
        };
        for (Object[] event : events) {
            player.simulateEvent((Integer) event[0], null);
            assertEquals(event[1], ShadowToast.getTextOfLatestToast());
        }
        full.tv_Orientation.performClick();
        // In full screen, the orientation button closes the activity instead of opening another
        // one.
        assertTrue(full.isFinishing());
    }

    @Test
    public void recordedVideoShowsProgressSeeksPausesAndLoops() {
        VideoActivity vod = open(VideoActivity.class, new Intent());
        TXVodPlayer player = vod.txVodPlayer;
        String url = player.getPlayUrl();
        assertEquals(View.GONE, vod.progressBar.getVisibility());

        Bundle progress = new Bundle();
        // Progress 65 of 300 seconds: the seek bar gets max 300 and progress 65, and the time
        // reads 65 s = 01:05.
        progress.putInt("EVT_PLAY_PROGRESS", 65);
        progress.putInt("EVT_PLAY_DURATION", 300);
        player.simulateEvent(2005, progress);
        assertEquals(300, vod.seekbar.getMax());
        assertEquals(65, vod.seekbar.getProgress());
        assertEquals("01:05", vod.tv_time.getText().toString());

        vod.seekbar.setProgress(120);
        shadowOf(vod.seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(vod.seekbar);
        // Releasing the seek bar seeks the player to the bar's position, 120 s, which shows as
        // 02:00.
        assertEquals(120, player.getSeekPosition());
        ShadowLooper.idleMainLooper();
        assertEquals(300, vod.seekbar.getMax());
        assertEquals("02:00", vod.tv_time.getText().toString());

        vod.imag_play.performClick();
        assertTrue(player.isPaused());
        vod.imag_play.performClick();
        assertFalse(player.isPaused());
        // The control bar hides two seconds after play resumes; a tap on the video shows it again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, vod.linearprogressbar.getVisibility());
        vod.videoView.performClick();
        assertEquals(View.VISIBLE, vod.linearprogressbar.getVisibility());

        // The end of the video starts it again from the beginning.
        player.simulateEvent(2006, null);
        // On the end event the same URL is played again from position 0.
        assertEquals(url, player.getPlayUrl());
        assertEquals(0, player.getSeekPosition());
        vod.tv_full.performClick();
        assertTrue(vod.isFinishing());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // If the intent names an activity, it has to be this type; this catches a start of the
        // wrong page.
        if (intent.getComponent() != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Runs the work the activity posted in onCreate/onResume, so the caller sees a settled
        // screen.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static String next(Activity activity) {
        // This consumes the started intent, and it throws if no activity was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
