package com.zaltetor.topmaster.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.ui.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

import static com.zaltetor.topmaster.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-version check that HomeActivity starts: the dialog, the download from the stand-in and the
 * signature check of the package.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void forcedUpdateIsOfferedAndAForeignPackageIsDeleted() {
        // The server works on other threads. The three fields are set under the state's lock so
        // they change together.
        synchronized (standIn.server.state()) {
            standIn.server.state().latestVersion = "1.1";
            standIn.server.state().forceUpdate = true;
            standIn.server.state().updateDescription = "新增行情 修复问题";
        }
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Each space in the description becomes a line break, then a blank line and the
        // forced-update note follow.
        assertEquals("新增行情\n修复问题\n\n本次更新为必要更新", message);
        // A forced update hides the negative button, leaving no way to skip it.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        // Back does not close a forced update either.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The downloaded package fails the signature check, and the file is deleted from
        // Downloads.
        await(() -> "更新包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "caiHongGuPiao.apk");
        assertFalse(apk.exists());
    }

    @Test
    public void failedDownloadIsReported() {
        synchronized (standIn.server.state()) {
            standIn.server.state().latestVersion = "1.1";
            standIn.server.state().forceUpdate = true;
        }
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        standIn.server.stop();   // the server is gone before the package comes
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "连接服务器失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sameVersionOffersNothing() {
        // The default state reports the app's own version, so no dialog should appear.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The feed's requests go out after the version check; once the feed shows, the check has answered.
        await(() -> textShown(home.getWindow().getDecorView(), "王牌操盘手"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void versionsCompareNumberByNumber() throws Exception {
        // The activity is only built, not set up. The empty listener is enough because only
        // CompareVer is called.
        Update update = new Update(Robolectric.buildActivity(HomeActivity.class).get(), flag -> { });
        // CompareVer is reached by reflection; setAccessible lets it be called whatever its
        // access.
        Method compare = Update.class.getDeclaredMethod("CompareVer", String.class, String.class);
        compare.setAccessible(true);
        // CompareVer(a, b) is true only when b is newer than a.
        assertTrue((Boolean) compare.invoke(update, "1.0", "1.1"));
        // Parts compare as numbers: 9 < 10, so "1.10" is newer though it sorts before "1.9" as
        // text.
        assertTrue((Boolean) compare.invoke(update, "1.9", "1.10"));
        assertTrue((Boolean) compare.invoke(update, "1.9", "2.0"));
        // A missing part counts as 0.
        assertTrue((Boolean) compare.invoke(update, "1.0", "1.0.1"));
        assertFalse((Boolean) compare.invoke(update, "1.1", "1.1"));
        assertFalse((Boolean) compare.invoke(update, "2.0", "1.9"));
    }

    /**
     * Searches the view tree depth-first. contentEquals compares characters, so styled text
     * matches too.
     */
    private static boolean textShown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (textShown(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
