package com.zaltetor.topmaster;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.manage.CookieManger;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.ui.emoji.FragmentFactory;
import com.zaltetor.topmaster.ui.emoji.utils.GlobalOnItemClickManagerUtils;
import com.zaltetor.topmaster.ui.home.HomeFragmentBase3;
import com.zaltetor.topmaster.ui.home.fragmentgroup.TeacherFragment;
import com.zaltetor.topmaster.ui.member.BuyFragment.BuyoutAskFragment;
import com.zaltetor.topmaster.ui.member.BuyFragment.BuyoutQuestionFragment;
import com.zaltetor.topmaster.ui.member.BuyLiveFragment;
import com.zaltetor.topmaster.ui.member.BuyoutInternalMsgFragment;
import com.zaltetor.topmaster.ui.member.MyBuyMsgFragment;
import com.zaltetor.topmaster.ui.member.TeacherLive2Fragment;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.IntegralUtils;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.sharesdk.framework.ShareSDK;
import io.reactivex.FlowableSubscriber;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StandInServer;

import static org.junit.Assert.fail;

/**
 * Test rule: starts the stand-in server on 127.0.0.1, points ApiManager at it and starts every test
 * logged out; {@link #await} waits for requests that answer on the main looper.
 * <p>
 * Robolectric runs all test classes in one sandbox, so the app's static fields (and the stand-in
 * SDKs' test hooks) outlive a test: before() puts them back as a fresh start of the app has them.
 */
public class StandIn extends ExternalResource {
    /**
     * Public so tests can stop it or read the SMS codes it issued.
     */
    public StandInServer server;
    /** NetSubscriber requests of this test not yet answered (see {@link #answered}). */
    private static AtomicInteger pending = new AtomicInteger();

    @Override
    protected void before() throws Exception {
        server = StandInServer.start();
        System.setProperty("topmaster.baseUrl", server.url());
        System.setProperty("topmaster.quoteUrl", server.url());
        resetStatics();
        // After resetStatics, so the logout clears this test's preferences and not those of the
        // app UserUtils was first bound to.
        UserUtils.LogOut();
        // A new counter per test: the hook captures it, so a late answer of an earlier test lowers
        // that test's counter, not this one.
        AtomicInteger counter = pending = new AtomicInteger();
        // Only NetSubscriber subscriptions are counted; blocking calls and other subscribers pass
        // through unchanged.
        RxJavaPlugins.setOnFlowableSubscribe((flowable, subscriber) ->
                subscriber instanceof NetSubscriber ? new Counted<>(subscriber, counter) : subscriber);
    }

    @Override
    protected void after() {
        // Lets ButterKnife's click debouncing (one global flag) reset before the next test.
        ShadowLooper.idleMainLooper();
        // The hook is global, so it is removed before the next test class shares the sandbox.
        RxJavaPlugins.setOnFlowableSubscribe(null);
        server.stop();
        System.clearProperty("topmaster.baseUrl");
        System.clearProperty("topmaster.quoteUrl");
    }

