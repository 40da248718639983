/*
 * Tests login, logout and request failure on the API service against the local server that the
 * StandIn rule starts before each test. Requests are subscribed as the app's screens subscribe
 * them: on io threads, with the answer on the main looper. Each test registers its user first
 * through the SMS and register calls, because the rule starts every test logged out with its
 * statics reset. Waiting goes through StandIn.await, which also holds until every NetSubscriber
 * request has been answered.
 */
package com.zaltetor.topmaster.manage;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.callBack.ApiException;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;

import static com.zaltetor.topmaster.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The network layer (ApiManager, CookieManger, NetSubscriber) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /**
     * The same number can be registered in every test because the rule starts the server again
     * before each one.
     */
    private static final String PHONE = "13912345678";
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void loginReturnsLoginBeanAndKeepsCookies() {
        register(PHONE, "secret1");

        // The login params carry the MD5 of the password, matching the hash register sent, so the
        // server accepts them.
        LoginBean bean = awaitSuccess(ApiManager.getService().login(loginParams(PHONE, "secret1")));
        assertEquals(0, bean.getError());
        assertEquals(PHONE, bean.getLoginName());
        assertNotNull(bean.getTicket());

        // UserUtils keeps each cookie in encoded form; decodeCookie turns it back so its name and
        // value can be checked.
        PersistentCookieStore store = new PersistentCookieStore(Application.getInstance());
        Cookie name = store.decodeCookie(UserUtils.getTopMasterName());
        Cookie code = store.decodeCookie(UserUtils.getUserCode());
        Cookie userId = store.decodeCookie(UserUtils.getTopUserID());
        assertEquals("TopMasterName", name.name());
        assertEquals(PHONE, name.value());
        assertEquals("UserCode", code.name());
        // The UserCode cookie carries the ticket from the login answer.
        assertEquals(bean.getTicket(), code.value());
        assertEquals("TopUserID", userId.name());

        // The cookies go back with the next request: the server knows the session and ends it.
        InfoBean logout = awaitSuccess(ApiManager.getService().logOut());
        assertEquals(0, logout.getError());
    }

    @Test
    public void wrongPasswordComesBackAsServerMessage() {
        register(PHONE, "secret1");

        LoginBean bean = awaitSuccess(ApiManager.getService().login(loginParams(PHONE, "wrong")));
        // A wrong password still arrives in onSuccess, as a non-zero error with the server's
        // message, so awaitSuccess does not fail here.
        assertTrue(bean.getError() != 0);
        assertEquals("密码错误", bean.getMessage());
        // After a rejected login no UserCode is stored.
        assertEquals(null, UserUtils.getUserCode());
    }

    @Test
    public void failedRequestReachesOnErrorWithMessage() {
        // With the server stopped the request cannot connect, so NetSubscriber receives an error
        // instead of a bean.
        standIn.server.stop();
        AtomicReference<ApiException.ResponseThrowable> error = new AtomicReference<>();
        ApiManager.getService().logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        // super.onError runs first and shows the toast that the last assert
                        // compares with the error message.
                        super.onError(e);
                        error.set(e);
                    }
                });
        // await also waits for the pending count, so this returns only after the counting wrapper
        // has seen onError.
        await(() -> error.get() != null);
        assertNotNull(error.get().message);
        assertTrue(!error.get().message.isEmpty());
        assertEquals(error.get().message, ShadowToast.getTextOfLatestToast());
    }

    private void register(String phone, String password) {
        HashMap<String, String> sms = new HashMap<>();
        sms.put("phone", phone);
        // blockingFirst waits on this thread with a plain subscriber, not a NetSubscriber, so
        // these calls never enter the pending count.
        assertEquals(0, ApiManager.getService().SmsRegister(sms).blockingFirst().getError());
        HashMap<String, String> user = new HashMap<>();
        user.put("loginName", phone);
        user.put("password", EncodeUtils.getMD5Encode(password));
        // The SMS code is read from the server's record for this phone, so it must be read after
        // SmsRegister.
        user.put("smsCode", standIn.server.smsCode(phone));
        assertEquals(0, ApiManager.getService().UserRegister(user).blockingFirst().getError());
    }

    private static HashMap<String, String> loginParams(String phone, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", phone);
        params.put("password", EncodeUtils.getMD5Encode(password));
        params.put("type", "android");
        return params;
    }

    /** Subscribes as the app does (io thread, answer on the main looper) and waits for onSuccess. */
    private static <T> T awaitSuccess(Flowable<T> flowable) {
        AtomicReference<T> result = new AtomicReference<>();
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<T>() {
                    @Override
                    protected void onSuccess(T t) {
                        result.set(t);
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        // Any error fails the test at once and reports the server's message.
                        fail("request failed: " + e.message);
                    }
                });
        // A non-null result is the signal, so a null value passed to onSuccess would leave this
        // waiting until the ten-second timeout.
        await(() -> result.get() != null);
        return result.get();
    }
}
