/*
 * Drives the reader, home, teacher and VIP screens under Robolectric against the server State held
 * by the ContentStandIn rule. Each test logs in or stays logged out, opens an activity, then hands
 * a URL to a WebView's client through click(). A returned Intent is the screen that link would
 * start, and null means the web view loaded the URL itself. Pay sheets, share sheets and toasts
 * are read back afterwards. State objects are read and changed only inside synchronized
 * (app.state()), the same lock shared() takes. The page, share and platform helpers hold the
 * shared steps: choose a bottom tab, wait for a new share sheet, and lay out the platform list so
 * its children exist.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.content.ContentStandIn;
import com.zaltetor.topmaster.ui.emoji.activity.EmojiView_two_Activity;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.OpenUpVipActivity;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import stubserver.State;

import static com.zaltetor.topmaster.StandIn.await;
import static com.zaltetor.topmaster.ui.content.ContentStandIn.click;
import static com.zaltetor.topmaster.ui.content.ContentStandIn.intent;
import static com.zaltetor.topmaster.ui.content.ContentStandIn.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader (NewsReaderActivity) from the 内参 and 要闻 pages, its
 * collect toggle and intercepted links; pay links; sharing (ShareView, QR code); risk assessment.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {
    @Rule
    public ContentStandIn app = new ContentStandIn();

    /**
     * Type "12" content is opened from the 内参 tab. The detail link must open NewsReaderActivity
     * titled 内参, and each press of tv_collect flips both the label and the user's collections set.
     */
    @Test
    public void viewpointOpensReaderThatCollectsAndUncollects() {
        State.User user = app.login();
        String id = app.contentOfType("12").id;
        HomeActivity home = app.open(HomeActivity.class, null);
        // Index 1 is the position of this page's fragment in the fragment manager's list, as
        // page() reads it, not the menu position.
        WebView list = page(home, R.id.home_neican, 1);
        assertEquals("http://www.app-server.example/h5/point/list", shadowOf(list).getLastLoadedUrl());

        // The Intent that click() returns goes straight to open, so the reader starts with exactly
        // the extras the list built.
        NewsReaderActivity reader = app.open(NewsReaderActivity.class,
                click(home, list, "http://www.app-server.example/h5/point/detail?id=" + id));
        assertEquals("内参", ((TextView) reader.findViewById(R.id.title_text)).getText().toString());
        TextView collect = reader.findViewById(R.id.tv_collect);
        collect.performClick();
        // The label changes asynchronously, so the test waits for it before checking
        // user.collections.
        await(() -> "取消收藏".equals(collect.getText().toString()));
        assertTrue(user.collections.contains(id));
        collect.performClick();
        await(() -> "收藏".equals(collect.getText().toString()));
        assertFalse(user.collections.contains(id));
    }

    /**
     * Logged out, both the comment link and the collect button lead to UserCenterActivity. After
     * logging in on the same open reader, each query key maps to its own screen and extras.
     */
    @Test
    public void readerLinksNeedLoginThenOpenTheirScreens() {
        String id = app.contentOfType("12").id;
        NewsReaderActivity reader = app.open(NewsReaderActivity.class, intent(NewsReaderActivity.class)
                .putExtra("url", "http://www.app-server.example/h5/point/detail?id=" + id));
        WebView web = reader.findViewById(R.id.web_stock_pool);
        // A comment link while logged out gives the login screen with extra type 1 instead of the
        // comment screen.
        Intent login = click(reader, web, "http://h/h5/c?type=commentOne");
        assertEquals(UserCenterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));
        // The collect button starts the login screen itself rather than through the web view, so
        // its Intent is read from getNextStartedActivity.
        reader.findViewById(R.id.tv_collect).performClick();
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        // Login happens while the reader stays open; the later links must see it without the
        // reader being reopened.
        app.login();
        assertEquals("1001", click(reader, web, "http://h/h5/t?teacherId=1001").getStringExtra("teacherId"));
        Intent ask = click(reader, web, "http://h/h5/t?askId=1002");
        assertEquals(TeacherHomeActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("question", ask.getStringExtra("ask"));
        Intent month = click(reader, web, "http://h/h5/t?payMonth=1001");
        assertEquals(PayMonthActivity.class.getName(), month.getComponent().getClassName());
        assertEquals("1001", month.getStringExtra("teacherId"));
        // An ordinary link is followed in the reader.
        String next = "http://h/h5/point/detail?id=" + id + "&page=2";
        // Null means no activity was started, and the web view's last loaded URL shows it followed
        // the link.
        assertNull(click(reader, web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());

        Intent comment = click(reader, web, "http://h/h5/c?type=commentOne");
        assertEquals(EmojiView_two_Activity.class.getName(), comment.getComponent().getClassName());
        assertEquals(id, comment.getStringExtra("id"));
        // A plain comment link carries no secondId. commentId adds secondId "77", and commentId
        // plus comUser gives a reply carrying both ids.
        assertNull(comment.getStringExtra("secondId"));
        assertEquals("77", click(reader, web, "http://h/h5/c?commentId=77").getStringExtra("secondId"));
        Intent third = click(reader, web, "http://h/h5/c?commentId=77&comUser=1005");
        assertEquals("77", third.getStringExtra("commentId"));
        assertEquals("1005", third.getStringExtra("comUser"));

        // Pay to read and tip open their pay sheets.
        click(reader, web, "http://h/h5/point/pay?id=" + id + "&price=5");
        assertTrue(latestPopup().getContentView().findViewById(R.id.btn_take_pay) != null);
        click(reader, web, "http://h/h5/c?type=dashang");
        assertTrue(latestPopup().getContentView().findViewById(R.id.ali_pay) != null);
    }

    /**
     * The first payment is not approved, so the failure toast shows and its order stays unpaid.
     * approveNextPay lets the second go through, which reloads the list exactly once. The end
     * state holds two orders, with only the second paid and tied to this content.
     */
    @Test
    public void viewpointPayLinkStaysUnpaidUntilThePaymentPasses() {
        app.login();
        State.Content viewpoint = app.contentOfType("12");
        synchronized (app.state()) {
            // The price is set under the state lock before the list opens, so the link's price=5
            // matches the content.
            viewpoint.price = "5";
        }
        HomeActivity home = app.open(HomeActivity.class, null);
        WebView list = page(home, R.id.home_neican, 1);
        String link = "http://www.app-server.example/h5/point/pay?id=" + viewpoint.id + "&price=5";

        click(home, list, link);
        latestPopup().getContentView().findViewById(R.id.btn_take_pay).performClick();
        await(() -> "支付失败请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The order string handed to PayTask carries the price as total_fee="5".
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"5\""));

        PayTask.approveNextPay();
        // Reloads are counted before the second payment, so the later check proves success
        // triggered one reload, not zero or two.
        int reloads = shadowOf(list).getReloadInvocations();
        click(home, list, link);
        latestPopup().getContentView().findViewById(R.id.btn_take_pay).performClick();
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(reloads + 1, shadowOf(list).getReloadInvocations());
        synchronized (app.state()) {
            assertEquals(2, app.state().orders.size());
            assertFalse(app.state().orders.get(0).paid);
            assertTrue(app.state().orders.get(1).paid && viewpoint.id.equals(app.state().orders.get(1).contentId));
        }
    }

    /**
     * Tab 1 of the teacher's home loads that teacher's viewpoint list. The month link opens
     * PayMonthActivity for the teacher, and a detail link opens the reader with extra teacherPoint
     * set.
     */
    @Test
    public void teacherViewpointTabLinks() {
        app.login();
        State.Content viewpoint = app.contentOfType("12");
        TeacherHomeActivity teacher = app.open(TeacherHomeActivity.class,
                new Intent().putExtra("teacherId", viewpoint.authorId));
        ((TabLayout) teacher.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Idling runs the tab switch and the page load before the last loaded URL is read.
        ShadowLooper.idleMainLooper();
        WebView list = teacher.findViewById(R.id.web_view_point);
        assertEquals("http://www.pointsite.example/h5/point/list1?teacherId=" + viewpoint.authorId,
                shadowOf(list).getLastLoadedUrl());

        Intent month = click(teacher, list, "http://h/h5/point/month?monthTeacherId=" + viewpoint.authorId);
        assertEquals(PayMonthActivity.class.getName(), month.getComponent().getClassName());
        assertEquals(viewpoint.authorId, month.getStringExtra("teacherId"));
        Intent read = click(teacher, list, "http://h/h5/point/detail?id=" + viewpoint.id);
        assertEquals(NewsReaderActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("teacherPoint", read.getStringExtra("teacherPoint"));
    }

    /**
     * The news is put in the user's collections first, so the share sheet must open showing 取消收藏,
     * and one tap removes it.
     */
    @Test
    public void hotNewsSharesThroughShareView() {
        State.User user = app.login();
        State.Content news = app.contentOfType("5");
        synchronized (app.state()) {
            user.collections.add(news.id);
        }
        HomeActivity home = app.open(HomeActivity.class, null);
        // Index 2 is the fragment of the home_news page.
        WebView list = page(home, R.id.home_news, 2);
        assertEquals("http://www.app-host.example/h5/hot/list", shadowOf(list).getLastLoadedUrl());
        String link = "http://www.app-host.example/h5/hot/detail?id=" + news.id;

        // The sheet shows the collect state and toggles it.
        View sheet = share(home, list, link + "&type=share");
        TextView collect = sheet.findViewById(R.id.tv_collect);
        await(() -> "取消收藏".equals(collect.getText().toString()));
        sheet.findViewById(R.id.ll_collect).performClick();
        await(() -> "收藏".equals(collect.getText().toString()));
        assertFalse(user.collections.contains(news.id));

        // Weibo (the last platform) gets the link in its text; the link goes to the server too.
        platform(sheet, 5).performClick();
        Platform.ShareParams weibo = ShareSDK.getPlatform("SinaWeibo").getLastShareParams();
        String text = ReflectionHelpers.getField(weibo, "text");
        assertEquals(news.title, ReflectionHelpers.getField(weibo, "title"));
        assertTrue(text.startsWith(news.summary) && text.endsWith(link + "&fenxiang=fenxiang"));
        // The URL posted to the server adds &name= and the share name after fenxiang. The
        // clipboard copy below stops at fenxiang.
        await(() -> shared().contains(link + "&fenxiang=fenxiang&name=" + UserUtils.readShareName()));

        // Copy link: the clipboard gets the link without the share name.
        share(home, list, link + "&type=share").findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link + "&fenxiang=fenxiang", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A &type=comment link opens the reader with that suffix removed from the url and the
        // title 要闻.
        Intent reader = click(home, list, link + "&type=comment");
        assertEquals(link, reader.getStringExtra("url"));
        assertEquals("要闻", reader.getStringExtra("title"));
    }

    /**
     * Platform 0 opens QRCodeActivity. Its url keeps the reader's contentId and type, adds
     * fenxiang and name, is drawn as a 600-pixel-wide bitmap and is posted to the server.
     */
    @Test
    public void qrCodeDrawsTheShareLinkAndPostsIt() {
        app.login();
        State.Content news = app.contentOfType("5");
        NewsReaderActivity reader = app.open(NewsReaderActivity.class, intent(NewsReaderActivity.class)
                .putExtra("url", "http://www.host.example/api/comment/oneLive?contentId=" + news.id + "&type=5"));
        // The share link itself is a bare path; the asserted url shows the shared address is built
        // from the reader's own page URL.
        platform(share(reader, reader.findViewById(R.id.web_stock_pool), "http://h/h5/c?type=share"), 0).performClick();

        QRCodeActivity qr = app.openNext(reader, QRCodeActivity.class);
        String url = qr.getIntent().getStringExtra("url");
        assertTrue(url.contains("contentId=" + news.id + "&type=5&fenxiang=fenxiang&name="));
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        assertEquals(600, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        await(() -> shared().contains(url));
    }

    /**
     * A controller is kept for the VIP screen so it can be cycled after the risk screen finishes.
     * Its label only changes from 未评估 to 谨慎型 for score 30 after that cycle.
     */
    @Test
    public void riskAssessmentStoresTheScoreAndVipPageFollows() {
        app.login();
        ActivityController<OpenUpVipActivity> vipScreen = app.controller(OpenUpVipActivity.class, null);
        OpenUpVipActivity vip = vipScreen.get();
        TextView label = vip.findViewById(R.id.textView7);
        assertEquals("未评估", label.getText().toString());
        vip.findViewById(R.id.risk_assessment).performClick();
        RiskAssassmentActivity risk = app.openNext(vip, RiskAssassmentActivity.class);
        WebView web = risk.findViewById(R.id.web_stock_pool);
        assertEquals("http://www.app-server.example/api/mine/assess", shadowOf(web).getLastLoadedUrl());
        // A URL without assess returns false, so the web view follows it itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h/api/mine/assess?page=2"));
        // A link with assess=30 stores 30 as the investor type and finishes the risk screen; the
        // extra x=1 does not get in the way.
        click(risk, web, "http://h/api/mine/assess?assess=30&x=1");
        assertEquals(30, UserUtils.getinvestortype());
        assertTrue(risk.isFinishing());
        // The VIP activity is cycled through stop and restart instead of being recreated, so only
        // its resume path rereads the stored type.
        vipScreen.pause().stop().restart().start().resume();
        assertEquals("谨慎型", label.getText().toString());
    }

    /** Selects a bottom navigation item and returns the web view of that page. */
    private static WebView page(HomeActivity home, int item, int index) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Idling commits the fragment switch so the page's view exists before it is looked up.
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.web_view_point);
    }

    /** Follows a share link; returns the share sheet once it shows. */
    private static View share(android.app.Activity activity, WebView web, String link) {
        // The current sheet's view is remembered so an earlier sheet still on screen is not
        // mistaken for the new one.
        View before = latestPopup() == null ? null : latestPopup().getContentView();
        click(activity, web, link);
        // Waits until a popup with a different content view is showing.
        await(() -> latestPopup() != null && latestPopup().isShowing() && latestPopup().getContentView() != before);
        return latestPopup().getContentView();
    }

    private static View platform(View sheet, int position) {
        RecyclerView platforms = sheet.findViewById(R.id.share_recycleview);
        // Until a RecyclerView is measured and laid out it has no child views, so getChildAt would
        // return null. A 3000-pixel width is given so all platforms are laid out as children.
        platforms.measure(0, 0);
        platforms.layout(0, 0, 3000, 300);
        return platforms.getChildAt(position).findViewById(R.id.imageView);
    }

    private java.util.List<String> shared() {
        synchronized (app.state()) {
            // The copy is taken under the lock so await can keep polling it after the lock is
            // released.
            return new java.util.ArrayList<>(app.state().sharedUrls);
        }
    }
}
