/*
 * Robolectric tests of the answer-summary rule on QuestionBean.RowsBean and on QuestionViewModel,
 * run over one shared table of price, isSubscribe and expected text. Each test switches the
 * logged-in id with UserUtils.setLoginThreeId between checks to compare a reader with the teacher,
 * and logs out afterwards so that id does not carry into other tests.
 */
package com.zaltetor.topmaster.ui.question;

import android.graphics.Color;

import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * QuestionBean's and QuestionViewModel's answer summary: unanswered, free, the teacher's
 * own, a reader who may read it (isSubscribe "1"), and a locked paid answer (isSubscribe null/"0").
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerRulesTest {
    /**
     * LOCKED embeds the price 9.9, and OPEN is "回答：" followed by the summary "持有".
     */
    private static final String LOCKED = "（9.9元查看回答）";
    private static final String OPEN = "回答：持有";

    @After
    public void logOut() {
        UserUtils.LogOut();
    }

    @Test
    public void beanLocksAPaidAnswerUnlessTeacherOrReader() {
        // The reader's id, unlike the teacher id set on the row.
        UserUtils.setLoginThreeId("13800000000");
        QuestionBean.RowsBean row = new QuestionBean.RowsBean();
        row.setTeacherId("13900000000");
        row.setPrice("9.9");
        // The bean treats a summary of "0" as unanswered, while the view model below uses null.
        row.setAnswerSummary("0");
        assertEquals("未回答", row.getAnswerSummary());
        row.setAnswerSummary("持有");
        // Only price "9.9" with isSubscribe null or "0" locks, in red; a null or "0" price is
        // free. The == works because LOCKED itself is placed in the array.
        String[][] cases = {{"9.9", null, LOCKED}, {"9.9", "0", LOCKED}, {"9.9", "1", OPEN}, {null, null, OPEN}, {"0", null, OPEN}};
        for (String[] c : cases) {
            row.setPrice(c[0]);
            row.setIsSubscribe(c[1]);
            assertEquals(c[2], row.getAnswerSummary());
            assertEquals(c[2] == LOCKED ? Color.RED : Color.BLACK, row.getAnswerSummaryColor());
        }
        row.setPrice("9.9");
        // Logging in as the row's teacher unlocks the paid answer.
        UserUtils.setLoginThreeId("13900000000");
        assertEquals(OPEN, row.getAnswerSummary());
        assertEquals(Color.BLACK, row.getAnswerSummaryColor());
        // The price is parsed even for the teacher, so "免费" throws NumberFormatException.
        row.setPrice("免费");
        try {
            row.getAnswerSummary();
            fail("a price that is not a number");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void viewModelFollowsTheSameRule() {
        UserUtils.setLoginThreeId("13800000000");
        QuestionViewModel model = new QuestionViewModel();
        model.setTeacherId("13900000000");
        model.setAnswerSummary(null);
        assertEquals("未回答", model.getAnswerSummary());
        model.setAnswerSummary("持有");
        String[][] cases = {{"9.9", null, LOCKED}, {"9.9", "0", LOCKED}, {"9.9", "1", OPEN}, {null, null, OPEN}, {"0", null, OPEN}};
        for (String[] c : cases) {
            model.setPrice(c[0]);
            model.setIsSubscribe(c[1]);
            assertEquals(c[2], model.getAnswerSummary());
            assertEquals(c[2] == LOCKED ? Color.RED : Color.BLACK, model.getAnswerSummaryColor());
        }
        model.setPrice("9.9");
        // The same teacher-id unlock as in the bean test.
        UserUtils.setLoginThreeId("13900000000");
        assertEquals(OPEN, model.getAnswerSummary());
        assertEquals(Color.BLACK, model.getAnswerSummaryColor());
    }
}
