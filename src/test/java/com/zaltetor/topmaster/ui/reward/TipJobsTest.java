/*
 * Exercises tip payments and the counts they produce: the home page's live list, a content list, a
 * teacher's tip ranking, a coin payment with too little and enough balance, and RewardActivity's
 * list after WeChat. Members handles login, opening activities, the latest popup and view texts,
 * and records errors that check() asserts are absent after each test. Amounts are checked through
 * the total_fee in PayTask's last order info, and counts through the server's orders or the
 * reloaded lists.
 */
package com.zaltetor.topmaster.ui.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.home.LiveAdapter;
import com.zaltetor.topmaster.ui.member.Members;
import com.zaltetor.topmaster.ui.member.MyContentActivity;
import com.zaltetor.topmaster.ui.member.PurseAccountActivity;
import com.zaltetor.topmaster.ui.member.RewardRanklistAll;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.VirtualUtils;
import com.zaltetor.topmaster.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tips: a live post's tip button on the home page (LiveAdapter + SelectPay) and in a content list
 * (ContentAdapter), a teacher's tip
 * ranking (RewardRanklistAll + PupSelectPay, and the coin payment's answers), and the tip list of
 * RewardActivity, reloaded after a WeChat payment; a tip paid by Alipay or WeChat counts in both.
 */
@RunWith(RobolectricTestRunner.class)
public class TipJobsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void track() {
        // Starts recording errors before the test runs, so check() can fail on any that occurred.
        Members.trackErrors();
    }

    @After
    public void check() {
        Members.assertNoErrors();
    }

    @Test
    public void liveTipRefusesAnEmptyAmountStaysUnpaidAndCountsOnceApproved() {
        Members.login(standIn);
        HomeActivity home = Members.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class), HomeActivity.class);
        ListView list = liveList(home);
        // Position equals the header count, which is the first real row; getView builds it
        // directly from the adapter.
        View row = list.getAdapter().getView(((HeaderViewListAdapter) list.getAdapter()).getHeadersCount(), null, list);
        row.findViewById(R.id.lin_pay).performClick();
        View pay = Members.latestPopup().getContentView();
        // Paying before choosing an amount is stopped with a toast.
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.rmb10).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // String.valueOf copes with a null order info, which there is until the first order is
        // placed.
        StandIn.await(() -> String.valueOf(PayTask.getLastOrderInfo()).contains("total_fee=\"10\""));
        // The unapproved Alipay payment leaves every order on the server unpaid.
        synchronized (standIn.server.state()) {
            for (State.Order order : standIn.server.state().orders) {
                assertFalse(order.paid);
            }
        }

        // Approved, the tip counts on the live's card.
        PayTask.approveNextPay();
        pay.findViewById(R.id.tv_pay).performClick();
        StandIn.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new home page reloads the lives, so the card shows the one paid tip.
        ListView again = liveList(Members.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class), HomeActivity.class));
        View card = again.getAdapter().getView(((HeaderViewListAdapter) again.getAdapter()).getHeadersCount(), null, again);
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_rewardnumber)).getText().toString());
    }

    @Test
    public void contentTipRefusesAnEmptyAmountAndShowsTheUnpaidAlipay() {
        Members.login(standIn);
        MyContentActivity mine = Members.open(new Intent(RuntimeEnvironment.getApplication(), MyContentActivity.class)
                .putExtra("type", "allLive"), MyContentActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView_live);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();
        // After idling, position 0 is laid out and its tip button can be clicked.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.lin_pay).performClick();
        Members.latestPopup().getContentView().findViewById(R.id.tv_pay).performClick();
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());

        // The popup is opened again after the empty-amount attempt, and the new popup is read.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.lin_pay).performClick();
        View pay = Members.latestPopup().getContentView();
        pay.findViewById(R.id.rmb20).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        StandIn.await(() -> "支付失败请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(String.valueOf(PayTask.getLastOrderInfo()).contains("total_fee=\"20\""));
    }

    @Test
    public void teacherRankingCountsOnlyPaidTips() {
        State.User user = Members.login(standIn);
        State.User teacher;
        synchronized (standIn.server.state()) {
            teacher = standIn.server.state().teachers().get(0);
            user.coin = "100";
        }
        // A 30 tip paid in coins straight through the service, covered by the balance of 100 set
        // above.
        ApiManager.getService().getvirtualpaydsteacher("30", "reward", teacher.id).blockingFirst();
        RewardRanklistAll rank = rankOf(teacher);
        ListView list = rank.findViewById(R.id.listview);
        // The ranking has two entries; index 1 holds this user's row.
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        String texts = Members.texts(list.getAdapter().getView(1, null, list));
        assertTrue(texts, texts.contains(user.nickName) && texts.contains("打赏了30.00元") && texts.contains("打赏了1次"));

        // Alipay answers unpaid, then paid: only the paid tip counts.
        for (boolean paid : new boolean[]{false, true}) {
            if (paid) {
                PayTask.approveNextPay();
            }
            rank.findViewById(R.id.rmb20).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
            Members.latestPopup().getContentView().findViewById(R.id.tv_pay).performClick();
            StandIn.await(() -> (paid ? "支付成功" : "支付失败请稍后重试").equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"20\""));
        }
        ((SmartRefreshLayout) rank.findViewById(R.id.refreshLayout)).autoRefresh();
        StandIn.await(() -> Members.texts(list.getAdapter().getView(1, null, list)).contains("打赏了50.00元"));
        assertTrue(Members.texts(list.getAdapter().getView(1, null, list)).contains("打赏了2次"));
    }

    @Test
    public void coinTipOffersTopUpWhenShortAndPaysWhenCovered() {
        State.User user = Members.login(standIn);
        State.User teacher;
        synchronized (standIn.server.state()) {
            teacher = standIn.server.state().teachers().get(0);
            user.coin = "40";
        }
        RewardRanklistAll rank = rankOf(teacher);
        // 50 against a balance of 40 brings up the top-up dialog.
        VirtualUtils.virtualTeacherall("50", "reward", rank, teacher.id);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你的余额不足，请先充值", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.btn_pos)).getText().toString());
        // btn_pos is labelled cancel here: it closes the dialog and starts nothing.
        dialog.findViewById(R.id.btn_pos).performClick();
        assertNull(shadowOf(rank).getNextStartedActivity());
        assertFalse(dialog.isShowing());

        VirtualUtils.virtualTeacherall("50", "reward", rank, teacher.id);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        // btn_neg on the second dialog leads to the top-up screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertEquals(PurseAccountActivity.class.getName(), shadowOf(rank).getNextStartedActivity().getComponent().getClassName());

        // 25 is covered by the balance of 40, so the tip goes through and 40 − 25 leaves 15.
        VirtualUtils.virtualTeacherall("25", "reward", rank, teacher.id);
        StandIn.await(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("15", UserUtils.getvirtualbalancenumber());
    }

    @Test
    public void rewardListReloadsAfterAWeChatPayment() {
        State.User user = Members.login(standIn);
        State.Content content;
        synchronized (standIn.server.state()) {
            content = standIn.server.state().contents.get(0);
            user.coin = "100";
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class)
                .putExtra("teacherId", content.authorId).putExtra("id", content.id);
        RewardActivity reward = Members.open(intent, RewardActivity.class);
        ListView list = reward.findViewById(R.id.lv_reward);
        // The follow text shows once the page has loaded; with no tips yet the list has no
        // adapter.
        StandIn.await(() -> "+关注".equals(((TextView) reward.findViewById(R.id.sub)).getText().toString()));
        assertNull(list.getAdapter());

        // A 30 coin tip on the content, made before the WeChat tip.
        ApiManager.getService().getvirtualpayOneds("30", "reward", content.id).blockingFirst();
        reward.findViewById(R.id.tv_reward).performClick();
        View pay = Members.latestPopup().getContentView();
        // WeChat is chosen, the amount is 10 and the payment is approved before paying.
        pay.findViewById(R.id.wechatpay).performClick();
        pay.findViewById(R.id.rmb10).performClick();
        WXAPIFactory.approveNextPay();
        pay.findViewById(R.id.tv_pay).performClick();
        StandIn.await(() -> shadowOf(reward).peekNextStartedActivity() != null);
        // Playing WeChat's result screen from the started intent triggers the list reload.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(reward).getNextStartedActivity()).setup();
        // The coin tip and the paid WeChat one.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    private static RewardRanklistAll rankOf(State.User teacher) {
        // The extras the ranking screen reads: the teacher's id, icon and name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardRanklistAll.class)
                .putExtra("teacherId", teacher.id).putExtra("teacherIcon", teacher.icon)
                .putExtra("teachername", teacher.nickName);
        return Members.open(intent, RewardRanklistAll.class);
    }

    /** The home page's live list, once its rows have come. */
    private static ListView liveList(Activity activity) {
        ListView[] found = new ListView[1];
        StandIn.await(() -> (found[0] = find(activity.getWindow().getDecorView())) != null);
        return found[0];
    }

    /**
     * Depth-first search from the decor view for a ListView whose header-wrapped adapter is a
     * LiveAdapter with at least one row. It returns the first match in child order, or null.
     */
    private static ListView find(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) ((ListView) view).getAdapter();
            if (adapter.getWrappedAdapter() instanceof LiveAdapter && adapter.getWrappedAdapter().getCount() > 0) {
                return (ListView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = find(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
