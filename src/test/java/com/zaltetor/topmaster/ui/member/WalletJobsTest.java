/*
 * Tests the coin wallet against the StandIn server: the balance and records screen, top-up by
 * Alipay and WeChat, the WeChat result screen and the task centre's share-code image. Members'
 * helpers log in, walk from the user centre to AccountActivity and PurseAccountActivity, and open
 * the screens those taps start; StandIn.await polls until asynchronous replies show. The payment
 * SDK classes PayTask and WXAPIFactory fail a payment unless approveNextPay was called first, and
 * they record the last order, so each pay tap is preceded by the outcome the test wants. @Before
 * routes RxJava errors into Members.ERRORS, and @After fails the test if any arrived.
 */
package com.zaltetor.topmaster.ui.member;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.task.TaskCenterActivity;
import com.zaltetor.topmaster.ui.task.TaskCodeActivity;
import com.zaltetor.topmaster.utils.WXUtils;
import com.zaltetor.topmaster.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coin wallet: the account screen (AccountActivity) and the top-up (PurseAccountActivity) with
 * Alipay and WeChat, the WeChat result screen, and the task centre's share code.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * A new rule and server for each test, since JUnit builds a new test instance each time.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void track() {
        // Must run before any screen subscribes, so that errors thrown by subscribers are
        // collected rather than lost.
        Members.trackErrors();
    }

    @After
    public void reset() {
        // WXUtils.errCode is static and the WeChat test leaves it at -2 or 0, so it goes back to
        // 10 before the next test.
        WXUtils.errCode = 10;
        // Also unregisters from EventBus the screens Members opened, so they do not outlive the
        // test.
        Members.assertNoErrors();
    }

    @Test
    public void accountShowsTheServerBalanceAndRecordsAndLeadsToTopUp() {
        // The user's coins are set to 50 and a reward of 20 is paid on the first seeded content
        // through the API, so the account should show 50 − 20 = 30 and exactly one record.
        State.User user = Members.login(standIn);
        String contentId;
        synchronized (standIn.server.state()) {
            user.coin = "50";
            contentId = standIn.server.state().contents.get(0).id;
        }
        ApiManager.getService().getvirtualpayOneds("20", "reward", contentId).blockingFirst();
        AccountActivity account = Members.open(Members.tap(Members.userCentre(), R.id.my_account), AccountActivity.class);
        ListView records = account.findViewById(R.id.lv_account);
        // Balance and records come from separate replies, so the test waits for both at once.
        StandIn.await(() -> "30".equals(Members.text(account, R.id.tv_balance)) && records.getAdapter().getCount() == 1);
        String record = records.getAdapter().getItem(0).toString();
        assertTrue(record, record.contains("打赏") && record.contains("20"));

        // Changing the server balance to 45 shows that the top-up screen loads the balance again
        // rather than carrying the 30 over from the account screen.
        synchronized (standIn.server.state()) {
            user.coin = "45";
        }
        PurseAccountActivity purse = Members.open(Members.tap(account, R.id.tv_recharge), PurseAccountActivity.class);
        StandIn.await(() -> "45".equals(Members.text(purse, R.id.tv_number)));
    }

    @Test
    public void customAmountRefusesEmptyAndOrdersWhatIsTyped() {
        Members.login(standIn);
        PurseAccountActivity purse = purse();
        // rmb0 is the custom-amount option and opens a dialog; confirming it empty must show the
        // minimum-amount toast and leave paymoney at "".
        purse.findViewById(R.id.rmb0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_pos).performClick();
        assertEquals("金额至少是1", ShadowToast.getTextOfLatestToast());
        assertEquals("", purse.paymoney);

        purse.findViewById(R.id.rmb0).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_rmb)).setText("66");
        dialog.findViewById(R.id.btn_pos).performClick();
        purse.findViewById(R.id.tv_pay).performClick();
        StandIn.await(() -> purse.message != null);
        assertTrue(purse.message, purse.message.contains("total_fee=\"66\""));
    }

    @Test
    public void aliPayTopUpFailsUnpaidAndAddsTheCoinsWhenPaid() {
        Members.login(standIn);
        PurseAccountActivity purse = purse();
        // The 100 option gives an order with total_fee="100", which must exist before the Alipay
        // tap.
        purse.findViewById(R.id.rmb100).performClick();
        purse.findViewById(R.id.tv_pay).performClick();
        StandIn.await(() -> purse.message != null);
        assertTrue(purse.message.contains("total_fee=\"100\""));

        // Without approveNextPay the Alipay call fails: the screen stays open and the balance
        // stays "0".
        purse.virtualThreePay.getContentView().findViewById(R.id.ali_pay).performClick();
        StandIn.await(() -> "支付失敗".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(purse.isFinishing());
        assertEquals("0", Members.text(purse, R.id.tv_number));

        // Once approved the pay succeeds and the screen closes, and PayTask must have been given
        // exactly the server's order message.
        PayTask.approveNextPay();
        purse.virtualThreePay.getContentView().findViewById(R.id.ali_pay).performClick();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(purse.isFinishing());
        assertEquals(purse.message, PayTask.getLastOrderInfo());
        // A new account screen shows 100, so the paid top-up reached the server.
        AccountActivity account = Members.open(Members.tap(Members.userCentre(), R.id.my_account), AccountActivity.class);
        StandIn.await(() -> "100".equals(Members.text(account, R.id.tv_balance)));
    }

    @Test
    public void weChatTopUpReportsTheResultThroughTheEntryActivity() {
        Members.login(standIn);
        PurseAccountActivity purse = purse();
        purse.findViewById(R.id.rmb200).performClick();
        purse.findViewById(R.id.tv_pay).performClick();
        // Tapped before the order has come back: a notice, no payment.
        purse.virtualThreePay.getContentView().findViewById(R.id.wechatpay).performClick();
        assertEquals("订单获取中，请稍候", ShadowToast.getTextOfLatestToast());
        // The order reply arrives later; until it does, the earlier tap must not have started any
        // screen.
        StandIn.await(() -> purse.wxpayBean != null);
        assertNull(shadowOf(purse).getNextStartedActivity());

        purse.virtualThreePay.getContentView().findViewById(R.id.wechatpay).performClick();
        payResult(purse);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(-2, WXUtils.errCode);

        // Approved, errCode becomes 0 and the pay request must use the prepay id from the server's
        // order.
        WXAPIFactory.approveNextPay();
        purse.virtualThreePay.getContentView().findViewById(R.id.wechatpay).performClick();
        payResult(purse);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, WXUtils.errCode);
        assertEquals(purse.wxpayBean.getMessage().getPrepayId(), WXAPIFactory.getLastPayReq().prepayId);

        // Another amount: the order for 200 is not paid while the new one is on its way.
        purse.findViewById(R.id.rmb100).performClick();
        // The new order has not come back yet, so the WeChat tap shows the wait notice again and,
        // even after the looper runs, starts nothing with the old 200 order.
        purse.findViewById(R.id.tv_pay).performClick();
        purse.virtualThreePay.getContentView().findViewById(R.id.wechatpay).performClick();
        assertEquals("订单获取中，请稍候", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(purse).getNextStartedActivity());
    }

    @Test
    public void taskCentreOpensTheShareCodeImage() throws Exception {
        // The share-code button starts TaskCodeActivity only after a request, so the test waits
        // until an intent is there and then takes it.
        State.User user = Members.login(standIn);
        TaskCenterActivity tasks = Members.open(Members.tap(Members.userCentre(), R.id.task_centre), TaskCenterActivity.class);
        tasks.findViewById(R.id.bt_my_task).performClick();
        StandIn.await(() -> shadowOf(tasks).peekNextStartedActivity() != null);
        Intent code = shadowOf(tasks).getNextStartedActivity();
        assertEquals(TaskCodeActivity.class.getName(), code.getComponent().getClassName());
        String url = code.getStringExtra("url");
        // The image URL must end with the logged-in user's id.
        assertTrue(url, url.endsWith("userId=" + user.id));
        // A PNG file begins with one non-text byte followed by "PNG", so bytes 1 to 3 show that
        // the URL serves an image.
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }
        // Saving before the image has loaded must be refused with a toast.
        TaskCodeActivity shown = Members.open(code, TaskCodeActivity.class);
        shown.findViewById(R.id.bt_save_icon).performClick();
        assertEquals("图片还未加载完成", ShadowToast.getTextOfLatestToast());
        StandIn.await(() -> ((android.widget.ImageView) shown.findViewById(R.id.iv_task_code)).getDrawable() != null);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();   // the gallery file the image is written to
        // The stream registered for this gallery URI receives what the save writes, so a non-empty
        // stream shows the image was written.
        shadowOf(shown.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        shown.findViewById(R.id.bt_save_icon).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.size() > 0);
    }

    /** Starts the WeChat result screen the stand-in asked for, as the system would. */
    private static void payResult(PurseAccountActivity purse) {
        ShadowLooper.idleMainLooper();
        Intent result = shadowOf(purse).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        // Builds the result screen from that intent, as the system would; it shows the outcome and
        // must finish at once.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        assertTrue(entry.isFinishing());
    }

    /**
     * Goes user centre → account → top-up, checking on the way that each tap starts the expected
     * screen.
     */
    private PurseAccountActivity purse() {
        AccountActivity account = Members.open(Members.tap(Members.userCentre(), R.id.my_account), AccountActivity.class);
        return Members.open(Members.tap(account, R.id.tv_recharge), PurseAccountActivity.class);
    }
}