    private static void resetStatics() {
        // The Application made for this test; the fields below still hold the first test's.
        Application app = (Application) RuntimeEnvironment.getApplication();
        // Bound once to the first test's Application and its preferences.
        ReflectionHelpers.setStaticField(UserUtils.class, "s_context", new WeakReference<>(app));
        ReflectionHelpers.setStaticField(UserUtils.class, "application", app);
        ReflectionHelpers.setStaticField(UserUtils.class, "sharedPreferences",
                app.getSharedPreferences("account", 0));
        // The cookie store is made once and sent earlier tests' sessions to 127.0.0.1.
        ReflectionHelpers.setStaticField(CookieManger.class, "mContext", app);
        ReflectionHelpers.setStaticField(CookieManger.class, "cookieStore", new PersistentCookieStore(app));
        // Dropped so the next request builds its service again, against this test's server url.
        ReflectionHelpers.setStaticField(ApiManager.class, "service", null);
        ReflectionHelpers.setStaticField(ApiManager.class, "bindService", null);
        // Subscribers of screens that were never destroyed, and sticky events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The last accepted tap, taken on an earlier test's clock.
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "clicked", false);
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        // The fields below go back to their starting values; a test may leave any of them set.
        ReflectionHelpers.setStaticField(HomeFragmentBase3.class, "num", 0);
        ReflectionHelpers.setStaticField(ImageLoader.class, "activity1", null);
        ReflectionHelpers.setStaticField(ImageLoader.class, "isContract", false);
        ReflectionHelpers.setStaticField(ImageLoader.class, "question", "");
        ImageLoader.price = "";
        ImageLoader.isShow = false;
        UIHelper.isQuestion = false;
        UIHelper.isContract = false;
        UIHelper.mFragment = null;
        WXUtils.type = "";
        WXUtils.id = "";
        WXUtils.teacherId = "";
        // Not 0, the paid code, so no screen takes a payment as made before WeChat answers.
        WXUtils.errCode = 10;
        IntegralUtils.openIntent = null;
        BuyLiveFragment.ising = false;
        BuyoutQuestionFragment.ising = false;
        BuyoutAskFragment.ising = false;
        BuyoutInternalMsgFragment.ising = false;
        MyBuyMsgFragment.ising = false;
        TeacherLive2Fragment.isInit = false;
        TeacherFragment.ising = null;
        ReflectionHelpers.setStaticField(GlobalOnItemClickManagerUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(FragmentFactory.class, "factory", null);
        // The stand-in SDKs' test hooks: an approval a test left unused must not pay the next test.
        ReflectionHelpers.setStaticField(PayTask.class, "approveNext", false);
        ReflectionHelpers.setStaticField(PayTask.class, "lastOrderInfo", null);
        ReflectionHelpers.setStaticField(WXAPIFactory.class, "approveNext", false);
        ReflectionHelpers.setStaticField(WXAPIFactory.class, "lastPayReq", null);
        ShareSDK.reset();
    }

    /**
     * True when every request the app sent through a NetSubscriber in this test has been answered
     * on the main looper; screens that load twice (e.g. in onCreateView and onResume) are settled.
     */
    public static boolean answered() {
        // Reads the current test's counter; before() replaces it.
        return pending.get() == 0;
    }

    /**
     * Runs the main looper until the condition holds and every request sent so far has been answered
     * (see {@link #answered}), for at most ten seconds. Many screens ask for their first page twice; a
     * late second answer would otherwise land in the middle of the test and undo what it did.
     */
    public static void await(BooleanSupplier done) {
        // Wall clock, not the Robolectric clock, which moves only when told.
        long end = System.currentTimeMillis() + 10000;
        // Every request must be settled before done is even asked, so a condition that holds early
        // still waits for late answers.
        while (!(answered() && done.getAsBoolean())) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            // Runs tasks posted to the main looper, such as the observeOn(mainThread) answers; the
            // test thread is that looper's thread.
            ShadowLooper.idleMainLooper();
            try {
                // Gives the io threads time to answer instead of spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Passes everything on to the app's subscriber and counts it pending until it is answered or cancelled. */
    private static final class Counted<T> implements FlowableSubscriber<T>, Subscription {
        private final Subscriber<? super T> actual;
        private final AtomicInteger counter;
        private final AtomicBoolean done = new AtomicBoolean();
        private Subscription upstream;

        Counted(Subscriber<? super T> actual, AtomicInteger counter) {
            this.actual = actual;
            this.counter = counter;
            // Counted on subscription, so answered() is false from the moment a request is made
            // until it settles.
            counter.incrementAndGet();
        }

        private void finish() {
            // compareAndSet so a request counts down once, though it can get onNext, onComplete
            // and cancel.
            if (done.compareAndSet(false, true)) {
                counter.decrementAndGet();
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Kept before actual.onSubscribe, which may request or cancel at once.
            upstream = s;
            // The app gets this, not s, so its cancel() is seen and counted.
            actual.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            try {
                // Counted down after the app's onNext, in finally, so answered() turns true only
                // once the answer is handled, even when it throws.
                actual.onNext(t);
            } finally {
                finish();
            }
        }

        @Override
        public void onError(Throwable t) {
            try {
                actual.onError(t);
            } finally {
                finish();
            }
        }

        @Override
        public void onComplete() {
            try {
                actual.onComplete();
            } finally {
                finish();
            }
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            // A cancelled request will never answer, so it stops counting as pending.
            finish();
            upstream.cancel();
        }
    }
}
