/*
 * Extends the StandIn test rule with helpers for the reader, content and comment tests. It builds
 * activities with Robolectric and remembers each controller, so after() can pause, stop and
 * destroy them, then reset the share library and the stored net type before the parent rule's
 * teardown. Screen helpers turn a started intent into the next activity, hand a WebView link to
 * its client and read the latest popup. Data helpers log in through the app's own API service and
 * read or seed users, contents and comments in the server's state, taking the state object's lock
 * whenever they touch it.
 */
package com.zaltetor.topmaster.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The StandIn rule for the reader, content and comment tests: also closes the screens a test
 * opened, and reads and seeds the server's contents and comments.
 */
public class ContentStandIn extends StandIn {
    /**
     * Controllers built through controller(), in build order; after() tears each one down, so a
     * test need not close the screens it opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Screens are destroyed before the parent teardown runs. The share library and the net type
     * flag are then set back, so a value one test set (send() in the comment tests expects 1) does
     * not carry into the next test.
     */
    @Override
    protected void after() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        ShareSDK.reset();
        UserUtils.setNettype(0);
        super.after();
    }

    /**
     * The intent may be null, as userCentre() passes. setup() takes the activity through create,
     * start and resume, and adding it to opened lets after() close it.
     */
    public <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // The screen's first loads must be in before the test acts, or a late one undoes its action.
        await(() -> true);
        return controller;
    }

    /**
     * For tests that need only the activity, not its lifecycle handle; the controller is still
     * kept for teardown.
     */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** The screen the activity started last must be of that type; opens it. */
    public <T extends Activity> T openNext(Activity from, Class<T> type) {
        // Runs posted main-thread work first, so a start queued by the click is recorded before
        // the started intent is read.
        ShadowLooper.idleMainLooper();
        // Robolectric removes the intent it returns, so a second call for the same start sees
        // nothing; a null here fails on the next line with an exception rather than an assertion
        // message.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The new screen is built from the very intent that was started, so its extras reach it as
        // they would on a device.
        return open(type, next);
    }

    /** A link tapped in the page: the client must take it; returns the screen it started, if any. */
    public static Intent click(Activity activity, WebView web, String link) {
        // Calls the installed WebViewClient as a tapped link would, and fails unless it returns
        // true, that is, unless the app handles the URL instead of the page loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        ShadowLooper.idleMainLooper();
        // Null when the link started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static PopupWindow latestPopup() {
        // The last popup shown anywhere in the application, not only by one activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static Intent intent(Class<?> type) {
        // An explicit intent with the application as context, for screens opened without a
        // starting activity.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The demo user logs in through the server, which keeps the cookies as the app does. */
    public State.User login() {
        return login("13800000000");
    }

    /** A seeded user (password 123456) logs in, as the demo user does. */
    public State.User login(String loginName) {
        // The request carries the same fields the app's login sends, with the password as its MD5
        // hash and a fixed client type.
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("password", EncodeUtils.getMD5Encode("123456"));
        params.put("type", "android");
        // blockingFirst() waits for the first answer, so the login is stored before the test goes
        // on; an error code other than 0 fails the test at once.
        LoginBean bean = ApiManager.getService().login(params).blockingFirst();
        assertEquals(0, bean.getError());
        UserUtils.storeCookie(bean);
        // Looked up in the server's state by login name, so a test can compare the ids the server
        // keeps.
        return user(loginName);
    }

    /** HomeActivity on its user-centre page. */
    public HomeActivity userCentre() {
        // Opened with no intent; selecting the bottom navigation item switches the page, and
        // idling lets the switch take effect before the activity is returned.
        HomeActivity home = open(HomeActivity.class, null);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        ShadowLooper.idleMainLooper();
        return home;
    }

    public State state() {
        // Callers that touch this state's lists hold its lock, as every helper below does.
        return server.state();
    }

    public State.User user(String loginName) {
        synchronized (state()) {
            return state().userByLoginName(loginName);
        }
    }

    public State.User teacher(int index) {
        synchronized (state()) {
            // Zero-based index into the state's teacher list; an index out of range throws.
            return state().teachers().get(index);
        }
    }

    /**
     * First match in list order; unlike content(id), a missing type fails the test instead of
     * returning null.
     */
    public State.Content contentOfType(String type) {
        synchronized (state()) {
            for (State.Content content : state().contents) {
                if (type.equals(content.type)) {
                    return content;
                }
            }
        }
        throw new AssertionError("no content of type " + type);
    }

    public State.Content content(String id) {
        synchronized (state()) {
            for (State.Content content : state().contents) {
                if (content.id.equals(id)) {
                    return content;
                }
            }
        }
        // Null when no content has the id, so callers must check before use.
        return null;
    }

    public State.Content lastContent() {
        synchronized (state()) {
            // Last by list order; throws when the list is empty.
            return state().contents.get(state().contents.size() - 1);
        }
    }

    public State.Comment lastComment() {
        synchronized (state()) {
            // After a send through the app, the comment the server stored last; throws when there
            // are no comments.
            return state().comments.get(state().comments.size() - 1);
        }
    }

    /** A content made some minutes ago (negative: later). */
    public State.Content addContent(String type, String title, String authorId, int minutesAgo) {
        // Title, summary and body all get the same text. minutesAgo is multiplied as a long: 30
        // gives a time 1,800,000 ms before now, and -5 a time five minutes ahead.
        synchronized (state()) {
            State.Content content = new State.Content();
            content.id = state().newId();
            content.type = type;
            content.title = title;
            content.summary = title;
            content.content = title;
            content.authorId = authorId;
            content.time = new Date(System.currentTimeMillis() - minutesAgo * 60000L);
            state().contents.add(content);
            return content;
        }
    }

    /**
     * A null parentId makes a top-level comment, and a comment id makes a reply. Times follow the
     * same rule as in addContent, so a smaller minutesAgo is newer.
     */
    public State.Comment addComment(State.User from, String contentId, String parentId, String text, int minutesAgo) {
        synchronized (state()) {
            State.Comment comment = new State.Comment();
            comment.id = state().newId();
            comment.contentId = contentId;
            comment.parentId = parentId;
            comment.userId = from.id;
            comment.content = text;
            comment.time = new Date(System.currentTimeMillis() - minutesAgo * 60000L);
            state().comments.add(comment);
            return comment;
        }
    }
}
