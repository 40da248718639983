/*
 * Drives the account screens under Robolectric against the rule's server. Tests seed and read the
 * server's State under a lock on that object. Input is typed straight into the views. click() runs
 * the main looper after each tap so posted work and replies are handled, and submit() checks the
 * toast a tap leaves. Started activities are followed by reading the next started Intent and
 * building it, while register(), loginThroughServer() and grantPrivileges() prepare accounts
 * through the API or the State without the UI. HomeActivity controllers are collected so
 * tearDown() can destroy them, and tearDown() also resets ShareSDK.
 */
package com.zaltetor.topmaster.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.live.LiveDetailsActivity;
import com.zaltetor.topmaster.utils.EncodeUtils;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.sharesdk.framework.ShareSDK;
import stubserver.State;

import static com.zaltetor.topmaster.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, log in (password and QQ/WeChat/Weibo), reset a forgotten password,
 * change the password, edit nickname and introduction, reached from the user centre.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Eleven digits, as the register form requires. Its last four digits are the 2222 in the
     * default user name checked after login.
     */
    static final String PHONE = "13911112222";
    @Rule
    public StandIn standIn = new StandIn();

    @After
    public void tearDown() {
        // Clears any platform sign-in user a test set, so the next test starts without one.
        ShareSDK.reset();
        closeHomes();
    }

    @Test
    public void registerFromUserCentreThenLoginScreen() {
        UserCenterActivity centre = openFromUserCentre(home().get(), R.id.btn_register);
        type(centre, R.id.edit_register_userName, PHONE);
        click(centre, R.id.getVerificationCode);
        // The code exists on the server once the request has arrived, which also starts the
        // button's countdown.
        await(() -> standIn.server.smsCode(PHONE) != null);
        TextView codeButton = centre.findViewById(R.id.getVerificationCode);
        assertEquals("60s", codeButton.getText().toString());
        assertFalse(codeButton.isClickable());
        // One second of looper time moves the countdown from 60s to 59s. Sixty more seconds end it
        // and restore the resend text.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59s", codeButton.getText().toString());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("点击重新发送", codeButton.getText().toString());

        type(centre, R.id.edit_register_code, standIn.server.smsCode(PHONE));
        type(centre, R.id.edit_forget_pwd, "secret1");
        type(centre, R.id.edit_forget_pwd_again, "secret1");
        type(centre, R.id.edit_nike_name, "小李");
        ((CheckBox) centre.findViewById(R.id.checkBox)).setChecked(true);
        click(centre, R.id.button_register_register);
        // A successful registration returns to the login fragment within the same activity.
        await(() -> current(centre) instanceof LoginFragment);
        synchronized (standIn.server.state()) {
            State.User user = standIn.server.state().userByLoginName(PHONE);
            // The server stores the MD5 of the typed password, not the plain text.
            assertEquals(EncodeUtils.getMD5Encode("secret1"), user.password);
            assertEquals("小李", user.nickName);
        }
    }

    @Test
    public void registerChecksItsFields() {
        // Type 2 opens the register fragment directly.
        UserCenterActivity centre = userCentreActivity(2);
        // Each submit that follows fills one more field, so the expected toasts reveal the order
        // of the checks: phone length, empty phone, password, code, confirmation, agreement, then
        // nickname.
        type(centre, R.id.edit_register_userName, "1391111");
        submit(centre, R.id.getVerificationCode, "请输入11位的手机号");
        type(centre, R.id.edit_register_userName, "");
        submit(centre, R.id.button_register_register, "手机号不能为空");
        type(centre, R.id.edit_register_userName, PHONE);
        submit(centre, R.id.button_register_register, "密码不能为空");
        type(centre, R.id.edit_forget_pwd, "secret1");
        submit(centre, R.id.button_register_register, "验证码不能为空");
        type(centre, R.id.edit_register_code, "123456");
        submit(centre, R.id.button_register_register, "二次输入密码不一致");
        type(centre, R.id.edit_forget_pwd_again, "secret1");
        submit(centre, R.id.button_register_register, "请勾选协议");
        ((CheckBox) centre.findViewById(R.id.checkBox)).setChecked(true);
        // A one-character nickname is rejected, while an empty one passes.
        type(centre, R.id.edit_nike_name, "李");
        submit(centre, R.id.button_register_register, "昵称不合适");
        // All checks pass; the server refuses a code it never sent.
        type(centre, R.id.edit_nike_name, "");
        click(centre, R.id.button_register_register);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(current(centre) instanceof RegisterFragment);
        // The server's rate limit comes back as a retry hint.
        synchronized (standIn.server.state()) {
            // Five request times at the current moment make the server treat the phone as over its
            // hourly limit.
            standIn.server.state().smsTimes.put(PHONE, new ArrayList<>(Collections.nCopies(5, System.currentTimeMillis())));
        }
        click(centre, R.id.getVerificationCode);
        await(() -> "验证码请求次数过多,请一小时后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginWithPasswordFillsUserCentre() {
        register(standIn, PHONE, "secret1");
        // Two monthly plans make the user centre show two teacher icons.
        grantPrivileges(standIn, PHONE, 2);
        ActivityController<HomeActivity> home = home();
        UserCenterActivity centre = openFromUserCentre(home.get(), R.id.btn_login);
        type(centre, R.id.edit_login_userName, PHONE);
        type(centre, R.id.edit_login_pwd, "secret1");
        click(centre, R.id.button_login_login);
        await(centre::isFinishing);
        // The login stores the phone as the user id, role 2, not VIP, and the MD5 password.
        assertEquals(PHONE, UserUtils.readUserId());
        assertEquals(PHONE, UserUtils.readPhoneNumber());
        assertEquals("2", UserUtils.readRole());
        assertEquals("0", UserUtils.getIsVip());
        assertEquals(EncodeUtils.getMD5Encode("secret1"), UserUtils.readPwd());
        assertNotNull(UserUtils.getUserCode());
        // Logged in, a toolbar's user icon opens the user centre, not the login.
        Activity live = Robolectric.buildActivity(LiveDetailsActivity.class).setup().get();
        click(live, R.id.image_user);
        assertTrue(current(follow(live, UserCenterActivity.class)) instanceof UserCenterFragment);

        // Pausing and resuming makes the home screen reload the user centre with the new session.
        home.pause().resume();
        View page = userCentre(home.get());
        TextView name = page.findViewById(R.id.username);
        // With no nickname, the name is built from the phone's last four digits.
        await(() -> "用户2222".equals(name.getText().toString()));
        await(() -> page.findViewById(R.id.lin_twoteachericon).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_loginning).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lin_notlogin).getVisibility());
        assertEquals("王牌操盘手", ((TextView) page.findViewById(R.id.tv_one_teachername)).getText().toString());
        page.findViewById(R.id.lin_oneteachericon).performClick();
        Intent teacher = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(TeacherHomeActivity.class.getName(), teacher.getComponent().getClassName());
        // The first icon opens the home page of the first seeded teacher, passed as teacherId.
        assertEquals(standIn.server.state().teachers().get(0).id, teacher.getStringExtra("teacherId"));
    }

    @Test
    public void loginReportsEmptyFieldsAndWrongPassword() {
        register(standIn, PHONE, "secret1");
        UserCenterActivity centre = userCentreActivity(1);
        submit(centre, R.id.button_login_login, "请输入账号");
        type(centre, R.id.edit_login_userName, PHONE);
        submit(centre, R.id.button_login_login, "请输入密码");
        type(centre, R.id.edit_login_pwd, "wrong");
        click(centre, R.id.button_login_login);
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The password field is cleared on failure and no user id is stored.
        assertEquals("", ((TextView) centre.findViewById(R.id.edit_login_pwd)).getText().toString());
        assertNull(UserUtils.readUserId());
        assertFalse(centre.isFinishing());
    }

    @Test
    public void thirdPartyLoginNeedsThePlatformsUser() {
        UserCenterActivity centre = userCentreActivity(1);
        click(centre, R.id.iv_login_qq);
        // With no signed-in platform user, the login fails with an error toast.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("caught error"));
        assertNull(UserUtils.readUserId());

        ShareSDK.setSignInUser("Wechat", "wx-openid-1", "微信用户", "http://img.example/a.png", "m");
        click(centre, R.id.iv_login_wx);
        await(centre::isFinishing);
        String loginName = UserUtils.readUserId();
        synchronized (standIn.server.state()) {
            assertEquals("wx-openid-1", standIn.server.state().userByLoginName(loginName).openId);
        }
        // A platform account has no phone, stored as 0.
        assertEquals("0", UserUtils.readPhoneNumber());
        // The session cookies came with the reply: a request that needs the session gets through.
        assertEquals(0, ApiManager.getService().getPushTypeData().blockingFirst().getError());

        // Logged out while WeChat's authorization is still valid: the first tap logs in again.
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        click(settings, R.id.logout);
        // Logging out needs the confirming dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        await(settings::isFinishing);
        assertNull(UserUtils.readUserId());
        UserCenterActivity again = userCentreActivity(1);
        click(again, R.id.iv_login_wx);
        await(again::isFinishing);
        // The same server account is found again from the platform user.
        assertEquals(loginName, UserUtils.readUserId());
    }

    @Test
    public void forgottenPasswordIsReset() {
        register(standIn, PHONE, "secret1");
        UserCenterActivity centre = userCentreActivity(1);
        click(centre, R.id.tv_login_forget_pwd);
        assertTrue(current(centre) instanceof ForgetPwdFragment);
        submit(centre, R.id.button_forget_pwd, "手机号不能为空");
        type(centre, R.id.edit_forget_userName, "13900001111");
        click(centre, R.id.bt_getVerificationCode);
        // The server rejects a code request for an unregistered phone.
        await(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(centre, R.id.edit_forget_userName, PHONE);
        // Sixty-one seconds end the countdown started by the first request, so the button reacts
        // again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        click(centre, R.id.bt_getVerificationCode);
        await(() -> standIn.server.smsCode(PHONE) != null);
        submit(centre, R.id.button_forget_pwd, "验证码不能为空");
        type(centre, R.id.edit_verification_code, standIn.server.smsCode(PHONE));
        submit(centre, R.id.button_forget_pwd, "新密码不能为空");
        type(centre, R.id.edit_forget_pwd, "newpass");
        click(centre, R.id.button_forget_pwd);
        await(() -> current(centre) instanceof LoginFragment);
        // A direct login proves the server holds the new password.
        assertEquals(0, ApiManager.getService().login(loginParams(PHONE, "newpass")).blockingFirst().getError());
    }

    @Test
    public void passwordIsChangedFromAccountSecurity() {
        loginThroughServer(standIn, PHONE, "secret1");
        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        click(details, R.id.lin_change_pwd);
        PasswordActivity screen = follow(details, PasswordActivity.class);
        // Each row is old, new and confirmation input followed by the expected toast. The rows
        // together fix the order of the checks.
        String[][] steps = {{"", "", "", "原密码不能为空"}, {"wrong", "", "", "原密码不正确"},
                {"secret1", "", "", "新密码不能为空"}, {"secret1", "newpass", "", "确认密码不能为空"},
                {"secret1", "newpass", "other", "两次输入密码不一致"}};
        for (String[] step : steps) {
            type(screen, R.id.edit_pwd_old, step[0]);
            type(screen, R.id.edit_pwd_new, step[1]);
            type(screen, R.id.edit_pwd_confirm, step[2]);
            submit(screen, R.id.button_pwd_change, step[3]);
        }
        type(screen, R.id.edit_pwd_confirm, "newpass");
        click(screen, R.id.button_pwd_change);
        await(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Both the local copy and the server's copy hold the MD5 of the new password.
        assertEquals(EncodeUtils.getMD5Encode("newpass"), UserUtils.readPwd());
        synchronized (standIn.server.state()) {
            assertEquals(UserUtils.readPwd(), standIn.server.state().userByLoginName(PHONE).password);
        }
    }

    @Test
    public void nicknameAndIntroductionAreEditedAndShown() {
        loginThroughServer(standIn, PHONE, "secret1");
        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        int[] rows = {R.id.lin_change_name, R.id.lin_change_introduction};
        String[] values = {"新昵称", "专注价值投资"};
        // Each row opens its own ChangeInfoActivity, and an empty submit is refused before the
        // value is sent.
        for (int i = 0; i < rows.length; i++) {
            click(details, rows[i]);
            ChangeInfoActivity screen = follow(details, ChangeInfoActivity.class);
            submit(screen, R.id.bt_submit, "信息不能为空");
            type(screen, R.id.et_change_info, values[i]);
            click(screen, R.id.bt_submit);
            await(screen::isFinishing);
        }
        synchronized (standIn.server.state()) {
            State.User user = standIn.server.state().userByLoginName(PHONE);
            assertEquals("新昵称", user.nickName);
            assertEquals("专注价值投资", user.introduction);
        }
        // A fresh home screen reads the edited values from the server.
        View page = userCentre(home().get());
        assertEquals("新昵称", ((TextView) page.findViewById(R.id.username)).getText().toString());
        assertEquals("专注价值投资", ((TextView) page.findViewById(R.id.tv_jianjie)).getText().toString());
    }

    // ---- helpers ----

    static final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    /** A started HomeActivity; closeHomes() destroys it, which ends its EventBus registrations. */
    static ActivityController<HomeActivity> home() {
        // The controller is recorded so closeHomes() can destroy it after the test.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        homes.add(home);
        return home;
    }

    static void closeHomes() {
        // Runs what is still posted, e.g. ButterKnife's re-enabling of clicks after the last tap.
        ShadowLooper.idleMainLooper();
        // Each home is taken through pause, stop and destroy in that order, then the list is
        // cleared for the next test.
        for (ActivityController<HomeActivity> home : homes) {
            home.pause().stop().destroy();
        }
        homes.clear();
    }

    /** Selects the "my" tab and returns the user centre's view. */
    static View userCentre(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        ShadowLooper.idleMainLooper();
        // The user centre is the fourth fragment in the manager's list, so this depends on the tab
        // fragments' order.
        return home.getSupportFragmentManager().getFragments().get(3).getView();
    }

    /**
     * The tap starts UserCenterActivity, which is then built from that Intent.
     */
    static UserCenterActivity openFromUserCentre(HomeActivity home, int button) {
        userCentre(home).findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return follow(home, UserCenterActivity.class);
    }

    /**
     * The type extra selects the first fragment: 1 for login and 2 for register, as the tests use
     * them.
     */
    static UserCenterActivity userCentreActivity(int type) {
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Fails unless the last tap started an activity of the expected class. It then builds that
        // activity with the same extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static Object current(UserCenterActivity centre) {
        // Returns whichever fragment frame_user_center currently holds.
        return centre.getSupportFragmentManager().findFragmentById(R.id.frame_user_center);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the looper delivers what the tap posted, such as toasts and dialogs.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks and expects the toast the click shows at once. */
    static void submit(Activity activity, int id, String toast) {
        // Clearing earlier toasts means a click that shows none compares null, not a stale text.
        ShadowToast.reset();
        click(activity, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static void register(StandIn standIn, String phone, String password) {
        HashMap<String, String> sms = new HashMap<>();
        sms.put("phone", phone);
        // The SMS request makes the server create the code that is read back for the registration.
        ApiManager.getService().SmsRegister(sms).blockingFirst();
        HashMap<String, String> user = new HashMap<>();
        user.put("loginName", phone);
        user.put("password", EncodeUtils.getMD5Encode(password));
        user.put("smsCode", standIn.server.smsCode(phone));
        // Registration must succeed, so later steps can rely on the account.
        assertEquals(0, ApiManager.getService().UserRegister(user).blockingFirst().getError());
    }

    /** Registers and logs in through the server, storing what LoginFragment stores. */
    static void loginThroughServer(StandIn standIn, String phone, String password) {
        register(standIn, phone, password);
        LoginBean bean = ApiManager.getService().login(loginParams(phone, password)).blockingFirst();
        // The reply's cookies and the MD5 password are what later requests and checks read.
        UserUtils.storeCookie(bean);
        UserUtils.storePwd(EncodeUtils.getMD5Encode(password));
    }

    /**
     * The password goes out as its MD5, as the login screen sends it.
     */
    static HashMap<String, String> loginParams(String phone, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", phone);
        params.put("password", EncodeUtils.getMD5Encode(password));
        return params;
    }

    /** Gives the user monthly plans with the first n seeded teachers (bought elsewhere). */
    static void grantPrivileges(StandIn standIn, String phone, int n) {
        // The lock keeps server threads from reading privileges while they are being written.
        State state = standIn.server.state();
        synchronized (state) {
            List<State.User> teachers = state.teachers();
            for (int i = 0; i < n; i++) {
                // Plan i expires i+1 days from now: 86400000 ms is one day. For example, n 2 gives
                // the first teacher one day and the second two days.
                state.userByLoginName(phone).privileges.put(teachers.get(i).id,
                        new Date(System.currentTimeMillis() + (i + 1) * 86400000L));
            }
        }
    }
}
