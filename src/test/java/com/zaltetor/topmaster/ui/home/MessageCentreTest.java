/*
 * Drives the home screen's top-bar links against the stub server that the StandIn rule supplies,
 * building each activity with Robolectric and waiting with HomeKit.await for network results to
 * reach the views. Each test seeds or clears the server's State under its lock before it starts
 * the screen that reads it, because the server answers on another thread. Taps go through
 * HomeKit.tap, which resets the double-tap guard and idles the main looper. HomeKit.next then
 * checks which activity a tap started, and the test builds that activity from the returned intent
 * when it goes on with it.
 */
package com.zaltetor.topmaster.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.news.NewInformation;
import com.zaltetor.topmaster.ui.stockPool.StockPoolActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import stubserver.State;

import static com.zaltetor.topmaster.ui.home.HomeKit.await;
import static com.zaltetor.topmaster.ui.home.HomeKit.next;
import static com.zaltetor.topmaster.ui.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;

/**
 * From the home screen's top bar: the message centre (unread badges, its four lists and
 * their empty states), the news flash and the stock pool.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    /**
     * Supplies the stub server that the app's requests reach, available as standIn.server.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Reads a view's current text by id; it fails with a ClassCastException if the view is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void badgesCountUnreadMessagesAndOpeningAListReadsThem() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no login stored, the message-centre link opens UserCenterActivity instead of the
        // centre.
        tap(home.findViewById(R.id.tv_msg_centre));
        next(home, UserCenterActivity.class);

        // The login happens after the first home screen was built, so that screen saw a logged-out
        // user; a second HomeActivity is built below to pick up the session.
        State state = standIn.server.state();
        State.User user = HomeKit.login(state);
        // Under the state's lock, seeds a teacher's reply to the user on the first content and a
        // membership with the second teacher; these are the reply and the member reminder that the
        // badge counts.
        synchronized (state) {
            State.Comment reply = new State.Comment();
            reply.id = state.newId();
            reply.contentId = state.contents.get(0).id;
            reply.userId = state.teachers().get(0).id;
            reply.comUser = user.id;
            reply.content = "谢谢关注";
            reply.time = new Date();
            state.comments.add(reply);
            // 3 * 86400000L is three days in milliseconds, so the membership is still running; the
            // long literal keeps the product out of int range.
            user.privileges.put(state.teachers().get(1).id, new Date(System.currentTimeMillis() + 3 * 86400000L));
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The badge is filled by an asynchronous request, so the test polls it instead of reading
        // it right after setup.
        TextView badge = home.findViewById(R.id.tv_msg_count);
        await(() -> "5".equals(badge.getText().toString()));   // a reply, a member reminder, three notices
        tap(home.findViewById(R.id.tv_msg_centre));
        Intent intent = next(home, MsgCentreActivity.class);
        // The centre is built from the intent the tap produced, so it gets the extras the home
        // screen passed.
        MsgCentreActivity centre = Robolectric.buildActivity(MsgCentreActivity.class, intent).setup().get();
        assertEquals("1", text(centre, R.id.tv_reply));
        assertEquals("1", text(centre, R.id.tv_vip));
        assertEquals("3", text(centre, R.id.tv_system));

        tap(centre.lin_myvipremind);
        intent = next(centre, VipPremindActivity.class);
        // Opening the member-reminder list clears the locally stored member count at once; the
        // server's unread member count is polled because its update arrives asynchronously.
        assertEquals(0, UserUtils.getmemNum());
        await(() -> "0".equals(ApiManager.getService().getunreadmessage().blockingFirst().getRows().getMemNum()));
        VipPremindActivity reminders = Robolectric.buildActivity(VipPremindActivity.class, intent).setup().get();
        ListView rows = reminders.findViewById(R.id.listview);
        await(() -> rows.getAdapter().getCount() == 1 + 1);   // the empty-state header and the reminder
        TextView name = rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_premind_name);
        assertEquals("价值投资李", name.getText().toString());

        // The notice list's count is one header row plus the three notices, and with rows present
        // the empty-state layout stays hidden.
        tap(centre.lin_mysystemnotification);
        intent = next(centre, SystemNotificationActivity.class);
        SystemNotificationActivity notices = Robolectric.buildActivity(SystemNotificationActivity.class, intent).setup().get();
        ListView noticeRows = notices.findViewById(R.id.listview);
        await(() -> noticeRows.getAdapter().getCount() == 1 + 3);
        assertEquals(View.GONE, notices.findViewById(R.id.lin_none).getVisibility());

        tap(centre.lin_myreply);
        next(centre, CenterReplyActivity.class);
        tap(centre.lin_handask_answer);
        next(centre, MasterAskAnswerActivity.class);
        // Once the lists have been opened, a resumed centre hides both the reply row and the
        // member row, and the server's unread notice count reaches zero.
        centre.onResume();
        assertEquals(View.GONE, centre.lin_reply.getVisibility());
        assertEquals(View.GONE, centre.lin_vip.getVisibility());
        await(() -> "0".equals(ApiManager.getService().getunreadmessage().blockingFirst().getRows().getNotiNum()));
    }

    @Test
    public void emptyListsShowTheirEmptyState() {
        // Removes every notice and the demo user's questions; no membership is added, so all three
        // lists have nothing to show.
        State state = standIn.server.state();
        State.User user = HomeKit.login(state);
        synchronized (state) {
            state.notices.clear();
            state.questions.removeIf(question -> user.id.equals(question.authorId));
        }
        // All three screens are started before the loop, and each turn of the loop waits only for
        // its own empty state.
        Activity[] screens = {
                Robolectric.buildActivity(VipPremindActivity.class).setup().get(),
                Robolectric.buildActivity(SystemNotificationActivity.class).setup().get(),
                Robolectric.buildActivity(MasterAskAnswerActivity.class).setup().get()};
        String[] empty = {"还没有会员提醒", "还没有系统通知", "还没有高手问答"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = screens[i];
            await(() -> screen.findViewById(R.id.lin_none).getVisibility() == View.VISIBLE);
            assertEquals(empty[i], text(screen, R.id.tv_none));
            // A count of one is the empty-state header alone, matching the 1 + n counts in the
            // first test.
            assertEquals(1, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
        }
    }

    @Test
    public void newsFlashPagesInAndStockPoolOpens() {
        // The stock-pool link needs no login and passes the page title as an extra.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.tv_stock_pool));
        assertEquals("股票池", next(home, StockPoolActivity.class).getStringExtra("title"));
        tap(home.findViewById(R.id.tv_news_flash));
        Intent intent = next(home, NewInformation.class);
        NewInformation news = Robolectric.buildActivity(NewInformation.class, intent).setup().get();
        ListView rows = news.findViewById(R.id.listView);
        // The first page holds ten flashes, so the list reaches ten rows before any paging.
        await(() -> rows.getAdapter().getCount() == 10);

        // Pulling up at the end of the list loads the next page: the two oldest flashes.
        rows.setSelection(9);
        // Waits until layout has run, so the tenth row really is the last one visible when the
        // drag starts.
        await(() -> rows.getLastVisiblePosition() == 9);
        View swipe = news.findViewById(R.id.swipeLayout);
        long now = SystemClock.uptimeMillis();
        // An upward drag of 200 pixels, from y 300 to y 100, within 60 ms; all three events share
        // one down time, so the layout reads them as a single gesture.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        // Twelve rows: the ten from the first page and the two from the second.
        await(() -> rows.getAdapter().getCount() == 12);
    }
}
