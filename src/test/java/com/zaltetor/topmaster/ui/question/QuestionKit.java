/*
 * Helpers shared by the question tests: login through the app's ApiManager service, access to
 * server state under its lock, taps that pass NoDoubleClickUtils, rows bound by hand from the
 * adapter, checks on started intents, and tracking of every built activity so closeAll() can tear
 * them down. The pay-sheet and dialog helpers act on the latest popup window and dialog that
 * Robolectric recorded. questionTab opens a teacher's home page, waits for its data and switches
 * to the tab that index 2 selects.
 */
package com.zaltetor.topmaster.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import stubserver.QuestionPaths;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the question tests share: sessions, taps, rows, the pay sheet and the screens opened. */
final class QuestionKit {
    /**
     * Login names of the two users the question tests use; login() finds each one in the server
     * state by this name.
     */
    static final String DEMO = "13800000000";
    static final String LI = "13800000001";

    private QuestionKit() {
    }

    /** Logs the user in through the server and stores what LoginFragment stores. */
    static State.User login(StandIn standIn, String loginName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        // The password is sent as State.md5 of the shared test password, as the login request
        // expects.
        params.put("password", State.md5("123456"));
        params.put("type", "android");
        // blockingFirst waits on the calling thread for the server's answer; an error value of 0
        // is taken as success.
        LoginBean bean = ApiManager.getService().login(params).blockingFirst();
        assertEquals(0, bean.getError());
        // Storing the cookie from the bean is what makes later app requests count as logged in.
        UserUtils.storeCookie(bean);
        return inState(standIn, () -> standIn.server.state().userByLoginName(loginName));
    }

    /**
     * Runs work while holding the state object's monitor and returns its result. The test's reads
     * and writes then don't interleave with other code that locks the same object.
     */
    static <T> T inState(StandIn standIn, Supplier<T> work) {
        synchronized (standIn.server.state()) {
            return work.get();
        }
    }

    /**
     * Picks the i-th entry of the server's teachers() list; an index out of range throws.
     */
    static State.User teacher(StandIn standIn, int i) {
        return inState(standIn, () -> standIn.server.state().teachers().get(i));
    }

    /** A question in the server's state; teacher null makes a plaza question. */
    static QuestionPaths.Question ask(StandIn standIn, State.User author, State.User teacher, String price, String text) {
        return inState(standIn, () -> {
            QuestionPaths.Question q = new QuestionPaths.Question();
            // newId gives the question its id; ask time is now and end time is one hour later
            // (3600 × 1000 ms).
            q.id = standIn.server.state().newId();
            q.authorId = author.id;
            q.teacherId = teacher == null ? null : teacher.id;
            q.price = price;
            q.content = text;
            q.askTime = new Date();
            q.endTime = new Date(System.currentTimeMillis() + 3600L * 1000);
            standIn.server.state().questions.add(q);
            return q;
        });
    }

    static QuestionPaths.Question find(StandIn standIn, String id) {
        return inState(standIn, () -> {
            for (QuestionPaths.Question q : standIn.server.state().questions) {
                if (q.id.equals(id)) {
                    return q;
                }
            }
            return null;
        });
    }

    /** The question made last. */
    static QuestionPaths.Question last(StandIn standIn) {
        // Takes the list's last element, so it throws if the server holds no questions.
        return inState(standIn, () -> standIn.server.state().questions.get(standIn.server.state().questions.size() - 1));
    }

    /**
     * The latest popup window Robolectric recorded for the application; a dismissed one reads as
     * not showing.
     */
    static boolean sheetShowing() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing();
    }

    /** A tap that NoDoubleClickUtils lets through (its last tap may be from an earlier test's clock). */
    static void tap(View view) {
        // Clears the guard's private static flag, and advancing the clock 2 s moves past its time
        // window, so this tap is never treated as a double click.
        try {
            java.lang.reflect.Field clicked = NoDoubleClickUtils.class.getDeclaredField("clicked");
            clicked.setAccessible(true);
            clicked.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Idling runs work the click posted, such as starting activities or showing dialogs,
        // before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row the list's adapter makes for position i. */
    static View row(RecyclerView list, int i) {
        // Builds a fresh holder of view type 0 and binds position i. It does not depend on the
        // RecyclerView having laid out any children.
        QuestionAdapter adapter = (QuestionAdapter) list.getAdapter();
        QuestionAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The screen the activity started last, checked by class. */
    static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity consumes the intent. Null is compared as a null class name, so
        // the assertion fails with a message instead of throwing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent).get();
    }

    /**
     * Static and shared across tests, so closeAll() must clear it after destroying.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The activity, set up; closeAll() destroys it, which ends its EventBus registrations. */
    static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and requests
        // exist on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /** Destroys what build() opened; for @After. */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // Activities already destroyed, for example ones that finished themselves, are
            // skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a button of the pay sheet (SelectPayButton) that is showing. */
    static void pay(int button) {
        // Fails fast when no pay sheet is showing, instead of finding a button in a stale popup.
        assertEquals(true, sheetShowing());
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
    }

    /** Taps the positive button of the AlertIosDialog showing; returns its message. */
    static String confirm() {
        // The message is read before tapping, because the positive button dismisses the dialog.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_bg);
        String message = text(dialog, R.id.txt_msg);
        tap(dialog.findViewById(R.id.btn_pos));
        return message;
    }

    /** A teacher's home page on its 问答 tab; returns the tab's fragment. */
    static TeacherQuestion2Fragment questionTab(AppCompatActivity[] home, State.User teacher) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherHomeActivity.class);
        intent.putExtra("teacherId", teacher.id);
        // home[0] is set before the wait so the caller has the host even while its data loads.
        home[0] = build(TeacherHomeActivity.class, intent).get();
        TeacherHomeActivity activity = (TeacherHomeActivity) home[0];
        // The teacher's nickname showing means the page data has arrived, after which the tab can
        // be selected.
        StandIn.await(() -> text(activity, R.id.username).equals(teacher.nickName));
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // The selected tab's fragment sits in frameLayout; the cast fails if tab 2 isn't the
        // question tab.
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        return (TeacherQuestion2Fragment) tab;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
