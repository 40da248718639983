/*
 * Robolectric tests that drive the comment screens against the server's state through
 * ContentStandIn. Each test logs in or stays logged out, seeds or picks a content, and opens
 * screens by clicks or by built intents. It then checks both what the screen shows and what the
 * server stored, reading the last comment from the state after a send. Waits go through await on a
 * screen condition, not fixed delays. Private helpers turn a page link into the emoji comment
 * screen, send text from it, scroll a NestedScrollView to its end so the next page loads, and pick
 * a teacher from the seed as the other party.
 */
package com.zaltetor.topmaster.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.comment.CommentAddView_two_Activity;
import com.zaltetor.topmaster.ui.content.ContentStandIn;
import com.zaltetor.topmaster.ui.emoji.activity.EmojiView_two_Activity;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.MyContentActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.topic.TopicDetailsActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.State;

import static com.zaltetor.topmaster.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A topic from the user centre's topic list, liked and commented on, and
 * commenting on a reader page (CommentAddView_two_Activity, EmojiView_two_Activity), liking a
 * comment, my comments and replies (MyDynamicActivity) and a reply thread (RevertDetailsActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    /**
     * A JUnit rule, so its after() runs after every test here, closing the screens and resetting
     * the shared flags.
     */
    @Rule
    public ContentStandIn app = new ContentStandIn();

    /**
     * Logs in before any screen opens, so the list, details and add screens all load as this user.
     */
    @Test
    public void topicFromTheListIsLikedAndCommented() {
        State.User user = app.login();
        // Type 1, the same type the home feed test treats as a topic, dated now and written by the
        // teacher from other().
        State.Content topic = app.addContent("1", "一个话题", other().id, 0);
        HomeActivity home = app.userCentre();
        home.findViewById(R.id.topic).performClick();
        MyContentActivity list = app.openNext(home, MyContentActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView_live);
        // Waits for the load to fill the adapter; idling then lets the RecyclerView lay out, so
        // the view at position 0 exists before it is clicked.
        await(() -> rows.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();
        rows.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Row 0 must be the seeded topic, and the details screen is keyed by the id extra.
        assertEquals(topic.id, next.getStringExtra("id"));
        ActivityController<TopicDetailsActivity> details = app.controller(TopicDetailsActivity.class, next);
        TextView likes = details.get().findViewById(R.id.tv_like_num);
        // A fresh topic shows 0 likes; after the tap it shows 1 and the server lists the user in
        // likedBy.
        await(() -> "0".equals(likes.getText().toString()));
        details.get().findViewById(R.id.iv_like).performClick();
        await(() -> "1".equals(likes.getText().toString()));
        assertTrue(topic.likedBy.contains(user.id));

        details.get().findViewById(R.id.tv_add_comment).performClick();
        CommentAddView_two_Activity add = app.openNext(details.get(), CommentAddView_two_Activity.class);
        assertEquals(topic.id, add.getIntent().getStringExtra("id"));

        // With an empty box the send is refused by a toast.
        add.findViewById(R.id.bar_btn_send).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.bar_edit_text)).setText("  说得好  ");
        // The text has spaces around it and the stored comment has none, so the text is trimmed
        // before it is posted.
        add.findViewById(R.id.bar_btn_send).performClick();
        // The add screen finishes once the post is done, and the test waits for that before it
        // reads the state.
        await(add::isFinishing);
        // Read after the screen finished, so the last comment in the state is this one.
        State.Comment comment = app.lastComment();
        assertEquals(topic.id, comment.contentId);
        assertEquals(user.id, comment.userId);
        assertEquals("说得好", comment.content);

        // Back on the topic the new comment shows; its like counts once.
        details.pause().resume();
        RecyclerView comments = details.get().findViewById(R.id.topic_comment_view);
        // Waits until the first row is bound far enough to have its like count view.
        await(() -> comments.getChildCount() > 0 && comments.getChildAt(0).findViewById(R.id.textLike) != null);
        View row = comments.getChildAt(0);
        assertEquals("说得好", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // The first like raises the shown count to 1 and adds the user to the comment's likedBy.
        row.findViewById(R.id.imageLike).performClick();
        await(() -> "1".equals(((TextView) comments.getChildAt(0).findViewById(R.id.textLike)).getText().toString()));
        assertTrue(comment.likedBy.contains(user.id));
        // A second tap on the same comment must be refused with the already-liked toast.
        comments.getChildAt(0).findViewById(R.id.imageLike).performClick();
        assertEquals("已经点过赞了", ShadowToast.getTextOfLatestToast());

        // Answering the comment sends its id as the parent.
        comments.getChildAt(0).findViewById(R.id.imageComment).performClick();
        CommentAddView_two_Activity reply = app.openNext(details.get(), CommentAddView_two_Activity.class);
        ((EditText) reply.findViewById(R.id.bar_edit_text)).setText("同意");
        reply.findViewById(R.id.bar_btn_send).performClick();
        await(reply::isFinishing);
        // The reply's parent is the first comment, and it still belongs to the topic.
        assertEquals(comment.id, app.lastComment().parentId);
        assertEquals(topic.id, app.lastComment().contentId);
    }

    /**
     * The reader page's links open EmojiView_two_Activity at three levels: a top comment, a reply
     * to it, and a reply naming the user being answered.
     */
    @Test
    public void readerPageCommentsAtThreeLevelsAndReloads() {
        State.User user = app.login();
        // The seed must hold a content of type 12, or contentOfType fails the test here.
        State.Content viewpoint = app.contentOfType("12");
        // The reader gets only a url extra; the content id the comments attach to comes from that
        // URL's id parameter, since the links below do not carry it.
        ActivityController<NewsReaderActivity> reader = app.controller(NewsReaderActivity.class, new Intent()
                .putExtra("url", "http://www.app-server.example/h5/point/detail?id=" + viewpoint.id));
        WebView web = reader.get().findViewById(R.id.web_stock_pool);

        // A link with type commentOne opens the screen for a top-level comment.
        EmojiView_two_Activity first = link(reader.get(), web, "http://h/h5/c?type=commentOne");
        first.findViewById(R.id.bar_btn_send).performClick();
        // This screen's empty-text toast differs from the one on the topic's add screen.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send(first, "第一条");
        State.Comment top = app.lastComment();
        assertEquals(viewpoint.id, top.contentId);
        // A top-level comment has no parent.
        assertNull(top.parentId);

        // The page reloads when the reader comes back after a comment.
        int reloads = shadowOf(web).getReloadInvocations();
        reader.pause().resume();
        assertTrue(shadowOf(web).getReloadInvocations() > reloads);

        // A commentId link answers that comment, so the new comment's parent is top.
        send(link(reader.get(), web, "http://h/h5/c?commentId=" + top.id), "第二条");
        assertEquals(top.id, app.lastComment().parentId);
        // With comUser added, the parent stays the top comment and the author stays the logged-in
        // user, while comUser records the teacher being answered.
        send(link(reader.get(), web, "http://h/h5/c?commentId=" + top.id + "&comUser=" + other().id), "第三条");
        assertEquals(top.id, app.lastComment().parentId);
        assertEquals(other().id, app.lastComment().comUser);
        assertEquals(user.id, app.lastComment().userId);
    }

    /**
     * The user-centre entry opens MyDynamicActivity, whose comment and reply lists page on scroll
     * and link to the content and to a reply thread.
     */
    @Test
    public void myCommentsAndRepliesPageAndOpenTheOriginal() {
        State.User user = app.login();
        State.Content viewpoint = app.contentOfType("12");
        // Twelve comments by the user, dated 20 down to 9 minutes ago, so comment 11 is the
        // newest. Each comment but the first gets one reply from the teacher, dated the same.
        for (int i = 0; i < 12; i++) {
            State.Comment mine = app.addComment(user, viewpoint.id, null, "评论" + i, 20 - i);
            if (i > 0) {
                app.addComment(other(), viewpoint.id, mine.id, "回复" + i, 20 - i);
            }
        }
        ActivityController<HomeActivity> home = app.controller(HomeActivity.class, null);
        ((BottomNavigationView) home.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        ShadowLooper.idleMainLooper();
        home.get().findViewById(R.id.textView4).performClick();
        MyDynamicActivity dynamic = app.openNext(home.get(), MyDynamicActivity.class);

        RecyclerView comments = dynamic.findViewById(R.id.list_comment);
        // The comment list pages by 10; after the scroll the count must reach 13: the 12 seeded
        // comments and one more entry.
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 10);
        scrollToBottom(dynamic);
        await(() -> comments.getAdapter().getItemCount() == 13);    // and a reply of the seed
        View row = comments.getChildAt(0);
        // Row 0 is the comment seeded 9 minutes ago, so the list shows the newest first.
        assertEquals("评论11", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        row.findViewById(R.id.tv_title).performClick();
        // Tapping the title opens the original content; its url carries the content id and type
        // 12.
        Intent original = shadowOf(dynamic).getNextStartedActivity();
        assertEquals("http://www.stock-app.example/api/comment/oneLive?id=" + viewpoint.id + "&type=12",
                original.getStringExtra("url"));

        // Switching to replies swaps in a new RecyclerView, so the test waits for the new view and
        // does not reuse the old reference.
        dynamic.findViewById(R.id.ll_revert).performClick();
        await(() -> dynamic.findViewById(R.id.list_comment) != comments);
        RecyclerView replies = dynamic.findViewById(R.id.list_comment);
        // Replies page by 10 too; eleven were seeded (every comment but the first has one), so the
        // scroll brings the 11th.
        await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 10);
        scrollToBottom(dynamic);
        await(() -> replies.getAdapter().getItemCount() == 11);
        TextView more = replies.getChildAt(0).findViewById(R.id.tv_more);
        // Each seeded comment has exactly one reply, so the row's link counts one.
        assertEquals("共1条回复>", more.getText().toString());
        more.performClick();
        // The thread screen gets the type and content id as string extras.
        Intent thread = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(RevertDetailsActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("12", thread.getStringExtra("type"));
        assertEquals(viewpoint.id, thread.getStringExtra("contentId"));
    }

    /**
     * RevertDetailsActivity sends a logged-out user to the user centre, pages the replies of one
     * head comment, and posts a new reply under that head.
     */
    @Test
    public void replyThreadPagesAndIsAnswered() {
        State.Content viewpoint = app.contentOfType("12");
        // The head is by the teacher, 30 minutes ago, so every reply seeded below is newer.
        State.Comment head = app.addComment(other(), viewpoint.id, null, "楼主", 30);
        ActivityController<RevertDetailsActivity> loggedOut = app.controller(RevertDetailsActivity.class,
                new Intent().putExtra("id", head.id).putExtra("type", "12").putExtra("contentId", viewpoint.id));
        // Still logged out, so tapping the input opens the user centre instead of a comment
        // screen.
        loggedOut.get().findViewById(R.id.editText).performClick();
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(loggedOut.get()).getNextStartedActivity().getComponent().getClassName());

        State.User user = app.login();
        for (int i = 0; i < 21; i++) {
            // 21 replies to the head, dated 20 down to 0 minutes ago.
            app.addComment(user, viewpoint.id, head.id, "回复" + i, 20 - i);
        }
        // A second thread screen is built from the first one's intent after login and seeding, so
        // it loads the new replies; the rule closes both after the test.
        RevertDetailsActivity thread = app.controller(RevertDetailsActivity.class, loggedOut.getIntent()).get();
        TextView title = thread.findViewById(R.id.title_text);
        // The title counts all 21 replies, though the first page brings only 20.
        await(() -> "21条回复".equals(title.getText().toString()));
        assertEquals("0", ((TextView) thread.findViewById(R.id.tv_comment)).getText().toString());
        RecyclerView list = thread.findViewById(R.id.recycler_revert_details);
        // Replies here page by 20, not the 10 of the dynamic lists; the scroll brings the 21st.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        scrollToBottom(thread);
        await(() -> list.getAdapter().getItemCount() == 21);

        thread.findViewById(R.id.editText).performClick();
        CommentAddView_two_Activity add = app.openNext(thread, CommentAddView_two_Activity.class);
        // The thread opens the add screen with num set to two, and the post that follows goes
        // under the head comment.
        assertEquals("two", add.getIntent().getStringExtra("num"));
        ((EditText) add.findViewById(R.id.bar_edit_text)).setText("再回一条");
        add.findViewById(R.id.bar_btn_send).performClick();
        await(add::isFinishing);
        // The parent is the head, not one of its replies.
        assertEquals(head.id, app.lastComment().parentId);
        assertEquals(viewpoint.id, app.lastComment().contentId);
    }

    /**
     * Like ContentStandIn.click, but also requires the started screen to be the emoji comment
     * screen, and opens it.
     */
    private EmojiView_two_Activity link(Activity reader, WebView web, String url) {
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        return app.openNext(reader, EmojiView_two_Activity.class);
    }

    /**
     * Types, sends, waits for the screen to finish, then expects the net type flag to be 1; the
     * rule sets it back to 0 after each test.
     */
    private static void send(EmojiView_two_Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.bar_edit_text)).setText(text);
        screen.findViewById(R.id.bar_btn_send).performClick();
        await(screen::isFinishing);
        assertEquals(1, UserUtils.getNettype());
    }

    private static void scrollToBottom(Activity activity) {
        // Advances the main looper by a second first, so pending loads and layout settle before
        // sizes are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NestedScrollView scroll = activity.findViewById(R.id.nestedScrollView);
        // The scroll range is the child's height minus the viewport's; it must be positive, or
        // there is nothing to scroll to.
        int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
        assertTrue(bottom > 0);
        // Jumping to the top first makes the move to the bottom a real change of position, even if
        // the view already sat at the bottom.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, bottom);
        ShadowLooper.idleMainLooper();
    }

    /** A teacher, the other party of the comments. */
    private State.User other() {
        // Read from the state on each call, always the teacher at index 1.
        return app.teacher(1);
    }
}
