/*
 * Robolectric tests that drive the member screens for buying plans, privileges, purchases and
 * favourites against a server state the tests seed and read. Each test logs in, changes the server
 * state only while holding its lock, opens screens by tapping from the user centre or by building
 * intents, then polls with StandIn.await until the asynchronous replies have landed before it
 * asserts. Error tracking starts before each test and is checked after it, once the static flags
 * on five fragments have been cleared. The helpers teachersByHeat and fragment are shared by
 * several tests.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.ui.member.BuyFragment.BuyoutAskFragment;
import com.zaltetor.topmaster.ui.member.BuyFragment.BuyoutQuestionFragment;
import com.zaltetor.topmaster.ui.member.collectFragment.Collect_liveFragment;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Purchases and plans from the user centre: open VIP (OpenUpVipActivity), my privileges and the
 * teachers to buy (MorePrivilegeActivity, RecommendMaster_handActivity), my purchases (MyBuyActivity)
 * and my favourites (MyFavoriteActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    /**
     * The tests reach the server state only through this rule's server.state(), and they lock that
     * object whenever they change it or read several fields together.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Tracking begins before any screen opens, so the check in resetFlags covers everything the
     * test triggers.
     */
    @Before
    public void track() {
        Members.trackErrors();
    }

    /**
     * The five ising fields are static and would otherwise carry over into the next test in the
     * same run. They are cleared before assertNoErrors, so a failing check still leaves them
     * reset.
     */
    @After
    public void resetFlags() {
        MyBuyMsgFragment.ising = false;
        BuyLiveFragment.ising = false;
        BuyoutInternalMsgFragment.ising = false;
        BuyoutAskFragment.ising = false;
        BuyoutQuestionFragment.ising = false;
        Members.assertNoErrors();
    }

    @Test
    public void openVipShowsTwoTeachersTheRiskLabelAndGatesOnThePhone() {
        // Investor type 30 is the value whose label the screen must show as the textView7 text
        // asserted below.
        Members.login(standIn);
        UserUtils.setinvestortype(30);
        List<State.User> teachers = teachersByHeat();
        OpenUpVipActivity vip = Members.open(Members.tap(Members.userCentre(), R.id.my_vip), OpenUpVipActivity.class);

        // The teachers arrive asynchronously, so the test waits until the hottest teacher fills
        // the first slot and only then reads the second slot and the labels.
        StandIn.await(() -> teachers.get(0).nickName.equals(Members.text(vip, R.id.teacher_begoodat_one)));
        assertEquals(teachers.get(1).nickName, Members.text(vip, R.id.teacher_begoodat_two));
        assertEquals("普通老师", Members.text(vip, R.id.teachertype));
        assertEquals("谨慎型", Members.text(vip, R.id.textView7));

        // With phone number "0" the open button sends the user to BindPhoneActivity. With a real
        // number the second button opens payment for the second-hottest teacher.
        UserUtils.setPhoneNumber("0");
        assertEquals(BindPhoneActivity.class.getName(), Members.tap(vip, R.id.btn_openvip).getComponent().getClassName());
        UserUtils.setPhoneNumber("13800000000");
        Intent pay = Members.tap(vip, R.id.btn_openvip_two);
        assertEquals(PayMonthActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(teachers.get(1).id, pay.getStringExtra("teacherId"));
    }

    @Test
    public void privilegesShowHeldPlansAndFewerThanFourTeachersToBuy() {
        State.User user = Members.login(standIn);
        List<State.User> teachers = teachersByHeat();
        // The span is 30L * 86400000 = 2,592,000,000 ms. This is larger than Integer.MAX_VALUE
        // (2,147,483,647), so the long literal keeps the product from overflowing.
        synchronized (standIn.server.state()) {
            user.privileges.put(teachers.get(0).id, new Date(System.currentTimeMillis() + 30L * 86400000));
        }
        MorePrivilegeActivity more = Members.open(Members.tap(Members.userCentre(), R.id.img_more), MorePrivilegeActivity.class);

        RecyclerView strip = more.findViewById(R.id.recycler_vip_teacher);
        // Because the user holds the hottest teacher, the strip has one item and the buy cards
        // skip that teacher. Card one shows teachers.get(1), and card three shows teachers.get(3).
        StandIn.await(() -> strip.getAdapter().getItemCount() == 1
                && teachers.get(3).nickName.equals(Members.text(more, R.id.tearname_three)));
        assertEquals(teachers.get(1).nickName, Members.text(more, R.id.tearname_one));
        assertEquals(teachers.get(1).monthlyPrice, Members.text(more, R.id.mormoney_one));

        UserUtils.setPhoneNumber("0");
        assertEquals(BindPhoneActivity.class.getName(), Members.tap(more, R.id.icon_user_two).getComponent().getClassName());
        UserUtils.setPhoneNumber("13800000000");
        // Card two maps to teachers.get(2), one place past the card number, because the held
        // teacher is left out.
        Intent pay = Members.tap(more, R.id.icon_user_two);
        assertEquals(PayMonthActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(teachers.get(2).id, pay.getStringExtra("teacherId"));
        // Three teachers to buy: the fourth card is empty and opens nothing.
        assertNull(Members.tap(more, R.id.icon_user_four));

        // Creating and binding position 0 by hand gives a row to inspect and click, whatever the
        // strip has laid out.
        RecyclerView.ViewHolder held = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(held, 0);
        assertEquals(teachers.get(0).nickName, ((TextView) held.itemView.findViewById(R.id.teachername)).getText().toString());
        held.itemView.findViewById(R.id.more_money).performClick();
        assertEquals(teachers.get(0).id, shadowOf(more).getNextStartedActivity().getStringExtra("teacherId"));
    }

    @Test
    public void teachersToBuyPageTenAtATime() {
        Members.login(standIn);
        synchronized (standIn.server.state()) {
            // Nine more role "3" teachers bring the count to 13. The first page shows 10, one
            // load-more adds the remaining 3, and a second load-more adds none.
            for (int i = 0; i < 9; i++) {
                State.User t = new State.User();
                t.id = standIn.server.state().newId();
                t.nickName = "老师" + i;
                t.role = "3";
                t.icon = "upload/icon/t.png";
                standIn.server.state().users.put(t.id, t);
            }
        }
        RecommendMaster_handActivity recommend = Members.open(new Intent(
                RuntimeEnvironment.getApplication(), RecommendMaster_handActivity.class),
                RecommendMaster_handActivity.class);
        ListView list = recommend.findViewById(R.id.listView);
        SmartRefreshLayout refresh = recommend.findViewById(R.id.refreshLayout);
        StandIn.await(() -> list.getAdapter().getCount() == 10);
        Members.settle();
        refresh.autoLoadmore();
        StandIn.await(() -> list.getAdapter().getCount() == 13 && !refresh.isLoading());
        refresh.autoLoadmore();
        // Only the loading flag is awaited here, because an empty page leaves the count unchanged
        // and waiting for a change would never end.
        StandIn.await(() -> !refresh.isLoading());
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void myPurchasesListTheCoinTipAndTheBoughtViewpointsAlone() {
        State.User user = Members.login(standIn);
        String contentId;
        synchronized (standIn.server.state()) {
            // A balance of 100 covers the 30-coin reward plus ten 1-coin rewards, 40 in all.
            user.coin = "100";
            contentId = standIn.server.state().contents.get(0).id;
        }
        // blockingFirst finishes each payment before the next begins, so the 30-coin record is the
        // oldest and all eleven exist before the screen opens.
        ApiManager.getService().getvirtualpayOneds("30", "reward", contentId).blockingFirst();
        for (int i = 0; i < 10; i++) {
            ApiManager.getService().getvirtualpayOneds("1", "reward", contentId).blockingFirst();
        }
        MyBuyActivity buy = Members.open(Members.tap(Members.userCentre(), R.id.my_order), MyBuyActivity.class);
        ListView records = fragment(buy, MyBuyMsgFragment.class).getView().findViewById(R.id.lv_more_teacher);
        // Before loading more, the list has 11 rows and no row whose whole text is "30". Only
        // load-more brings the oldest payment in as the 12th row.
        StandIn.await(() -> records.getAdapter().getCount() == 11);
        Members.settle();
        assertEquals(11, records.getAdapter().getCount());
        // A whole text "30" (the fee): the rows' times may hold "30" too.
        assertFalse(("\n" + Members.texts(records)).contains("\n30\n"));
        assertTrue(Members.texts(records).contains("打赏"));

        SmartRefreshLayout refresh = buy.findViewById(R.id.refreshLayout);
        refresh.autoLoadmore();
        StandIn.await(() -> records.getAdapter().getCount() == 12);
        assertTrue(("\n" + Members.texts(records)).contains("\n30\n"));
        assertFalse(refresh.isLoading());
        // A refresh drops back to the first page, so the count returns to 11 and the 30-coin row
        // is gone.
        refresh.autoRefresh();
        StandIn.await(() -> records.getAdapter().getCount() == 11);
        assertFalse(refresh.isRefreshing());

        String asked;
        String live;
        State.Content viewpoint;
        synchronized (standIn.server.state()) {
            live = standIn.server.state().contents.get(0).title;
            // If the user has asked nothing, the expected text is the placeholder the question tab
            // shows when empty.
            asked = standIn.server.state().questions.stream().filter(q -> user.id.equals(q.authorId))
                    .findFirst().map(q -> q.content).orElse("还没有提问");
            viewpoint = standIn.server.state().contents.stream().filter(c -> "12".equals(c.type)).findFirst().get();
        }
        // 已购内参 lists the bought viewpoint, not the bought live post.
        ApiManager.getService().getvirtualpayOnebuy("5", "buyContent", contentId).blockingFirst();
        ApiManager.getService().getvirtualpayOnebuy("5", "buyContent", viewpoint.id).blockingFirst();
        // Each entry in shown pairs by index with the tab in tabs, and the loop selects pager
        // pages 2, 3 and 4 for them.
        String[] shown = {viewpoint.title, "还没有购买问答", asked};
        Class<?>[] tabs = {BuyoutInternalMsgFragment.class, BuyoutAskFragment.class, BuyoutQuestionFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((android.support.v4.view.ViewPager) buy.findViewById(R.id.view_pager)).setCurrentItem(i + 2);
            // Idling the main looper lets the pager attach the newly selected fragment before it
            // is looked up.
            ShadowLooper.idleMainLooper();
            // Copying into per-iteration locals gives the await lambda effectively final values.
            Class<?> tab = tabs[i];
            String none = shown[i];
            StandIn.await(() -> Members.texts(fragment(buy, tab).getView()).contains(none));
            // The bought live post's title must appear in none of the three tabs, even though it
            // was bought with buyContent like the viewpoint.
            assertFalse(Members.texts(fragment(buy, tab).getView()).contains(live));
        }
    }

    @Test
    public void favouritesListCollectedLivePostsAndRemoveOne() {
        State.User user = Members.login(standIn);
        Intent open = Members.tap(Members.userCentre(), R.id.myfavorite);
        // Left before the empty list came (the server waits on its state): the late replies find no
        // screen to fill.
        synchronized (standIn.server.state()) {
            Robolectric.buildActivity(MyFavoriteActivity.class, open).setup().pause().stop().destroy();
        }
        // Once the lock is released, the held replies can reach the destroyed screen. Any error
        // they raise is caught by assertNoErrors in resetFlags.
        StandIn.await(() -> true);
        synchronized (standIn.server.state()) {
            // With two posts collected, the list shows 3 rows, one more than the collection count.
            // This offset holds throughout the test.
            for (State.Content content : standIn.server.state().contents.subList(0, 2)) {
                user.collections.add(content.id);
            }
        }
        MyFavoriteActivity favourites = Members.open(open, MyFavoriteActivity.class);
        ListView list = fragment(favourites, Collect_liveFragment.class).getView().findViewById(R.id.lv_more_teacher);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Row 1 is the first collected post here. Its collect icon opens a popup whose remove
        // action drops both the list and the server to one collection.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.img_collect).performClick();
        PopupWindow remove = Members.latestPopup();
        remove.getContentView().findViewById(R.id.tv_collect_remove).performClick();
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        synchronized (standIn.server.state()) {
            assertEquals(1, user.collections.size());
            // Ten more live posts make 11 collections. A refresh then shows 11 rows (10 posts plus
            // the extra row), and load-more adds the 12th.
            for (int i = 0; i < 10; i++) {
                State.Content live = new State.Content();
                live.id = standIn.server.state().newId();
                live.type = "5";
                live.title = "直播" + i;
                live.authorId = user.id;
                live.time = new Date();
                standIn.server.state().contents.add(live);
                user.collections.add(live.id);
            }
        }
        // The next page is added below the rows the user scrolled to.
        SmartRefreshLayout refresh = fragment(favourites, Collect_liveFragment.class).getView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        StandIn.await(() -> list.getAdapter().getCount() == 11);
        // Scrolling to row 8 gives a non-zero first visible position, so the check after load-more
        // can tell whether the list jumped back to the top.
        list.setSelection(8);
        ShadowLooper.idleMainLooper();
        int scrolled = list.getFirstVisiblePosition();
        refresh.autoLoadmore();
        StandIn.await(() -> list.getAdapter().getCount() == 12);
        ShadowLooper.idleMainLooper();
        assertTrue(scrolled > 0);
        assertEquals(scrolled, list.getFirstVisiblePosition());
    }

    @Test
    public void monthlyPlanOrdersThePickedPeriodAndGrantsItWhenPaid() {
        State.User user = Members.login(standIn);
        State.User teacher = teachersByHeat().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMonthActivity.class)
                .putExtra("url", "http://www.stockapp.example/h5/notice/paymonth?teacherId=" + teacher.id)
                .putExtra("teacherId", teacher.id);
        PayMonthActivity page = Members.open(intent, PayMonthActivity.class);
        WebView web = page.findViewById(R.id.web_pay_month);
        // The page's client is handed a URL with month=3 and price=297, as if the web page had
        // navigated there, and the order that follows must carry total_fee "297".
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://www.stockapp.example/h5/notice/paymonth?teacherId=" + teacher.id + "&month=3&price=297");
        Members.latestPopup().getContentView().findViewById(R.id.btn_take_pay).performClick();
        // String.valueOf lets the poll run before any order exists, when the last order info may
        // still be empty.
        StandIn.await(() -> String.valueOf(PayTask.getLastOrderInfo()).contains("total_fee=\"297\""));

        PayMonthTeacherActivity plan = Members.open(new Intent(RuntimeEnvironment.getApplication(), PayMonthTeacherActivity.class)
                .putExtra("teacherId", teacher.id).putExtra("icon", teacher.icon).putExtra("name", teacher.nickName),
                PayMonthTeacherActivity.class);
        // Submitting before a period is picked only produces the toast asking for a duration.
        plan.findViewById(R.id.bt_pay_month_submit).performClick();
        Members.latestPopup().getContentView().findViewById(R.id.btn_take_pay).performClick();
        StandIn.await(() -> "请选择包月时长".equals(ShadowToast.getTextOfLatestToast()));
        // Picking six months makes the paid order's total_fee 594.
        plan.findViewById(R.id.pay_month6).performClick();
        plan.findViewById(R.id.bt_pay_month_submit).performClick();
        // The next payment is approved, so the success toast appears and the plan is granted on
        // the server.
        PayTask.approveNextPay();
        Members.latestPopup().getContentView().findViewById(R.id.btn_take_pay).performClick();
        StandIn.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"594\""));

        // Only the paid six months are held: the plan shows among my privileges.
        MorePrivilegeActivity more = Members.open(Members.tap(Members.userCentre(), R.id.img_more), MorePrivilegeActivity.class);
        RecyclerView strip = more.findViewById(R.id.recycler_vip_teacher);
        StandIn.await(() -> strip.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder held = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(held, 0);
        assertEquals(teacher.nickName, ((TextView) held.itemView.findViewById(R.id.teachername)).getText().toString());
        // The expiry is compared on only the first ten characters of State.time, so the later
        // characters may differ from the screen's text.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 6);
        assertTrue(((TextView) held.itemView.findViewById(R.id.out_time)).getText().toString()
                .startsWith("到期时间：" + State.time(end.getTime()).substring(0, 10)));
    }

    /**
     * Teachers are sorted hottest first by comparing state.heat(b) against state.heat(a). The work
     * happens under the lock, and the result is copied so callers can index into it after the lock
     * is released.
     */
    private List<State.User> teachersByHeat() {
        State state = standIn.server.state();
        synchronized (state) {
            List<State.User> teachers = state.teachers();
            Collections.sort(teachers, (a, b) -> state.heat(b) - state.heat(a));
            return new ArrayList<>(teachers);
        }
    }

    /**
     * Returns the first attached fragment of the given type. It fails with an AssertionError
     * naming the type when there is none.
     */
    static Fragment fragment(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
