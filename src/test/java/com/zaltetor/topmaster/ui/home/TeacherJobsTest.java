/*
 * Exercises the teacher screens against the stub server. Each test first acts logged out, where a
 * follow control sends the user to UserCenterActivity, then logs the demo user in with
 * HomeKit.login and repeats the action. Follow state is checked twice: once in the views, and once
 * in the server's State, whose subscriptions the app changes through its requests. The helpers
 * read State under its lock because the stub server changes it from another thread. Screens
 * started by a tap are checked with HomeKit.next and built from the returned intent when the test
 * goes on with them.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.ViewPoint.ViewPointFragment2;
import com.zaltetor.topmaster.ui.member.MoreTeacherActivity;
import com.zaltetor.topmaster.ui.member.OnlineSerVerActivity;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.member.UserCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;

import static com.zaltetor.topmaster.ui.home.HomeKit.await;
import static com.zaltetor.topmaster.ui.home.HomeKit.next;
import static com.zaltetor.topmaster.ui.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teachers: the ranking (TeacherDetails), a teacher's home page, the followed teachers
 * (MoreTeacherActivity from the user centre) and the notice record list, each with follow/unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {
    /**
     * Supplies the stub server, whose state holds the teachers, users and subscriptions read here.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The tests treat this list's order as the order in which the ranking and the record list show
     * their first rows.
     */
    private List<State.User> teachers() {
        synchronized (standIn.server.state()) {
            return standIn.server.state().teachers();
        }
    }

    /**
     * True when the user's subscriptions hold the teacher's id; it is read under the lock so that
     * a follow request finishing on the server thread is seen in full.
     */
    private boolean follows(State.User user, State.User teacher) {
        synchronized (standIn.server.state()) {
            return user.subscriptions.contains(teacher.id);
        }
    }

    @Test
    public void rankingTabsFollowAndPageThroughTeachers() {
        TeacherDetails ranking = Robolectric.buildActivity(TeacherDetails.class).setup().get();
        // The first tab's fragment has a view only once the pager has attached it, so the test
        // waits before looking up its list.
        await(() -> ranking.viewpageradapter.getItem(0).getView() != null);
        ListView rows = ranking.viewpageradapter.getItem(0).getView().findViewById(R.id.lv_more_teacher);
        // The seeded state has four teachers, so the first ranking page holds four rows.
        await(() -> rows.getAdapter().getCount() == 4);
        // getView with a null convertView builds a new row bound to position 0, the top teacher,
        // and its click listeners act on that teacher.
        View top = rows.getAdapter().getView(0, null, rows);
        assertEquals("关注量：", ((TextView) top.findViewById(R.id.tv_number_name)).getText().toString());
        assertEquals(teachers().get(0).nickName, ((TextView) top.findViewById(R.id.teacherName)).getText().toString());
        // Logged out, the follow icon opens the user centre instead of following.
        tap(top.findViewById(R.id.attention));
        next(ranking, UserCenterActivity.class);

        State.User user = HomeKit.login(standIn.server.state());
        tap(top.findViewById(R.id.attention));
        ImageView followed = top.findViewById(R.id.attention);
        // The icon switches to the followed drawable only after the server answers, so the test
        // polls on the drawable's resource id.
        await(() -> shadowOf(followed.getDrawable()).getCreatedFromResId() == R.mipmap.icon_yiguanzhu);
        assertEquals(true, follows(user, teachers().get(0)));
        // A newly built row reflects the adapter's updated data, so tapping its icon now
        // unfollows.
        tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.attention));
        await(() -> !follows(user, teachers().get(0)));

        // Load-more asks every page for page 1: past the four teachers nothing is added.
        ranking.refreshLayout.autoLoadmore();
        await(() -> !ranking.refreshLayout.isLoading());
        await(() -> rows.getAdapter().getCount() == 4);
        // Both load-more and refresh end with the same four rows, so neither one duplicates nor
        // drops teachers.
        ranking.refreshLayout.autoRefresh();
        await(() -> !ranking.refreshLayout.isRefreshing() && rows.getAdapter().getCount() == 4);

        // Tab 2's list labels its number as a reward count instead of a follow count.
        ranking.tablayout.getTabAt(2).select();
        Fragment reward = ranking.viewpageradapter.getItem(2);
        await(() -> reward.getView() != null);
        ListView rewardRows = reward.getView().findViewById(R.id.lv_more_teacher);
        await(() -> rewardRows.getAdapter().getCount() == 4);
        assertEquals("打赏数：", ((TextView) rewardRows.getAdapter().getView(0, null, rewardRows)
                .findViewById(R.id.tv_number_name)).getText().toString());
        // Tapping the icon on the second row opens that teacher's home page.
        tap(rewardRows.getAdapter().getView(1, null, rewardRows).findViewById(R.id.teacherIcon));
        next(ranking, TeacherHomeActivity.class);

        // 最新入驻: newest first, by joining; a third-party sign-in's id is no number.
        State.User joined = new State.User();
        synchronized (standIn.server.state()) {
            joined.id = "u" + standIn.server.state().newId();
            joined.nickName = "新入驻老师";
            joined.icon = "upload/icon/t.png";
            joined.role = "3";
            standIn.server.state().users.put(joined.id, joined);
        }
        ranking.tablayout.getTabAt(4).select();
        Fragment newest = ranking.viewpageradapter.getItem(4);
        await(() -> newest.getView() != null);
        ListView newestRows = newest.getView().findViewById(R.id.lv_more_teacher);
        // Five rows: the four seeded teachers and the one just added.
        await(() -> newestRows.getAdapter().getCount() == 5);
        assertEquals(joined.nickName, ((TextView) newestRows.getAdapter().getView(0, null, newestRows)
                .findViewById(R.id.teacherName)).getText().toString());
        assertEquals(teachers().get(3).nickName, ((TextView) newestRows.getAdapter().getView(1, null, newestRows)
                .findViewById(R.id.teacherName)).getText().toString());
    }

    @Test
    public void teacherHomeShowsHeaderAnnouncementsAndFollows() {
        // The teacher object comes from the server's state, so later checks compare against what
        // the server holds.
        State.User teacher = teachers().get(0);
        Intent intent = new Intent().putExtra("teacherId", teacher.id);
        TeacherHomeActivity page = Robolectric.buildActivity(TeacherHomeActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.username);
        TextView follow = page.findViewById(R.id.subscribe);
        TextView count = page.findViewById(R.id.tv_teacher_subscribe_number);
        await(() -> teacher.nickName.equals(name.getText().toString()));
        // Before any follow, the count shows in the "0 关注" form; after a follow it switches to the
        // "粉丝数:" form checked below.
        assertEquals("0 关注", count.getText().toString());
        ViewPager notices = page.findViewById(R.id.viewpager);
        await(() -> notices.getAdapter() != null);
        // The announcement pager shows three pages for this teacher.
        assertEquals(3, notices.getAdapter().getCount());
        // Both the follow label and the online-service icon need a login, so each of them opens
        // the user centre first.
        tap(follow);
        next(page, UserCenterActivity.class);
        tap(page.findViewById(R.id.iv_teacher_open_online));
        next(page, UserCenterActivity.class);

        State.User user = HomeKit.login(standIn.server.state());
        tap(follow);
        // After a follow, the label and the follower count change together, and the server records
        // the subscription; a second tap reverses all three.
        await(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals("粉丝数:1", count.getText().toString());
        assertEquals(true, follows(user, teacher));
        tap(follow);
        await(() -> "+关注".equals(follow.getText().toString()));
        assertEquals("粉丝数:0", count.getText().toString());
        tap(page.findViewById(R.id.iv_teacher_open_online));
        next(page, OnlineSerVerActivity.class);
        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();   // 内参
        // Selecting the second tab replaces the fragment in the frame, and the replacement is
        // awaited because the transaction may not have run yet.
        await(() -> page.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ViewPointFragment2);

        // A teacher the server does not know: its message, no header, and nothing to follow.
        TeacherHomeActivity unknown = Robolectric.buildActivity(TeacherHomeActivity.class,
                new Intent().putExtra("teacherId", "0")).setup().get();
        // The server's refusal for an unknown teacher shows as a toast, and afterwards a tap on
        // the follow label changes nothing and starts no screen.
        await(() -> ShadowToast.showedToast("老师不存在"));
        TextView none = unknown.findViewById(R.id.subscribe);
        String label = none.getText().toString();
        tap(none);
        assertEquals(label, none.getText().toString());
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void myFollowedTeachersFromTheUserCentre() {
        // Logs in before HomeActivity is built, so the user-centre page sees the session from the
        // start.
        State.User user = HomeKit.login(standIn.server.state());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Fragment index 3 is the user-centre page, the fourth navigation item.
        UserCenterFragment centre = (UserCenterFragment) home.getSupportFragmentManager().getFragments().get(3);
        tap(centre.getView().findViewById(R.id.my_subscribe));
        Intent intent = next(home, MoreTeacherActivity.class);
        MoreTeacherActivity mine = Robolectric.buildActivity(MoreTeacherActivity.class, intent).setup().get();
        TextView empty = mine.findViewById(R.id.tv_text);
        // With no subscriptions the list shows its empty text, and its more-teachers link opens
        // the ranking.
        await(() -> "你还没有关注的\n高手或许你应该更主动点~".equals(empty.getText().toString()));
        tap(mine.findViewById(R.id.tv_teachermore));
        next(mine, TeacherDetails.class);

        // Adds the subscription straight into the state, then forces a refresh so that the list
        // asks for it again.
        State.User teacher = teachers().get(2);
        synchronized (standIn.server.state()) {
            user.subscriptions.add(teacher.id);
        }
        ListView rows = mine.findViewById(R.id.lv_more_teacher);
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        await(() -> rows.getAdapter().getCount() == 2);   // the empty-state header and one teacher
        assertEquals(View.GONE, empty.getVisibility());
        // Position 1 skips the header row at 0, and the click opens the followed teacher's page
        // with the teacher's id as an extra.
        rows.performItemClick(null, 1, 1);
        assertEquals(teacher.id, next(mine, TeacherHomeActivity.class).getStringExtra("teacherId"));

        // Unfollowing from the list removes the row and leaves only the header, and the empty text
        // changes to a different message.
        tap(rows.getAdapter().getView(1, null, rows).findViewById(R.id.attention));
        await(() -> rows.getAdapter().getCount() == 1);
        assertEquals(false, follows(user, teacher));
        assertEquals("你还没有关注老师", empty.getText().toString());
    }

    @Test
    public void recordListFollowsAfterConfirming() {
        // Both the adapter count and the attached children are awaited, because the rows are read
        // with getChildAt.
        RecordlistActivity records = Robolectric.buildActivity(RecordlistActivity.class).setup().get();
        RecyclerView list = records.recyclerView;
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        View row = list.getChildAt(0);
        TextView follow = row.findViewById(R.id.tv_textleft);
        assertEquals("+关 注", follow.getText().toString());
        // Logged out, the follow label opens the user centre; logged in, it first shows a dialog,
        // and the dialog's positive button confirms the follow.
        tap(follow);
        next(records, UserCenterActivity.class);

        State.User user = HomeKit.login(standIn.server.state());
        tap(follow);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        // Polls until the server subscription and the row's label agree; the row is looked up
        // again because the adapter may have rebound it.
        await(() -> follows(user, teachers().get(0)) && "已关注".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_textleft)).getText().toString()));
        // The right-hand label opens the teacher's page, and the third row's used area opens the
        // reader with a detail title.
        tap(list.getChildAt(0).findViewById(R.id.tv_textright));
        assertEquals(teachers().get(0).id, next(records, TeacherHomeActivity.class).getStringExtra("teacherId"));
        tap(list.getChildAt(2).findViewById(R.id.lin_used));
        assertEquals("详情页", next(records, NewsReaderActivity.class).getStringExtra("title"));
    }
}
