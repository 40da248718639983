/*
 * Robolectric tests of the home page in HomeActivity against the server's state, using the plain
 * StandIn rule and the HomeKit helpers to wait, tap, read the next started intent, find the last
 * popup and log in. Each test calls openHome() to build the activity and take its first fragment
 * as the page. The tests then reach into the fragment's fields (pagers, grid, list, tabs, refresh
 * layout) to wait for loads and act on them. Taps made while logged out are expected to open the
 * user centre; after HomeKit.login the same taps reach their target screens or change the server
 * state, which the tests read under its lock.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.ui.ViewPoint.LiveVideoDetailsActivity;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.topic.TopicDetailsActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.State;

import static com.zaltetor.topmaster.ui.home.HomeKit.await;
import static com.zaltetor.topmaster.ui.home.HomeKit.next;
import static com.zaltetor.topmaster.ui.home.HomeKit.popup;
import static com.zaltetor.topmaster.ui.home.HomeKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home page (HomeFragmentBase3 in HomeActivity): the headline carousel, the recommended
 * teachers, the feed in three tabs, acting on a feed card, and the font size chosen in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Gives the tests the server's state through standIn.server.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Set by openHome(); left null when a test never calls it, which tearDown skips.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * The first fragment of the home activity, cast to HomeFragmentBase3.
     */
    private HomeFragmentBase3 page;

    /**
     * Runs after every test and destroys only the home controller; screens built separately are
     * not included.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void openHome() {
        // No intent is passed; setup() runs the lifecycle through resume, so the page's fragment
        // exists afterwards.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The home page must be the first fragment the manager holds, or the cast fails.
        page = (HomeFragmentBase3) home.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * The headline carousel turns on its own, and its first notice opens the reader only after
     * login.
     */
    @Test
    public void carouselRotatesAndOpensTheNoticeAfterLogin() {
        openHome();
        await(() -> page.selectviewpager.getAdapter() != null);
        // The seed gives the carousel three items.
        assertEquals(3, page.selectviewpager.getAdapter().getCount());
        int shown = page.selectviewpager.getCurrentItem();
        // Five seconds of main-looper time moves the pager on by one, wrapping: from item 2 it
        // goes to item 0.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals((shown + 1) % 3, page.selectviewpager.getCurrentItem());

        Fragment first = ((SelectViewPager) page.selectviewpager.getAdapter()).getItem(0);
        TextView title = first.getView().findViewById(R.id.tv_select);
        await(() -> "本周直播安排已更新".equals(title.getText().toString()));
        tap(title);
        // Logged out, tapping the notice opens the user centre with type 1.
        assertEquals(1, next(home, UserCenterActivity.class).getIntExtra("type", 0));

        String liveId;
        // The notice's content id is read under the state's lock; the expected reader URL is built
        // from it with type 5.
        synchronized (standIn.server.state()) {
            liveId = standIn.server.state().notices.get(0).contentId;
        }
        HomeKit.login(standIn.server.state());
        tap(title);
        assertEquals("http://www.vendor.example/api/comment/oneLive?contentId=" + liveId + "&type=5",
                next(home, NewsReaderActivity.class).getStringExtra("url"));
        // The first item's image opens the record list.
        tap(first.getView().findViewById(R.id.img_zhanji));
        next(home, RecordlistActivity.class);
    }

    @Test
    public void recommendedTeachersOpenTheirPagesAndTheRanking() {
        openHome();
        // The teacher pager has one page, and the grid holds four teachers.
        await(() -> page.viewPager.getAdapter() != null && page.viewPager.getAdapter().getCount() == 1);
        GridView grid = page.gridview;
        assertEquals(4, grid.getAdapter().getCount());
        // getView with no recycled view builds a fresh cell, so its text can be read and its
        // listener run without layout.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("王牌操盘", ((TextView) first.findViewById(R.id.text)).getText().toString());
        tap(first);
        String firstId;
        synchronized (standIn.server.state()) {
            firstId = standIn.server.state().teachers().get(0).id;
        }
        // The first cell opens that teacher's home page, keyed by the teacherId extra.
        assertEquals(firstId, next(home, TeacherHomeActivity.class).getStringExtra("teacherId"));

        // 趋势猎人 (teacherRole 3) streams live video, for logged-in users only.
        View live = grid.getAdapter().getView(2, null, grid);
        // The third cell opens the user centre before login and the live video screen after it.
        tap(live);
        next(home, UserCenterActivity.class);
        HomeKit.login(standIn.server.state());
        tap(live);
        next(home, LiveVideoDetailsActivity.class);

        // The more link opens TeacherDetails.
        tap(page.textViewMore);
        next(home, TeacherDetails.class);
    }

    /**
     * The feed's three tabs: a topic row opens its details, the second tab shares by link and
     * loads no more, and the third depends on login and on the subscriptions.
     */
    @Test
    public void feedTabsRefreshPageAndShowTheFollowFooter() {
        openHome();
        await(() -> page.listView.getAdapter().getCount() == 2 + 4);   // two headers, three 精选 posts, a topic
        int topic = 2;   // the topic's row opens its details
        // Rows start after the two headers, at position 2; the loop stops at the first row of type
        // 1.
        while (!"1".equals(((NewContentBean.RowsBean) page.listView.getItemAtPosition(topic)).getType())) {
            topic++;
        }
        // performItemClick with a null view still reaches the list's item listener.
        page.listView.performItemClick(null, topic, topic);
        assertEquals(((NewContentBean.RowsBean) page.listView.getItemAtPosition(topic)).getId(),
                next(home, TopicDetailsActivity.class).getStringExtra("id"));
        // Tab 1 lists every live post; its rows come from a LiveAdapter2 wrapped by the header
        // adapter.
        page.tabLayout2.getTabAt(1).select();
        await(() -> page.listView.getAdapter().getCount() == 2 + 6);   // 全部: every live post
        // A 全部 card shared by copying its link: a live post's link is by contentId, type 5.
        LiveAdapter2 all = (LiveAdapter2) ((HeaderViewListAdapter) page.listView.getAdapter()).getWrappedAdapter();
        tap(all.getView(0, null, page.listView).findViewById(R.id.img_collect));
        tap(popup().findViewById(R.id.tv_collect_share));
        tap(popup().findViewById(R.id.ll_copy));
        String id = ((NewContentBean.RowsBean) all.getItem(0)).getId();
        // After the copy, the server's sharedUrls must hold the post's link, built from its
        // contentId with type 5.
        await(() -> shared().contains("contentId=" + id + "&type=5&fenxiang=fenxiang"));
        page.refreshLayout.autoLoadmore();                              // page 1: nothing more
        await(() -> !page.refreshLayout.isLoading());
        // After loading finishes the count is still 8.
        assertEquals(2 + 6, page.listView.getAdapter().getCount());

        // Tab 2 is the follow tab; logged out it shows a login prompt and a visible login button.
        page.tabLayout2.getTabAt(2).select();
        await(() -> page.tv_text.getText().toString().equals("请登录后查看我的关注"));
        assertEquals(View.VISIBLE, page.tv_login.getVisibility());
        tap(page.tv_login);
        next(home, UserCenterActivity.class);

        State.User user = HomeKit.login(standIn.server.state());
        page.refreshLayout.autoRefresh();
        // Every answer of the refresh must be in, or the next autoRefresh() is refused as still refreshing.
        await(() -> StandIn.answered() && page.tv_text.getText().toString().equals("你还没有关注老师"));
        // Logged in with no subscriptions, the login button hides and the link to more teachers
        // shows.
        assertEquals(View.GONE, page.tv_login.getVisibility());
        assertEquals(View.VISIBLE, page.tv_teachermore.getVisibility());
        tap(page.tv_teachermore);
        next(home, TeacherDetails.class);

        // The subscription is added straight in the state, under its lock; the next refresh picks
        // it up.
        synchronized (standIn.server.state()) {
            user.subscriptions.add(standIn.server.state().teachers().get(1).id);
        }
        page.refreshLayout.autoRefresh();
        await(() -> page.tv_text.getVisibility() == View.GONE);
        assertEquals(2 + 1 + 1, page.listView.getAdapter().getCount());   // headers, one teacher, footer
    }

    /**
     * Likes, collects and share-popup uncollects on the first card of the default tab, checking
     * the card's bean, the toasts and the user's collections in the state.
     */
    @Test
    public void likeCollectAndShareAFeedCard() {
        openHome();
        // Two headers and four posts in the default tab, the same count the feed test waits for.
        await(() -> page.listView.getAdapter().getCount() == 6);
        // The default tab's rows come from a LiveAdapter, not the LiveAdapter2 of tab 1.
        LiveAdapter adapter = (LiveAdapter) ((HeaderViewListAdapter) page.listView.getAdapter()).getWrappedAdapter();
        // A detached card built by the adapter; taps on its views run the adapter's listeners
        // without layout.
        View card = adapter.getView(0, null, page.listView);
        tap(card.findViewById(R.id.title));
        assertTrue(next(home, NewsReaderActivity.class).getStringExtra("url").contains("type=5"));
        tap(card.findViewById(R.id.lin_Like));
        // Liking before login opens the user centre.
        next(home, UserCenterActivity.class);

        State.User user = HomeKit.login(standIn.server.state());
        NewContentBean.RowsBean post = (NewContentBean.RowsBean) adapter.getItem(0);
        // Kept to check that the like adds exactly one.
        int likes = post.getLikeNum();
        tap(card.findViewById(R.id.lin_Like));
        // The answer updates the bean itself, so the wait watches the bean rather than the view.
        await(() -> "1".equals(post.getIsLike()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(likes + 1, post.getLikeNum());
        // The card view is rebound to the updated bean, and the like tap is now refused.
        tap(adapter.getView(0, card, page.listView).findViewById(R.id.lin_Like));
        assertEquals("已经点过赞了", ShadowToast.getTextOfLatestToast());

        tap(card.findViewById(R.id.img_collect));
        tap(popup().findViewById(R.id.tv_collect_collect));
        // Collect from the card's popup, then again: the second time is refused with a toast.
        await(() -> collected(user, post.getId()));
        tap(card.findViewById(R.id.img_collect));
        tap(popup().findViewById(R.id.tv_collect_collect));
        await(() -> "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));

        tap(card.findViewById(R.id.img_collect));
        tap(popup().findViewById(R.id.tv_collect_share));
        View share = popup();
        TextView label = share.findViewById(R.id.tv_collect);
        // Once the post is collected, the share popup's collect label reads cancel, and its row
        // removes the collection.
        await(() -> "取消收藏".equals(label.getText().toString()));
        tap(share.findViewById(R.id.ll_collect));
        await(() -> !collected(user, post.getId()));
    }

    private String shared() {
        // Joins the shared URLs into one string under the state's lock, so the wait can search it.
        synchronized (standIn.server.state()) {
            return standIn.server.state().sharedUrls.toString();
        }
    }

    private boolean collected(State.User user, String id) {
        // Read under the state's lock, like every state read in these tests.
        synchronized (standIn.server.state()) {
            return user.collections.contains(id);
        }
    }

    /**
     * The settings screen stores the default tab and the font size, and home applies both after it
     * is stopped and started again.
     */
    @Test
    public void settingsKeepTheDefaultTabAndTheFontSize() {
        openHome();
        await(() -> page.listView.getAdapter().getCount() == 6);
        tap(page.lin_setting2);
        Intent intent = next(home, HomeSettingActivity.class);
        // Built from the started intent without a kept controller, so tearDown does not destroy
        // it.
        HomeSettingActivity settings = Robolectric.buildActivity(HomeSettingActivity.class, intent).setup().get();
        tap(settings.lin_labeldefaults);
        ListView tabs = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing the second entry of the tab dialog stores tag 2 and shows that tab's name.
        tabs.performItemClick(tabs.getAdapter().getView(1, null, tabs), 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(2, UserUtils.getNumTag());
        assertEquals("全部", settings.tv_enter_type.getText().toString());

        tap(settings.lin_adjust_size);
        // Tapping the font size finishes the settings screen and leaves a size popup.
        assertTrue(settings.isFinishing());
        View sizes = popup();
        tap(sizes.findViewById(R.id.lin_big));
        // The big size is stored as tag 3.
        assertEquals(3, UserUtils.getFontSizeTag());
        // Stopping and starting home makes it apply the stored settings.
        controller.pause().stop().start().resume();
        await(() -> page.listView.getAdapter().getCount() == 2 + 6);   // the chosen tab, 全部
        TextView name = page.gridview.getAdapter().getView(0, null, page.gridview).findViewById(R.id.text);
        // Text size in px divided by scaledDensity gives sp: with the big setting a teacher's name
        // shows at 14 sp, within 0.01.
        assertEquals(14f, name.getTextSize() / home.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }
}
