/*
 * Covers live posts, which are type-5 contents in the stub server's State, from three sides: the
 * home feed and the detail screen, a teacher's home page with its live tab, and the teacher's own
 * publishing screens. Screens are opened through open, which holds the State lock while the
 * activity is set up, so the server's replies wait until after the first frame; open also records
 * each controller for tearDown to destroy. Seeding goes straight into State under its lock through
 * comment and newTeacher, and checks read it back through state and lives. Taps go through the
 * local tap, which resets the double-tap guard and returns the activity the tap started.
 */
package com.zaltetor.topmaster.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.comment.CommentView;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.ui.member.MyContentActivity;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.TeacherLive2Fragment;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.State;

import static com.zaltetor.topmaster.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live posts: a feed card opens the post with its comments and its follow button; a teacher's page
 * shows the pinned and listed lives; a teacher publishes, edits and appends to a live.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * Supplies the stub server, whose State is reached through state().
     */
    @Rule
    public StandIn standIn = new StandIn();

    /** Screens opened here, destroyed after each test so their EventBus subscribers go. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        UserUtils.LogOut();
    }

    @Test
    public void feedCardOpensLiveWithCommentsAndFollow() {
        State.Content live = state().contents.get(0);
        HomeActivity home = open(HomeActivity.class, null);
        // Logged out, the home screen hides the my-live entry that a teacher sees.
        assertEquals(View.GONE, home.findViewById(R.id.my_live).getVisibility());
        ListView feed = home.findViewById(R.id.rc_home_three);
        // The feed row is found by content id, not by a fixed position, because the feed mixes
        // item types; -1 means the live has not loaded yet.
        await(() -> position(feed, live.id) >= 0);
        // The click passes the row's own position, so the list resolves the right item and starts
        // the detail screen with its id.
        feed.performItemClick(null, position(feed, live.id), 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(live.id, next.getStringExtra("id"));

        // views is the hit count before the visit; for example, with 7 hits seeded the server
        // holds 8 afterwards, and the update row may show either 7 or 8.
        int views = live.hit;
        LiveDetailsActivity details = open(LiveDetailsActivity.class, next);
        TextView follow = details.findViewById(R.id.text_subscribe_live);
        CommentView comments = details.findViewById(R.id.commentView);
        // Two top-level rows and a follower count of 0 together mark the load as finished.
        await(() -> comments.getAdapter().getItemCount() == 2 && "0".equals(follow.getText().toString()));
        assertEquals(live.title, ((TextView) details.findViewById(R.id.text_title)).getText().toString());
        // The teacher's two updates, newest first; the user's reply sits under the first update.
        View older = row(comments, 1);
        assertEquals("九点半开盘，先看券商能否放量。", text(older, R.id.content));
        // The visit counts one view; the updates, loaded alongside the details, show it or the count before.
        assertEquals(views + 1, live.hit);
        assertTrue(text(older, R.id.mainTitle).matches(".*浏览量 (" + views + "|" + live.hit + ")"));
        assertEquals(1, replies(older).getAdapter().getItemCount());
        assertEquals(0, replies(row(comments, 0)).getAdapter().getItemCount());

        // Logged out, the follow count opens the user centre; after login each tap toggles the
        // user in the live's subscribers, and the count turns red while the user follows.
        assertEquals(UserCenterActivity.class.getName(), tap(details, follow).getComponent().getClassName());
        // The same demo login name as HomeKit.DEMO, which the seeded state knows.
        State.User user = login("13800000000");
        tap(details, follow);
        await(() -> "1".equals(follow.getText().toString()));
        assertEquals(Color.RED, follow.getCurrentTextColor());
        assertTrue(live.subscribers.contains(user.id));
        tap(details, follow);
        await(() -> "0".equals(follow.getText().toString()));
        assertFalse(live.subscribers.contains(user.id));
    }

    @Test
    public void liveDetailsReportsNoIdAndUnknownLiveAndPagesComments() {
        // With no id extra, the screen shows its network toast at once; an unknown id gets the
        // server's not-found message in a later toast.
        open(LiveDetailsActivity.class, new Intent());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        open(LiveDetailsActivity.class, new Intent().putExtra("id", "99999"));
        await(() -> ShadowToast.showedToast("直播不存在"));

        State.Content live = state().contents.get(1);
        // Twelve updates, one minute apart, are more than one page of ten, so the second page
        // should hold the other two.
        synchronized (state()) {
            for (int i = 0; i < 12; i++) {
                comment(live, live.authorId, "更新" + i, i);
            }
        }
        LiveDetailsActivity details = open(LiveDetailsActivity.class, new Intent().putExtra("id", live.id));
        CommentView comments = details.findViewById(R.id.commentView);
        SwipeRefreshLayout refresh = details.findViewById(R.id.swipeLayout);
        // Waiting for the refresh to stop as well makes sure the first load is over before the
        // pull gesture starts.
        await(() -> comments.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        // Pulling up at the end of the list asks for the next page, which is appended.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The list's grandparent is the scrolling container; scrolling it far past the end leaves
        // it at the bottom, and canScrollVertically(-1) confirms it has left the top.
        View scroll = (View) comments.getParent().getParent();
        scroll.scrollTo(0, 100000);
        assertTrue(scroll.canScrollVertically(-1));
        long now = SystemClock.uptimeMillis();
        // A 200-pixel upward drag on the refresh layout, with no up event, is enough here to start
        // loading the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        await(() -> comments.getAdapter().getItemCount() == 12 && !refresh.isLoading());
    }

    @Test
    public void teacherPageShowsPinnedAndListedLivesWithTheirBarsRepliesAndLinks() {
        State.User teacher = state().teachers().get(0);
        State.Content pinned = state().contents.get(0);
        // The price is set in state before the page asks for it, so the second listed live counts
        // as priced.
        State.Content priced = state().contents.get(4);
        priced.price = "8";
        TeacherHomeActivity page = open(TeacherHomeActivity.class, new Intent().putExtra("teacherId", teacher.id));
        // The live tab fragment is found by type through live2, and its view exists only after the
        // tab is attached.
        await(() -> live2(page) != null && live2(page).getView() != null);
        View tab = live2(page).getView();
        CommentView lives = tab.findViewById(R.id.commentView);
        ListView top = tab.findViewById(R.id.listview_top);
        await(() -> lives.getAdapter().getItemCount() == 2 && top.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relative).getVisibility());
        // Clicking the pinned row opens the reader, with the pinned live's id in the url's query.
        top.performItemClick(null, 0, 0);
        assertTrue(reader(page).contains("contentId=" + pinned.id));

        View first = row(lives, 0);
        View second = row(lives, 1);
        TextView all = first.findViewById(R.id.tv_all);
        TextView content = first.findViewById(R.id.content);
        assertEquals(pinned.title, text(first, R.id.tv_title));
        // Priced and neither bought nor covered by a plan: the month bar asks to pay.
        assertEquals(View.GONE, first.findViewById(R.id.lin_live_pay_month).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.lin_live_pay_month).getVisibility());
        // The expand toggle lifts the content to unlimited lines and relabels itself, and a second
        // click sets the limit back to eight lines.
        all.performClick();
        assertEquals("收起", all.getText().toString());
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        all.performClick();
        assertEquals(8, content.getMaxLines());
        content.performClick();
        assertTrue(reader(page).contains("contentId=" + pinned.id));

        // Tips and replies switch only for a logged-in user; a live without comments opens its page.
        first.findViewById(R.id.lin_comment).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        State.User user = login("13800000000");
        // After login, the first tap hides the tip area and shows the two replies; a second tap
        // brings the tip area back.
        first.findViewById(R.id.lin_comment).performClick();
        assertEquals(View.VISIBLE, replies(first).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.dashangdongtai).getVisibility());
        assertEquals(2, replies(first).getAdapter().getItemCount());
        first.findViewById(R.id.lin_comment).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.dashangdongtai).getVisibility());
        // The second live has no comments yet, so its button opens the reader for that live
        // instead of switching.
        second.findViewById(R.id.lin_comment).performClick();
        assertTrue(reader(page).contains("contentId=" + priced.id));

        // With the teacher's monthly plan the bar goes once the list is reloaded.
        synchronized (state()) {
            // One day of membership with the teacher covers the priced live, and the added comment
            // gives that live a reply for the last section.
            user.privileges.put(teacher.id, new Date(System.currentTimeMillis() + 86400000L));
            comment(priced, user.id, "券商放量了", 0);
        }
        // Posting this event is what makes the tab reload its list; the wait idles the looper on
        // every turn so the reload's results reach the rows.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.zaltetor.topmaster.ui.base.AnyEventType().setResult("top"));
        await(() -> {
            ShadowLooper.idleMainLooper();
            return row(lives, 1).findViewById(R.id.lin_live_pay_month).getVisibility() == View.GONE;
        });

        // Each row switches on its own: with the first row's replies open, the second row's
        // button (its live now has a reply) opens its replies too.
        row(lives, 0).findViewById(R.id.lin_comment).performClick();
        assertEquals(View.VISIBLE, replies(row(lives, 0)).getVisibility());
        View other = row(lives, 1);
        other.findViewById(R.id.lin_comment).performClick();
        assertEquals(View.GONE, other.findViewById(R.id.dashangdongtai).getVisibility());
        assertEquals(View.VISIBLE, replies(other).getVisibility());
    }

    @Test
    public void teacherPublishesThenEditsLive() {
        // The new teacher owns no lives, and its login name is its id.
        State.User teacher = newTeacher();
        login(teacher.loginName);
        HomeActivity home = open(HomeActivity.class, null);
        ((android.support.design.widget.BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        ShadowLooper.idleMainLooper();
        View myLive = home.findViewById(R.id.my_live);
        assertEquals(View.VISIBLE, myLive.getVisibility());
        // open asserts that the intent returned by the tap targets MyContentActivity before it
        // builds that screen.
        MyContentActivity mine = open(MyContentActivity.class, tap(home, myLive));

        AddLiveActivity add = open(AddLiveActivity.class, tap(mine, mine.findViewById(R.id.submitText)));
        // A new live carries no id extra, and an empty submit is refused on the device with a
        // toast.
        assertNull(add.getIntent().getStringExtra("id"));
        tap(add, add.findViewById(R.id.submitText));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // A refused live (here: the session ended on the server) is reported; the screen stays open.
        synchronized (state()) {
            // Clearing every session ends the stored login on the server while the app still holds
            // its cookie.
            state().sessions.clear();
        }
        ((EditText) add.findViewById(R.id.et_content)).setText("今天关注券商");
        tap(add, add.findViewById(R.id.submitText));
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The refused submit created no live in the state.
        assertTrue(lives(teacher).isEmpty());

        // A fresh login replaces the cleared session, and a new AddLiveActivity is started from
        // the same button.
        login(teacher.loginName);
        add = open(AddLiveActivity.class, tap(mine, mine.findViewById(R.id.submitText)));
        ((EditText) add.findViewById(R.id.et_title)).setText("开盘直播");
        ((EditText) add.findViewById(R.id.et_price)).setText("6");
        ((EditText) add.findViewById(R.id.et_content)).setText("今天关注券商");
        tap(add, add.findViewById(R.id.submitText));
        // The stored title and price of the live come from the form fields.
        await(() -> !lives(teacher).isEmpty());
        State.Content live = lives(teacher).get(0);
        assertEquals("开盘直播", live.title);
        assertEquals("6", live.price);

        // Back on the live, whose text is its first update, the same button adds an update to it.
        MyContentActivity again = open(MyContentActivity.class, new Intent().putExtra("type", "teacherLive"));
        CommentView updates = again.findViewById(R.id.commentView);
        // A parent comment count of one marks the teacher's live list as loaded.
        await(() -> updates.getParentCommentSize() == 1);
        Intent more = tap(again, again.findViewById(R.id.submitText));
        assertEquals(AddMoreLiveActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(live.id, more.getStringExtra("id"));

        // A live without updates (here: taken off on the server) is edited by the same button.
        synchronized (state()) {
            // Removes all of the live's updates straight from the state, including the first one.
            state().comments.removeIf(c -> live.id.equals(c.contentId));
        }
        MyContentActivity bare = open(MyContentActivity.class, new Intent().putExtra("type", "teacherLive"));
        Intent[] edit = new Intent[1];
        // Taps repeatedly until the list has loaded and the button's intent carries the live's id;
        // edit is an array so the lambda can keep the last intent.
        await(() -> (edit[0] = tap(bare, bare.findViewById(R.id.submitText))).getStringExtra("id") != null);
        AddLiveActivity modify = open(AddLiveActivity.class, edit[0]);
        ((EditText) modify.findViewById(R.id.et_content)).setText("改为关注银行");
        tap(modify, modify.findViewById(R.id.submitText));
        // The edit screen finishes on success; the teacher still has one live, which now holds the
        // new text and an empty title.
        await(modify::isFinishing);
        assertEquals(1, lives(teacher).size());
        assertEquals("改为关注银行", live.content);
        assertEquals("", live.title);
    }

    @Test
    public void teacherAppendsPushedUpdateWithPhoto() throws Exception {
        State.User teacher = newTeacher();
        State.Content live;
        // Seeds a type-5 live with one update by the new teacher, so the teacher's live list
        // offers the append screen.
        synchronized (state()) {
            live = new State.Content();
            live.id = state().newId();
            live.type = "5";
            live.title = "午盘直播";
            live.content = live.summary = "关注午盘";
            live.authorId = teacher.id;
            live.time = new Date();
            state().contents.add(live);
            comment(live, teacher.id, "开盘平稳", 0);
        }
        login(teacher.loginName);
        MyContentActivity mine = open(MyContentActivity.class, new Intent().putExtra("type", "teacherLive"));
        CommentView comments = mine.findViewById(R.id.commentView);
        await(() -> comments.getParentCommentSize() == 1);
        Intent next = tap(mine, mine.findViewById(R.id.submitText));
        assertEquals(live.id, next.getStringExtra("id"));
        AddMoreLiveActivity more = open(AddMoreLiveActivity.class, next);
        ImageTextView text = more.findViewById(R.id.imageText);
        // Whitespace-only text counts as empty and is refused with the same toast.
        text.getEditView().setText("   ");
        tap(more, more.findViewById(R.id.submitText));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // Writes a small file whose first bytes are the PNG signature into the app's cache
        // directory, so the form has a real path to upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "live.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        text.setPath(Collections.singletonList(photo.getPath()));
        text.getEditView().setText("午盘券商继续走强");
        ((CheckBox) more.findViewById(R.id.checkBox)).setChecked(true);
        tap(more, more.findViewById(R.id.submitText));
        // The last comment gets its image only once the upload has been stored, so the wait checks
        // for that under the lock.
        await(() -> {
            synchronized (state()) {
                return state().comments.get(state().comments.size() - 1).images.size() == 1;
            }
        });
        synchronized (state()) {
            State.Comment update = state().comments.get(state().comments.size() - 1);
            assertEquals(live.id, update.contentId);
            assertEquals("午盘券商继续走强", update.content);
            State.Notice notice = state().notices.get(state().notices.size() - 1);
            assertEquals(live.id, notice.contentId);
            assertEquals(teacher.id, notice.teacherId);
        }
    }

    private State state() {
        return standIn.server.state();
    }

    /**
     * When the intent names a component, it must be the requested class; a null intent builds the
     * activity with a default one.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        // The server answers only after the screen's first frame, as on a device, so what the
        // screen posts to its views before the first layout runs first.
        synchronized (state()) {
            // Records the controller so that tearDown destroys the screen and drops its
            // subscribers.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return controller.get();
        }
    }

    /** Taps the view past the double-tap guard (whose last tap may be on an earlier test's clock). */
    private static Intent tap(Activity activity, View view) {
        // Clears the guard's static clicked flag through reflection; if the field is missing, the
        // test fails with an AssertionError.
        try {
            java.lang.reflect.Field clicked = NoDoubleClickUtils.class.getDeclaredField("clicked");
            clicked.setAccessible(true);
            clicked.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
        // Returns the next started activity, or null if the tap started none; reading it takes it
        // off the shadow's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in through the server and stores what the login screen stores. */
    private State.User login(String loginName) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        // State.md5 hashes the password in the form the server stores, matching the password field
        // that newTeacher sets.
        map.put("password", State.md5("123456"));
        map.put("type", "android");
        LoginBean bean = ApiManager.getService().login(map).blockingFirst();
        assertEquals(0, bean.getError());
        // Stores the session cookie and user where the app's later requests look for them.
        UserUtils.storeCookie(bean);
        synchronized (state()) {
            return state().userByLoginName(loginName);
        }
    }

    /** A teacher without lives; the app takes the stored login name for the user's id. */
    private State.User newTeacher() {
        synchronized (state()) {
            State.User teacher = new State.User();
            // newId supplies both the id and the login name, so the login name the app stores
            // doubles as the user id.
            teacher.id = state().newId();
            teacher.loginName = teacher.id;
            teacher.password = State.md5("123456");
            teacher.nickName = "新老师";
            teacher.role = "3";
            state().users.put(teacher.id, teacher);
            return teacher;
        }
    }

    /**
     * Callers hold the State lock; times start an hour before now and add one minute per step, so
     * minutes 0 and 11 fall 60 and 49 minutes ago, and commentNum is raised to match.
     */
    private void comment(State.Content live, String userId, String text, int minutes) {
        State.Comment comment = new State.Comment();
        comment.id = state().newId();
        comment.contentId = live.id;
        comment.userId = userId;
        comment.content = text;
        comment.time = new Date(System.currentTimeMillis() - 3600000L + minutes * 60000L);
        state().comments.add(comment);
        live.commentNum++;
    }

    /**
     * Collects every type-5 content written by the teacher, in state order, under the lock.
     */
    private List<State.Content> lives(State.User teacher) {
        List<State.Content> list = new ArrayList<>();
        synchronized (state()) {
            for (State.Content content : state().contents) {
                if (teacher.id.equals(content.authorId) && "5".equals(content.type)) {
                    list.add(content);
                }
            }
        }
        return list;
    }

    /**
     * Scans the ListView's items, headers included, for a content row with the id and returns -1
     * when none matches yet.
     */
    private static int position(ListView list, String id) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof NewContentBean.RowsBean && id.equals(((NewContentBean.RowsBean) item).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The laid-out row of the list at the position. */
    private static View row(CommentView list, int position) {
        // Measures the list at 480 pixels wide with unbounded height, then lays it out at the
        // measured height, so every row gets a view holder; otherwise rows not yet laid out have
        // no holder and the assertion fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView replies(View row) {
        return row.findViewById(R.id.secondComment);
    }

    /**
     * Returns the first TeacherLive2Fragment in the manager, or null before the tab has been
     * added.
     */
    private static TeacherLive2Fragment live2(TeacherHomeActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TeacherLive2Fragment) {
                return (TeacherLive2Fragment) fragment;
            }
        }
        return null;
    }

    /** The url of the NewsReaderActivity the screen started last. */
    private static String reader(Activity activity) {
        // Reads the next started activity and takes it off the queue, so each call checks a new
        // start and fails if that start was not the reader.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsReaderActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }
}
