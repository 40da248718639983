/*
 * Drives the question screens under Robolectric against the server that the StandIn rule holds,
 * and checks views, toasts, started intents and the server's question records. Each test logs in
 * and builds activities through QuestionKit, so close() can destroy all of them. The flows are:
 * the user centre to my questions and their details, a teacher's question tab with paging and paid
 * unlocking, asking a teacher (free, paid and refused), a paid ask with a photo, and a plaza
 * bounty. Where payment is meant to succeed, the test calls approveNextPay() on PayTask or
 * WXAPIFactory first. Each payment test runs the unpaid path before the paid one.
 */
package com.zaltetor.topmaster.ui.question;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.MyContentActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

import stubserver.QuestionPaths;
import stubserver.State;

import static com.zaltetor.topmaster.StandIn.await;
import static com.zaltetor.topmaster.ui.question.QuestionKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Questions and answers as a user reaches them: 我的问答 from the user centre, a
 * teacher's 问答 tab, asking a teacher, a bounty question from the question plaza, answering
 * from the teacher's list and from the plaza, and a teacher's question price.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {
    /**
     * Supplies the server whose state the QuestionKit helpers read and change while holding the
     * state object's lock.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @After
    public void close() throws Exception {
        // Runs before the flag reset, so every activity from this test is destroyed and ends its
        // EventBus registrations before the next test starts.
        closeAll();
        // AddQuestionActivity sets ImageLoader's static flag for a paid ask with photos.
        Field question = ImageLoader.class.getDeclaredField("question");
        question.setAccessible(true);
        question.set(null, "");
    }

    /**
     * Idling the main looper after selecting the "my" bottom tab lets the tab switch and attach
     * its views, so callers can find R.id.my_question.
     */
    private HomeActivity userCentre() {
        HomeActivity home = build(HomeActivity.class, null).get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void myQuestionsShowAnswersAndOpenDetailsToMark() {
        // As a guest, tapping my questions only leads to UserCenterActivity. next() asserts that
        // and consumes the intent.
        HomeActivity guest = userCentre();
        tap(guest.findViewById(R.id.my_question));
        next(guest, UserCenterActivity.class);
        login(standIn, DEMO);
        // A new home is built after login because the first one was set up while logged out.
        HomeActivity home = userCentre();
        tap(home.findViewById(R.id.my_question));
        Intent intent = next(home, MyContentActivity.class);
        assertEquals("question", intent.getStringExtra("type"));
        MyContentActivity mine = open(intent, MyContentActivity.class);
        RecyclerView list = mine.findViewById(R.id.list_ask);
        // The list loads over the network, so the test polls until all three of the user's
        // questions are bound.
        await(() -> list.getAdapter().getItemCount() == 3);

        // Only the user's own questions (the plaza one too), newest first: unanswered in red, the
        // paid answer readable.
        assertEquals("光伏板块调整到位了吗？", text(row(list, 0), R.id.summary));
        View unanswered = row(list, 1);
        assertEquals("银行股分红怎么算？", text(unanswered, R.id.summary));
        assertEquals("未回答", text(unanswered, R.id.tv_answer_content));
        // An unanswered row is told apart only by its red text colour, which is read from
        // resources rather than hard-coded.
        assertEquals(mine.getResources().getColor(R.color.red),
                ((TextView) unanswered.findViewById(R.id.tv_answer_content)).getCurrentTextColor());
        View answered = row(list, 2);
        assertEquals("回答：可以继续持有，跌破20日线减仓。", text(answered, R.id.tv_answer_content));

        // The asker opens it free, sees the free questions left and marks it; the row follows.
        tap(answered);
        // next() both checks and consumes the intent the list started; open() builds the details
        // screen from it.
        QuestionDetailsActivity details = open(next(mine, QuestionDetailsActivity.class), QuestionDetailsActivity.class);
        await(() -> text(details, R.id.tv_answer_content).startsWith("可以继续持有"));
        await(() -> text(details, R.id.tv_free_ask).equals("本月还可免费向老师提问2次"));
        tap(details.findViewById(R.id.tv_question_mark));
        await(() -> "取消标记".equals(text(details, R.id.tv_question_mark)));
        // The fragment's list holds the loaded beans. find() checks the server's copy by id, and
        // then the bean itself is read after row 2 is bound again.
        QuestionFragment fragment = (QuestionFragment) mine.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("1", find(standIn, fragment.list.get(2).getId()).mark);
        row(list, 2);
        assertEquals("1", fragment.list.get(2).getMark());
    }

    @Test
    public void teacherTabPagesAndAsksPaymentForALockedAnswer() {
        // Ten questions at price 10 from the second user to teacher 0. Their epoch ask times make
        // them older than the teacher's existing questions, so the first page of ten keeps those
        // on top (row 1 is the locked one) and load-more adds the last two: 10 becomes 12.
        login(standIn, DEMO);
        State.User teacher = teacher(standIn, 0);
        State.User li = inState(standIn, () -> standIn.server.state().userByLoginName(LI));
        for (int i = 0; i < 10; i++) {
            ask(standIn, li, teacher, "10", "问题" + i).askTime = new Date(0);
        }
        // A one-slot array lets questionTab return the host activity alongside the fragment.
        AppCompatActivity[] home = new AppCompatActivity[1];
        TeacherQuestion2Fragment tab = questionTab(home, teacher);
        RecyclerView list = tab.getView().findViewById(R.id.list_ask);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("向老师提问(10元/次)", text(tab.getView(), R.id.bt_ask_teacher));

        // Load-more on the teacher page reaches the tab as "pageAdd" and appends page 1.
        ((SmartRefreshLayout) home[0].findViewById(R.id.refreshLayout)).autoLoadmore();
        await(() -> list.getAdapter().getItemCount() == 12);

        // Another user's paid answer stays hidden; tapping it asks for payment first.
        View locked = row(list, 1);
        assertEquals("贵州茅台现在还能上车吗？", text(locked, R.id.summary));
        assertEquals("(10元查看回答)", text(locked, R.id.tv_answer_content));
        tap(locked);
        pay(R.id.btn_take_pay);
        await(() -> "支付失败请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity consumes what was started. Null here means the failed Alipay
        // payment opened nothing.
        assertNull(shadowOf(home[0]).getNextStartedActivity());

        PayTask.approveNextPay();
        tap(row(list, 1));
        pay(R.id.btn_take_pay);
        // peek rather than get, so the intent is still there for next() to check and consume.
        await(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        Intent details = next(home[0], QuestionDetailsActivity.class);
        // The question's id is kept so the WeChat path can be checked against the same question.
        String id = details.getStringExtra("id");
        assertEquals("贵州茅台现在还能上车吗？", find(standIn, id).content);
        // Alipay told the server: the details show the answer.
        QuestionDetailsActivity shown = open(details, QuestionDetailsActivity.class);
        await(() -> text(shown, R.id.tv_answer_content).equals("短线不追高，回踩年线附近可分批布局。"));

        // WeChat answers unpaid: the result screen posts nothing, so no details open; paid, the
        // "wxPay" event opens them.
        tap(row(list, 1));
        pay(R.id.btn_wei_xin_pay);
        await(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        // Building WXPayEntryActivity from the intent that home started plays the WeChat result
        // screen. Unpaid, it only shows a toast and starts nothing.
        build(WXPayEntryActivity.class, next(home[0], WXPayEntryActivity.class));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home[0]).getNextStartedActivity());
        WXAPIFactory.approveNextPay();
        tap(row(list, 1));
        pay(R.id.btn_wei_xin_pay);
        await(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        build(WXPayEntryActivity.class, next(home[0], WXPayEntryActivity.class));
        // Paid, the "wxPay" event opens the details for the same question id that the Alipay path
        // opened.
        assertEquals(id, next(home[0], QuestionDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void askingATeacherChecksLoginStatusTextAndPrice() {
        AppCompatActivity[] home = new AppCompatActivity[1];
        // Teacher 2 has asking closed, as the later toast shows. As a guest, the tap still goes to
        // login first.
        TeacherQuestion2Fragment closed = questionTab(home, teacher(standIn, 2));
        tap(closed.getView().findViewById(R.id.bt_ask_teacher));
        next(home[0], UserCenterActivity.class);

        State.User demo = login(standIn, DEMO);
        tap(questionTab(home, teacher(standIn, 2)).getView().findViewById(R.id.bt_ask_teacher));
        assertEquals("老师关闭了提问", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home[0]).getNextStartedActivity());

        State.User teacher = teacher(standIn, 0);
        tap(questionTab(home, teacher).getView().findViewById(R.id.bt_ask_teacher));
        // confirm() reads the price dialog's message and taps its positive button. Only after that
        // is AddQuestionActivity started.
        assertEquals("向王牌操盘手提问需付费10元，超时未回答退还。", confirm());
        Intent intent = next(home[0], AddQuestionActivity.class);
        AddQuestionActivity first = open(intent, AddQuestionActivity.class);
        // Sending with empty text is stopped by a toast before any request is made.
        tap(first.findViewById(R.id.text_add_send));
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());

        // A monthly free question: sent, the free questions left shown, the screen closed.
        first.editView.setText("明天大盘怎么走？");
        tap(first.findViewById(R.id.text_add_send));
        // The screen finishes itself once the server accepts the free question.
        await(first::isFinishing);
        assertEquals("您已经提交成功，您单月免费提问次数还剩1次", ShadowToast.getTextOfLatestToast());
        QuestionPaths.Question q = last(standIn);
        assertEquals("明天大盘怎么走？", q.content);
        assertEquals(teacher.id, q.teacherId);

        // No free questions left: the pay sheet; Alipay answers unpaid, then paid.
        inState(standIn, () -> demo.freeAsksUsed = QuestionPaths.FREE_ASKS_PER_MONTH);
        // The same intent is reused, so each of the following asks gets a fresh screen for the
        // same teacher.
        AddQuestionActivity second = open(intent, AddQuestionActivity.class);
        second.editView.setText("半导体能抄底吗？");
        tap(second.findViewById(R.id.text_add_send));
        await(QuestionKit::sheetShowing);
        pay(R.id.btn_take_pay);
        await(() -> "支付失敗".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the screen open so the user can retry; the next send shows the
        // pay sheet again.
        assertTrue(!second.isFinishing());
        PayTask.approveNextPay();
        tap(second.findViewById(R.id.text_add_send));
        await(QuestionKit::sheetShowing);
        pay(R.id.btn_take_pay);
        await(second::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The Alipay order carries the teacher's price of 10 as its total_fee.
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"10\""));

        // The teacher closed asking meanwhile: the server refuses (21) and the screen closes.
        inState(standIn, () -> teacher.askStatus = "0");
        AddQuestionActivity third = open(intent, AddQuestionActivity.class);
        third.editView.setText("还能问吗？");
        tap(third.findViewById(R.id.text_add_send));
        await(third::isFinishing);
        assertEquals("老师关闭了提问", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidAskWithAPhotoUploadsItUnderTheQuestionAndWaitsForPayment() throws Exception {
        State.User demo = login(standIn, DEMO);
        // At the monthly cap, the ask is paid and goes through the pay sheet.
        inState(standIn, () -> demo.freeAsksUsed = QuestionPaths.FREE_ASKS_PER_MONTH);
        AppCompatActivity[] home = new AppCompatActivity[1];
        tap(questionTab(home, teacher(standIn, 0)).getView().findViewById(R.id.bt_ask_teacher));
        confirm();
        AddQuestionActivity add = open(next(home[0], AddQuestionActivity.class), AddQuestionActivity.class);
        // A three-byte file in the cache dir is enough for the upload; imageText receives its path
        // as if it had been picked.
        File photo = new File(add.getCacheDir(), "kline.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        add.imageText.setPath(Collections.singletonList(photo.getPath()));
        add.editView.setText("这张K线怎么看？");
        tap(add.findViewById(R.id.text_add_send));
        // The server records the image on the newest question before the pay sheet shows, so the
        // upload happens under the question ahead of payment.
        await(() -> last(standIn).images.size() == 1);
        await(QuestionKit::sheetShowing);
        assertEquals("这张K线怎么看？", last(standIn).content);
        // Unpaid, the screen stays open.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void bountyQuestionFromThePlazaChecksTimeLimitAndPaysTheReward() {
        login(standIn, DEMO);
        QuestionPlazaActivity plaza = build(QuestionPlazaActivity.class, null).get();
        // submitText opens the bounty ask screen from the plaza.
        tap(plaza.findViewById(R.id.submitText));
        AskQuestionActivity ask = open(next(plaza, AskQuestionActivity.class), AskQuestionActivity.class);
        View send = ask.findViewById(R.id.text_add_send);
        // Validation runs in order: empty text, then empty duration, then a duration of 0. Each
        // tap stops at the first rule that fails.
        tap(send);
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        ask.imageText.getEditView().setText("新股申购有什么技巧？");
        tap(send);
        assertEquals("有效时长不能为空", ShadowToast.getTextOfLatestToast());
        ask.et_Ask_endTime.setText("0");
        tap(send);
        assertEquals("有效时长不能为0", ShadowToast.getTextOfLatestToast());

        // The reward set in the dialog goes to the server; the confirm leads to Alipay, unpaid.
        tap(ask.findViewById(R.id.button_set_price));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_set_price)).setText("30");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("悬赏(30元)", text(ask, R.id.button_set_price));
        ask.et_Ask_endTime.setText("24");
        tap(send);
        // A valid send replaces the price dialog with the confirm dialog; waiting for a different
        // latest dialog avoids reading the old one.
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        assertTrue(confirm().startsWith("确定悬赏30元提问吗？"));
        pay(R.id.btn_take_pay);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The question is already stored before payment, with price 30 and no teacher, which makes
        // it a plaza question.
        QuestionPaths.Question q = last(standIn);
        assertEquals("新股申购有什么技巧？", q.content);
        assertEquals("30", q.price);
        assertNull(q.teacherId);
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"30\""));
    }

    private static boolean shadowPopupShowing() {
        android.widget.PopupWindow window = shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing();
    }
}
