package com.zaltetor.topmaster.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.design.widget.BottomNavigationView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test set-up for the purchase tests: a session as the login screen makes it, the user centre. */
public class Members {

    /** Errors the app's subscribers threw (RxJava hands them to its plugin handler), for an @After check. */
    public static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();

    /** Collects the errors a screen's subscriber throws; call in @Before. */
    public static void trackErrors() {
        // Emptied first because the list is static and would otherwise still hold a previous
        // test's errors.
        ERRORS.clear();
        // With a handler set, RxJava passes errors it cannot deliver to this handler instead of
        // the thread's uncaught-exception handler, so a failure on a background thread still
        // reaches the @After check.
        RxJavaPlugins.setErrorHandler(ERRORS::add);
    }

    /**
     * Screens built by userCentre and open. The default EventBus outlives each test, so their
     * registrations are dropped in assertNoErrors.
     */
    private static final List<Activity> OPENED = new ArrayList<>();

    /** Drops the EventBus registrations of the screens opened here, then fails on any collected error; call in @After. */
    public static void assertNoErrors() {
        for (Activity activity : OPENED) {
            List<Object> subscribers = new ArrayList<>();
            subscribers.add(activity);
            if (activity instanceof FragmentActivity) {
                // Fragments can register on the bus too, so they are unregistered along with their
                // activity.
                subscribers.addAll(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            }
            for (Object subscriber : subscribers) {
                // Checked first because a screen may already have unregistered itself.
                if (EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        }
        OPENED.clear();
        // The handler is reset before any throw, so a failing test does not leave the next one
        // recording into ERRORS.
        RxJavaPlugins.setErrorHandler(null);
        if (!ERRORS.isEmpty()) {
            // Only the first error becomes the cause. Any others stay in ERRORS until the next
            // trackErrors.
            throw new AssertionError("the app threw", ERRORS.get(0));
        }
    }

    /** Logs the demo user in through the server and stores what LoginFragment stores. */
    public static State.User login(StandIn standIn) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", "13800000000");
        map.put("password", State.md5("123456"));
        map.put("type", "android");
        LoginBean bean = ApiManager.getService().login(map).blockingFirst();
        // Error code 0 is a successful login. Anything else fails here, before a session is
        // stored.
        assertEquals(0, bean.getError());
        UserUtils.setVirtualbalancenumber(bean.getCoin());
        UserUtils.storeCookie(bean);
        UserUtils.setinvestortype(bean.getAssess());
        // The server state is read under its own monitor, the lock every state access in these
        // tests takes.
        synchronized (standIn.server.state()) {
            return standIn.server.state().userByLoginName("13800000000");
        }
    }

    /** HomeActivity on its user-centre page. */
    public static HomeActivity userCentre() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OPENED.add(home);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Taps the view and returns the screen it starts. */
    public static Intent tap(Activity activity, int id) {
        // Each tap moves the emulated clock two seconds on, so back-to-back taps in a test are two
        // seconds apart as the app sees them.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Null when the click started nothing. The intent is taken off the queue, so the next call
        // sees the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the requests a screen started answer (the main looper runs for a moment). */
    public static void settle() {
        // Ten rounds of 30 ms give answers from other threads about 300 ms to be posted. Each
        // round runs whatever has reached the main looper so far.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The latest popup window, after the main looper ran. */
    public static PopupWindow latestPopup() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts shown in the view, a list's rows included. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Hidden or absent views add nothing, so a hidden placeholder never matches a contains
        // check.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // Rows are built from the adapter rather than read from the list's children, so rows
            // that are not laid out still count. A null adapter gives no rows.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                sb.append(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Builds the activity the intent names and takes it to resumed. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        // A null component, as an implicit intent has, fails here with a NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        OPENED.add(activity);
        return activity;
    }
}
