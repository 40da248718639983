/*
 * Drives the settings screen and the user-centre screens around it end to end under Robolectric,
 * against the server held by the StandIn rule. Each test opens HomeActivity or a screen directly
 * and acts through AccountJobsTest's helpers (home, userCentre, click, follow, type, submit,
 * loginThroughServer). It then checks toasts, the intents a screen started, what UserUtils stored
 * locally and the server's State. Most tests run a path logged out first, then log in and run it
 * again, so the order of steps inside a test matters. Server state is read and written only inside
 * blocks synchronized on the State object, because the app's requests change it from other
 * threads.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.AboutActivity;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.home.HomeFragmentBase3;
import com.zaltetor.topmaster.ui.member.View.ToggleButton;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import stubserver.State;

import static com.zaltetor.topmaster.StandIn.await;
import static com.zaltetor.topmaster.ui.member.AccountJobsTest.PHONE;
import static com.zaltetor.topmaster.ui.member.AccountJobsTest.click;
import static com.zaltetor.topmaster.ui.member.AccountJobsTest.follow;
import static com.zaltetor.topmaster.ui.member.AccountJobsTest.home;
import static com.zaltetor.topmaster.ui.member.AccountJobsTest.loginThroughServer;
import static com.zaltetor.topmaster.ui.member.AccountJobsTest.submit;
import static com.zaltetor.topmaster.ui.member.AccountJobsTest.type;
import static com.zaltetor.topmaster.ui.member.AccountJobsTest.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (reached from the user centre's info row), push switches, binding a
 * phone, customer service and about.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule and server,
     * and that server is the one ApiManager's requests reach.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, and leaves the clean-up of the home screens the
        // helpers opened to AccountJobsTest.
        AccountJobsTest.closeHomes();
    }

    @Test
    public void settingsOpenFromUserCentreAndLeadOn() throws Exception {
        // Logged out first: the info row must not lead to settings.
        HomeActivity home = home().get();
        userCentre(home).findViewById(R.id.myinfo).performClick();
        // A missing extra reads as the default 0, so the check fails unless the row started a
        // screen with type 1.
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("type", 0));

        // After a login through the server, the same row must start Setting_Activity, which follow
        // then builds.
        loginThroughServer(standIn, PHONE, "secret1");
        userCentre(home).findViewById(R.id.myinfo).performClick();
        Setting_Activity settings = follow(home, Setting_Activity.class);
        TextView version = settings.findViewById(R.id.tv_setting_version);
        assertEquals("彩虹股票1.0", version.getText().toString());

        // createNewFile must return true, so the file is new, and the clear-cache row has to
        // delete it from the cache directory.
        File cached = new File(settings.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        click(settings, R.id.lin_clear_canche);
        assertFalse(cached.exists());
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());

        // Each click is paired with follow on the screen the row should start, so a row that
        // starts the wrong screen fails at its own pair.
        click(settings, R.id.lin_pushsetting);
        follow(settings, SystemPushSettingActivity.class);
        click(settings, R.id.lin_Bindphone);
        follow(settings, BindPhoneActivity.class);
        click(settings, R.id.tv_setting_version);
        AboutActivity about = follow(settings, AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().endsWith(" 1.0"));
        click(settings, R.id.lin_securityprivacy);
        // The privacy row leads to the account details, which must show the phone of the account
        // that just logged in.
        AccountDetailsActivity details = follow(settings, AccountDetailsActivity.class);
        assertEquals(PHONE, ((TextView) details.findViewById(R.id.tv_account_phone)).getText().toString());
    }

    @Test
    public void logOutClearsAccountAndShowsLoggedOutPanel() {
        // The login comes before HomeActivity is built, so the user centre opens on the logged-in
        // panel that the logout must later hide.
        loginThroughServer(standIn, PHONE, "secret1");
        ActivityController<HomeActivity> home = home();
        View page = userCentre(home.get());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_loginning).getVisibility());
        // Settings is built directly here, since only the logout path is under test and not the
        // way into the screen.
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        click(settings, R.id.logout);
        // The logout row only opens a confirm dialog; the positive button does the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(settings.isFinishing());
        // Both the stored user id and the stored password must be gone from local storage.
        assertNull(UserUtils.readUserId());
        assertNull(UserUtils.readPwd());
        // The logout request to the server is asynchronous, so the test polls until the server
        // holds no sessions, taking the state's lock on every poll.
        await(() -> {
            synchronized (standIn.server.state()) {
                return standIn.server.state().sessions.isEmpty();
            }
        });
        // The page is built already; it is checked again only after onResume has run once more
        // with the cleared storage.
        home.pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_notlogin).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lin_loginning).getVisibility());
        // The stored name is gone: the placeholder shows.
        assertEquals("三国第一名将---赵二虎", ((TextView) page.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void fontSizeOpensTheHomePagesPopup() {
        // The user centre is selected first, so the checks below prove that the font-size row
        // moved HomeActivity back to its home tab.
        HomeActivity home = home().get();
        userCentre(home);
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        click(settings, R.id.lin_adjustfontsize);
        assertTrue(settings.isFinishing());
        assertEquals(R.id.home, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem());
        // getLatestPopupWindow may return null; instanceof is then false and the test fails, so
        // there is no separate null check.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof HomeFragmentBase3.MyPopupWindowFontText);
        assertTrue(popup.isShowing());
    }

    @Test
    public void pushSwitchesFollowAndSetTheServer() {
        // Logged out, the push-settings screen must show a toast containing "未登录"; String.valueOf
        // turns a null toast into "null" so contains never throws while await polls.
        Robolectric.buildActivity(SystemPushSettingActivity.class).setup();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未登录"));

        loginThroughServer(standIn, PHONE, "secret1");
        // The returned object is the server's own user record, so the write below changes the
        // server's push settings before the screen loads them.
        State.User user = user(PHONE);
        synchronized (standIn.server.state()) {
            user.pushPoint = "2";
        }
        SystemPushSettingActivity screen = Robolectric.buildActivity(SystemPushSettingActivity.class).setup().get();
        ToggleButton live = screen.findViewById(R.id.togglebtn_one);
        ToggleButton point = screen.findViewById(R.id.togglebtn_two);
        ToggleButton hot = screen.findViewById(R.id.togglebtn_three);
        // The switches fill in from an asynchronous request, so the test waits on the first one
        // and then checks the other two at once.
        await(() -> live.isToggleOn());
        assertFalse(point.isToggleOn());
        assertTrue(hot.isToggleOn());

        // pushOf joins live, point and hot in that order, and in these checks "1" is on and "2" is
        // off. The screen started with point at "2", so tapping switch two must give "111", and
        // then tapping switch one must give "211".
        click(screen, R.id.togglebtn_two);
        await(() -> pushOf(user).equals("111"));
        click(screen, R.id.togglebtn_one);
        await(() -> pushOf(user).equals("211"));
    }

    @Test
    public void bindPhoneChecksThenStoresThePhone() {
        // A third-party account is created through getLoginThree and stored as the session with
        // phone number "0"; then another account registers 13922223333, so that number is already
        // taken.
        HashMap<String, String> three = new HashMap<>();
        three.put("userId", "qq-openid-7");
        three.put("nickName", "QQ用户");
        LoginBean bean = new LoginBean();
        bean.setLoginName(ApiManager.getService().getLoginThree(three).blockingFirst().getLoginName());
        bean.setPhoneNumber("0");
        UserUtils.storeCookie(bean);
        AccountJobsTest.register(standIn, "13922223333", "secret1");

        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Validation order: a 10-digit number is refused when a code is requested, an empty number
        // and then a missing code are refused when binding, and each step shows its own toast.
        type(screen, R.id.edit_bind_phone, "1392222");
        submit(screen, R.id.getVerificationCode, "请输入11位的手机号");
        type(screen, R.id.edit_bind_phone, "");
        submit(screen, R.id.button_bind_bind, "手机号不能为空");
        type(screen, R.id.edit_bind_phone, "13922223333");
        submit(screen, R.id.button_bind_bind, "验证码不能为空");
        // The taken number passes the local checks, so the refusal has to come back from the
        // server.
        click(screen, R.id.getVerificationCode);
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String phone = "13944445555";
        type(screen, R.id.edit_bind_phone, phone);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        click(screen, R.id.getVerificationCode);
        // smsCode stays null until the server has sent a code to that number, so this waits for
        // the request to arrive.
        await(() -> standIn.server.smsCode(phone) != null);
        // A wrong code "0" must be rejected by the server before the real code is tried.
        type(screen, R.id.edit_bind_phone_code, "0");
        click(screen, R.id.button_bind_bind);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With the real code the bind succeeds, and the new phone must show both in local storage
        // and on the server record of the stored user id.
        type(screen, R.id.edit_bind_phone_code, standIn.server.smsCode(phone));
        click(screen, R.id.button_bind_bind);
        await(screen::isFinishing);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, UserUtils.readPhoneNumber());
        synchronized (standIn.server.state()) {
            assertEquals(phone, standIn.server.state().userByLoginName(UserUtils.readUserId()).phoneNumber);
        }
    }

    @Test
    public void customerServiceShowsWechatIdAndChat() {
        // Logged out, the service row opens UserCenterActivity instead of the service screen.
        HomeActivity home = home().get();
        userCentre(home).findViewById(R.id.ll_online_service).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        loginThroughServer(standIn, PHONE, "secret1");
        userCentre(home).findViewById(R.id.ll_online_service).performClick();
        OnlineSerVerActivity service = follow(home, OnlineSerVerActivity.class);
        TextView wx = service.findViewById(R.id.tv_wx);
        // The WeChat id arrives from a request, so the test waits for the label to end with it.
        await(() -> wx.getText().toString().endsWith("客服微信号：caihong_kefu"));
        // The copy row must put exactly the id, without the label's prefix, on the clipboard and
        // then confirm with a toast.
        click(service, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("caihong_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        WebView web = service.findViewById(R.id.wb_online_service);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The chat page must be under the server's URL, and its info parameter must carry
        // "userId=" and the phone URL-encoded, so "=" appears as %3D.
        assertTrue(url, url.startsWith(standIn.server.url() + "h5/chat?") && url.contains("&info=userId%3D" + PHONE));
    }

    @Test
    public void aboutUsFromUserCentre() {
        HomeActivity home = home().get();
        userCentre(home).findViewById(R.id.ll_AboutOur).performClick();
        // Tapping "about" in the user centre opens MyContentActivity, whose version text has a
        // space that the settings row's text lacks.
        MyContentActivity about = follow(home, MyContentActivity.class);
        assertEquals("彩虹股票 1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        click(about, R.id.lin_about_help);
        Intent help = shadowOf(about).getNextStartedActivity();
        assertEquals(NewsReaderActivity.class.getName(), help.getComponent().getClassName());
        // The help row opens the in-app reader with a url extra pointing at the help page.
        assertTrue(help.getStringExtra("url").endsWith("h5/hot/help"));
    }

    /**
     * Returns the server's live record, not a copy, so callers can change its fields in place
     * under the same lock.
     */
    private State.User user(String loginName) {
        synchronized (standIn.server.state()) {
            return standIn.server.state().userByLoginName(loginName);
        }
    }

    /**
     * Joins the three push flags in the order live, point, hot; for example live "2", point "1",
     * hot "1" gives "211".
     */
    private String pushOf(State.User user) {
        synchronized (standIn.server.state()) {
            return user.pushLive + user.pushPoint + user.pushHot;
        }
    }
}
