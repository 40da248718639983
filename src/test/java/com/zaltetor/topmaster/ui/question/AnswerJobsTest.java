/*
 * Robolectric tests that drive the teacher's question screens against the server state reached
 * through standIn.server, then read that state back through inState to check each effect. Each
 * test logs a teacher in, opens the home question tab into a one-element array, and follows the
 * intents the screens launch via next. The plaza test depends on call order: building the answer
 * screen takes the claim, a second login is refused, and only the claiming teacher's finished and
 * destroyed screen clears it. closeAll runs after every test.
 */
package com.zaltetor.topmaster.ui.question;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.ui.member.SetQuestionPriceActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import stubserver.QuestionPaths;
import stubserver.State;

import static com.zaltetor.topmaster.StandIn.await;
import static com.zaltetor.topmaster.ui.question.QuestionKit.*;
import static org.junit.Assert.assertEquals;

/**
 * Questions, the teacher's side: answering from the own 问答 tab, the question plaza (paging,
 * claiming, a question another teacher holds) and the price of a question.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerJobsTest {
    /**
     * Passed to every QuestionKit helper; its server holds the state the assertions read.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @After
    public void close() {
        closeAll();
    }

    /**
     * The asking user, looked up by login name LI inside inState like every state read here.
     */
    private State.User li() {
        return inState(standIn, () -> standIn.server.state().userByLoginName(LI));
    }

    @Test
    public void teacherAnswersAnOpenQuestionOnTheOwnTab() {
        State.User teacher = teacher(standIn, 0);
        login(standIn, teacher.loginName);
        // A question priced "10" aimed at this teacher; the returned object is read again for its
        // answer.
        QuestionPaths.Question q = ask(standIn, li(), teacher, "10", "白酒还能涨吗？");
        AppCompatActivity[] home = new AppCompatActivity[1];
        RecyclerView list = questionTab(home, teacher).getView().findViewById(R.id.list_ask);
        // Three rows are awaited: the new open question sits first with the answer button shown,
        // while row 1 hides it.
        await(() -> list.getAdapter().getItemCount() == 3);
        View open = row(list, 0);
        assertEquals(View.VISIBLE, open.findViewById(R.id.ask_teacher).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ask_teacher).getVisibility());

        tap(open.findViewById(R.id.ask_teacher));
        // The tap's intent is read from home[0], the activity questionTab stored.
        AddAnswerActivity answer = open(next(home[0], AddAnswerActivity.class), AddAnswerActivity.class);
        assertEquals("白酒还能涨吗？", text(answer, R.id.askContent));
        // An empty answer is refused with a toast and the screen stays open.
        tap(answer.findViewById(R.id.submitText));
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        answer.imageText.getEditView().setText("逢低可以关注龙头。");
        tap(answer.findViewById(R.id.submitText));
        await(answer::isFinishing);
        // A finished screen means the answer reached the server, and the tab row now shows it with
        // the "回答：" prefix.
        assertEquals("逢低可以关注龙头。", inState(standIn, () -> q.answer));
        assertEquals("回答：逢低可以关注龙头。", text(row(list, 0), R.id.tv_answer_content));
    }

    @Test
    public void plazaPagesClaimsAndRefusesAQuestionAnotherTeacherHolds() {
        // Ten unclaimed questions (no teacher) priced "5", each dated at epoch zero.
        for (int i = 0; i < 10; i++) {
            ask(standIn, li(), null, "5", "广场问题" + i).askTime = new Date(0);
        }
        State.User first = teacher(standIn, 1);
        login(standIn, first.loginName);
        AppCompatActivity[] home = new AppCompatActivity[1];
        questionTab(home, first);
        tap(home[0].findViewById(R.id.bt_question_plaza));
        Intent plazaIntent = next(home[0], QuestionPlazaActivity.class);
        // The controller is kept so the plaza lifecycle can be driven later.
        ActivityController<QuestionPlazaActivity> plazaScreen = build(QuestionPlazaActivity.class, plazaIntent);
        QuestionPlazaActivity plaza = plazaScreen.get();
        ListView list = plaza.findViewById(R.id.list_question_plaza);
        await(() -> list.getAdapter().getCount() == 10);

        // Pulling up at the end of the list loads page 1.
        list.setSelection(9);
        // Lets the selection take effect before the drag starts.
        ShadowLooper.idleMainLooper();
        View swipe = plaza.findViewById(R.id.questionplaza_swipeLayout);
        long t = SystemClock.uptimeMillis();
        // A 400-pixel upward drag within 60 ms on the swipe layout is the pull-up that asks for
        // the next page.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 200, 0));
        // The first page holds 10 rows and page 1 adds 2, giving 12.
        await(() -> list.getAdapter().getCount() == 12);
        // Coming back to the screen reloads the first page alone, without the page loaded last again.
        plazaScreen.pause().stop().restart().start().resume();
        // Only lets queued work run before the count is read.
        await(() -> true);
        assertEquals(10, list.getAdapter().getCount());

        // A null convertView makes the adapter inflate row 0 afresh.
        View top = list.getAdapter().getView(0, null, list);
        assertEquals("新能源车产业链哪个环节最有机会？", text(top, R.id.tv_questionPlaza_content));
        tap(top.findViewById(R.id.tv_answer));
        Intent intent = next(plaza, AddAnswerActivity.class);
        // The question id that lockedBy looks up.
        String id = intent.getStringExtra("contentId");
        ActivityController<AddAnswerActivity> claimed = build(AddAnswerActivity.class, intent);
        assertEquals("新能源车产业链哪个环节最有机会？", text(claimed.get(), R.id.askContent));
        // Building the answer screen records the first teacher as holder.
        await(() -> first.id.equals(lockedBy(id)));

        // A second teacher opening it is told it is taken; closing that screen keeps the claim.
        login(standIn, teacher(standIn, 3).loginName);
        // The same intent, now opened under teacher 3's login.
        ActivityController<AddAnswerActivity> refused = build(AddAnswerActivity.class, intent);
        await(() -> "这个问题其他人已经领取，请您换个问题回答".equals(ShadowToast.getTextOfLatestToast()));
        refused.get().imageText.getEditView().setText("抢答");
        tap(refused.get().findViewById(R.id.submitText));
        // Submitting on the refused screen gets a shorter refusal and no answer.
        await(() -> "这个问题其他人已经领取".equals(ShadowToast.getTextOfLatestToast()));
        refused.pause().stop().destroy();   // not again in closeAll
        ShadowLooper.idleMainLooper();
        assertEquals(first.id, lockedBy(id));

        // The claiming teacher answers; the plaza row says so; closing releases the claim.
        login(standIn, first.loginName);
        // Puts row 0 back among the laid-out children checked below.
        list.setSelection(0);
        claimed.get().imageText.getEditView().setText("电池和上游材料。");
        tap(claimed.get().findViewById(R.id.submitText));
        await(claimed.get()::isFinishing);
        // Idles the main looper in 16 ms steps until the laid-out row 0, not just the adapter,
        // shows "已回答".
        await(() -> {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            return list.getChildCount() > 0 && "已回答".equals(text(list.getChildAt(0), R.id.tv_answer));
        });
        claimed.pause().stop().destroy();
        // Destroying the screen after answering clears the holder to null.
        await(() -> lockedBy(id) == null);
    }

    /**
     * Returns the id of the teacher holding the question, or null when none does.
     */
    private String lockedBy(String id) {
        QuestionPaths.Question q = find(standIn, id);
        return inState(standIn, () -> q.lockedBy);
    }

    @Test
    public void teacherSetsTheQuestionPriceOnTheOwnPage() {
        State.User teacher = teacher(standIn, 0);
        login(standIn, teacher.loginName);
        AppCompatActivity[] home = new AppCompatActivity[1];
        tap(questionTab(home, teacher).getView().findViewById(R.id.bt_ask_teacher));
        SetQuestionPriceActivity price = open(next(home[0], SetQuestionPriceActivity.class), SetQuestionPriceActivity.class);
        EditText input = price.findViewById(R.id.et_price);
        View submit = price.findViewById(R.id.submitText);
        // Whitespace-only counts as empty, "05" is refused for its leading zero, and "20" is
        // stored as the string "20" and rendered into the tab button as "向老师提问(20元/次)".
        input.setText("  ");
        tap(submit);
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("05");
        tap(submit);
        assertEquals("价格输入有误", ShadowToast.getTextOfLatestToast());
        input.setText("20");
        tap(submit);
        await(price::isFinishing);
        assertEquals("20", inState(standIn, () -> teacher.askPrice));
        assertEquals("向老师提问(20元/次)", text(questionTab(home, teacher).getView(), R.id.bt_ask_teacher));
    }
}
