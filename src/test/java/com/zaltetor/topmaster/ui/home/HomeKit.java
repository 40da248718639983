package com.zaltetor.topmaster.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.HashMap;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home-screen tests share: a session for the demo user, taps, and the screens they open. */
final class HomeKit {
    /**
     * The stub server knows this login name as the demo user.
     */
    static final String DEMO = "13800000000";

    private HomeKit() {
    }

    /** Logs the demo user in through the server and stores the cookies and user as the login screen does. */
    static State.User login(State state) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", DEMO);
        // The password is sent as its MD5 digest.
        params.put("password", EncodeUtils.getMD5Encode("123456"));
        params.put("type", "android");
        // Blocks the test thread until the server answers.
        LoginBean bean = ApiManager.getService().login(params).blockingFirst();
        // An error of 0 means the login succeeded.
        assertEquals(0, bean.getError());
        UserUtils.storeCookie(bean);
        synchronized (state) {
            return state.userByLoginName(DEMO);
        }
    }

    /** A tap that NoDoubleClickUtils lets through. */
    static void tap(View view) {
        // Two seconds must pass between taps for NoDoubleClickUtils to let one through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // NoDoubleClickUtils keeps the last tap's time across tests, whose clocks start over.
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "clicked", false);
        view.performClick();
        // Runs whatever the click posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /** Like StandIn.await, but lets a frame pass on each turn, so views get laid out. */
    static void await(BooleanSupplier done) {
        // A ten-second wall-clock limit, as the server answers on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            // Sixteen milliseconds is about one frame at 60 frames per second.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                // Gives the server's threads time to answer between turns.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen the activity started last, checked by class; null-safe for the caller's asserts. */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Comparing class names makes a missing intent fail this assertion instead of throwing on
        // null.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns null when no popup has been shown.
     */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }
}
