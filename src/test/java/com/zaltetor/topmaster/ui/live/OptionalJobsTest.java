/*
 * Drives the optional-stock screens under Robolectric against the rule's in-process server, after
 * logging in through the real API service so that later requests carry a session. Each test either
 * seeds the server's per-user optional list or reads it under the state's lock. It starts each
 * screen from the intent that a tap produced. It waits with StandIn.await for asynchronous replies
 * before it reads any adapter. The helpers tap a view, open the screen that was started, drive a
 * row's long-press popup, and read one text view from every row of a list.
 */
package com.zaltetor.topmaster.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.chart.StockChartActivity;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.ui.member.MyContentActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * My optional stocks (user centre → 我的自选), searching and adding stocks, and
 * deleting, pinning or moving one; a row opens the stock's chart.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalJobsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule and the
     * server state that the rule's server holds.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void optionalListFromUserCentreOpensTheStockChart() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        ShadowLooper.idleMainLooper();
        // Before login, the my_optional tap starts UserCenterActivity; after login, the same tap
        // starts MyContentActivity, as the next steps check.
        assertEquals(UserCenterActivity.class.getName(), tap(home, R.id.my_optional).getComponent().getClassName());
        State.User user = login();
        // The order of this seed is the row order the lists show, so the left names and right
        // codes are asserted in the same order.
        standIn.server.state().quotes.optional(user.id).addAll(Arrays.asList("SZ300033", "SH600519"));
        Intent intent = tap(home, R.id.my_optional);
        MyContentActivity activity = open(intent, MyContentActivity.class);
        ListView left = activity.findViewById(R.id.left_container_listview);
        ListView right = activity.findViewById(R.id.right_container_listview);
        // The adapter is set asynchronously, so the test waits until it exists and holds both
        // seeded stocks before it reads any rows.
        StandIn.await(() -> left.getAdapter() != null && left.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("同花顺", "贵州茅台"), column(left, R.id.tv_left_name));
        assertEquals(Arrays.asList("SZ300033", "SH600519"), column(right, R.id.tv_right_0));

        // Clicking position 1 is the second row, so the chart gets label SH600519 and that row's
        // name, and the toast text carries the index 1.
        left.performItemClick(left.getChildAt(1), 1, 1);
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals("点击的是第1个条目", ShadowToast.getTextOfLatestToast());
        assertEquals(StockChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("SH600519", chart.getStringExtra("label"));
        assertEquals("贵州茅台", chart.getStringExtra("name"));
        controller.pause().stop().destroy();   // HomeActivity leaves EventBus
    }

    @Test
    public void searchRefusesEmptyTextAndTickingAddsToTheList() {
        State.User user = login();
        ActivityController<MyContentActivity> controller = Robolectric.buildActivity(MyContentActivity.class,
                new Intent().putExtra("type", "optional")).setup();
        MyContentActivity activity = controller.get();
        ListView left = activity.findViewById(R.id.left_container_listview);
        StandIn.await(() -> left.getAdapter() != null);
        assertEquals(0, left.getAdapter().getCount());
        Intent next = tap(activity, R.id.tv_add_optional);
        OptionalSearchActivity search = open(next, OptionalSearchActivity.class);
        EditText text = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.recyclerView);

        // Text made only of spaces starts no search, so after the looper runs the results list
        // still has no adapter.
        text.setText("   ");
        ShadowLooper.idleMainLooper();
        assertNull(results.getAdapter());
        text.setText("");
        // Clearing the text hides the results list.
        assertEquals(View.GONE, results.getVisibility());

        text.setText("银行");
        // The query matches two stocks in the server's data, and the first of them is checked
        // below.
        StandIn.await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        // RecyclerView creates child views only once it has been measured and laid out, so without
        // this getChildAt(0) has nothing to return.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        View row = results.getChildAt(0);
        assertEquals("浦发银行", ((TextView) row.findViewById(R.id.tv_stock_name)).getText().toString());
        assertEquals("SH600000", ((TextView) row.findViewById(R.id.tv_stock_code)).getText().toString());
        ((CheckBox) row.findViewById(R.id.tv_add)).setChecked(true);
        StandIn.await(() -> "代码为SH600000的股票添加自选".equals(ShadowToast.getTextOfLatestToast()));
        // The server state is read under its own lock because the server thread writes it.
        synchronized (standIn.server.state()) {
            assertEquals(Arrays.asList("SH600000"), standIn.server.state().quotes.optional(user.id));
        }

        text.setText("XYZ");
        // A query with no match empties the existing adapter rather than removing it.
        StandIn.await(() -> results.getAdapter().getItemCount() == 0);
        search.findViewById(R.id.tv_cancel).performClick();
        // Pausing and resuming the list screen makes it load the list again, and it now shows the
        // one stock added.
        controller.pause().resume();
        StandIn.await(() -> left.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("浦发银行"), column(left, R.id.tv_left_name));
    }

    @Test
    public void untickingBeforeTheAddReplyStillNamesTheStock() {
        login();
        OptionalSearchActivity search = Robolectric.buildActivity(OptionalSearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.et_search)).setText("银行");
        StandIn.await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        // Unticked again before the server's reply comes in: the reply still names the stock sent.
        CheckBox box = results.getChildAt(0).findViewById(R.id.tv_add);
        box.setChecked(true);
        box.setChecked(false);
        // Unticking shows its cancel toast at once. The later add reply still reports SH600000,
        // because that is the code that was sent.
        assertEquals("取消了代码为SH600000的股票", ShadowToast.getTextOfLatestToast());
        StandIn.await(() -> "代码为SH600000的股票添加自选".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletePinAndMoveEditBothColumns() {
        State.User user = login();
        standIn.server.state().quotes.optional(user.id).addAll(Arrays.asList("SZ300033", "SH600000", "SH600519"));
        MyContentActivity activity = Robolectric.buildActivity(MyContentActivity.class,
                new Intent().putExtra("type", "optional")).setup().get();
        ListView left = activity.findViewById(R.id.left_container_listview);
        ListView right = activity.findViewById(R.id.right_container_listview);
        StandIn.await(() -> left.getAdapter() != null && left.getAdapter().getCount() == 3);

        // From SZ300033, SH600000, SH600519, pinning row 1 gives SH600000, SZ300033, SH600519.
        popup(left, 1, R.id.tv_stick);
        assertEquals("置顶", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("SH600000", "SZ300033", "SH600519"), column(right, R.id.tv_right_0));
        // Moving row 1 (SZ300033) to the bottom gives SH600000, SH600519, SZ300033.
        popup(left, 1, R.id.tv_placelow);
        assertEquals(Arrays.asList("SH600000", "SH600519", "SZ300033"), column(right, R.id.tv_right_0));
        // Deleting row 0 (SH600000) leaves SH600519 then SZ300033 in both columns.
        popup(left, 0, R.id.tv_delete);
        assertEquals(Arrays.asList("贵州茅台", "同花顺"), column(left, R.id.tv_left_name));
        assertEquals(Arrays.asList("SH600519", "SZ300033"), column(right, R.id.tv_right_0));
    }

    /** Logs the demo user in through the server and keeps the session as the login screen does. */
    private State.User login() {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", "13800000000");
        // The password goes out hashed with State.md5, the same form the server's user record is
        // checked against.
        map.put("password", State.md5("123456"));
        map.put("type", "android");
        // blockingFirst waits for the first emitted reply, so the session exists before the test
        // goes on.
        LoginBean bean = ApiManager.getService().login(map).blockingFirst();
        // Storing the cookie lets requests made later in the test run as this user.
        UserUtils.storeCookie(bean);
        synchronized (standIn.server.state()) {
            return standIn.server.state().userByLoginName("13800000000");
        }
    }

    /** Taps the view and returns the screen it starts. */
    private static Intent tap(Activity activity, int id) {
        // The clock moves two seconds ahead before each click, so every tap happens at a later
        // clock time than the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the next started intent recorded for the activity and consumes it, so two taps
        // in a row each see their own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks the intent's target class first, so a wrong screen fails here rather than when
        // the activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Long-presses the row and taps the popup's button. */
    private static void popup(ListView list, int position, int button) {
        // Runs queued main-thread work first, so the list's rows exist before one is read.
        ShadowLooper.idleMainLooper();
        // Calls the long-click listener directly with the row's view, passing the position as the
        // id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        // The popup is the latest one the application's shadow has recorded, and its button is
        // found in its content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convert view inflates a fresh row for each position, so rows
            // that are not attached to the list are read as well.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
