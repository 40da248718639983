/*
 * Checks the app's start-up path: the splash countdown, the choice between the guide and the home
 * screen, which follows UserUtils' stored start count, and the way the bottom navigation maps its
 * items to pager pages and fragments. The countdown runs on the main looper, so the tests advance
 * it with ShadowLooper instead of waiting in real time. The optional show step needs NATIVE
 * graphics mode to draw the home window into a bitmap, and it walks the visible views to collect
 * their texts.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.ui.HotPoint.HotPointFragment;
import com.zaltetor.topmaster.ui.ViewPoint.ViewPointFragment;
import com.zaltetor.topmaster.ui.member.UserCenterFragment;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: SplashActivity counts down to GuideActivity on the first start and to HomeActivity
 * later; HomeActivity's bottom navigation shows its four pages. With -Dshow=true the test prints
 * the home screen's texts and saves a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Supplies the stub server that the home screen's pages load from.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void firstStartOpensGuide() {
        assertEquals(GuideActivity.class.getName(), startFromSplash().getComponent().getClassName());
        // A first start stores a start count of one, the value the next test sets to make the
        // splash skip the guide.
        assertEquals(1, UserUtils.getStartSize());
    }

    @Test
    public void laterStartOpensHomeWithItsFourPages() throws Exception {
        // Records one earlier start, so the splash is expected to choose HomeActivity.
        UserUtils.setStartSize(1);
        Intent next = startFromSplash();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        ViewPager pager = home.findViewById(R.id.home_viewpager);
        int[] items = {R.id.home, R.id.home_neican, R.id.home_news, R.id.my};
        Class<?>[] pages = {HomeFragmentBase3.class, ViewPointFragment.class, HotPointFragment.class,
                UserCenterFragment.class};
        // Walks the items from last to first, so every selection changes the page and the loop
        // ends back on the first page; the fragment at index i must be page i with its view
        // already created.
        for (int i = items.length - 1; i >= 0; i--) {
            navigation.setSelectedItemId(items[i]);
            // Idles the main looper so that work posted by the selection has run before the pager
            // is read.
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = home.getSupportFragmentManager().getFragments().get(i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.isAdded() && page.getView() != null);
        }
        if (Boolean.getBoolean("show")) {
            // Waits for the loaded page text to appear before printing the texts and drawing the
            // screen.
            StandIn.await(() -> texts(home.getWindow().getDecorView()).contains("老师"));
            show(home);
        }
    }

    @Test
    public void leavingTheSplashDuringItsCountdownOpensNothing() {
        // The screen is paused, stopped and destroyed after one second; three more seconds then
        // pass, as long as the other tests wait for the whole countdown, and no activity may have
        // been started.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** Starts the splash screen and lets its countdown run out; returns the screen it opened. */
    private static Intent startFromSplash() {
        // setupActivity creates, starts and resumes the splash, which starts its countdown.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Three seconds of looper time let the countdown finish, after which the splash finishes
        // itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap of the view's size; createBitmap throws if the
     * window has not been laid out and its width or height is zero.
     */
    private static void show(HomeActivity home) throws Exception {
        View root = home.getWindow().getDecorView();
        System.out.println("Home screen texts:\n" + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Collects the non-empty texts of visible TextViews depth-first, one per line; a view that is
     * not VISIBLE drops its whole subtree, including children that are visible themselves.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
