/*
 * Exercises content screens against server State through the ContentStandIn rule.
 * MyContentActivity opens with a "type" extra, and its RecyclerView is driven by scrolling and by
 * clicks on rows and row buttons. Assertions read the adapter's rows, toasts, started Intents and
 * the changed State. login() can subscribe the demo user to teacher 0, and contentList() opens a
 * list and idles the looper. submit() moves the clock two seconds before each click, so
 * consecutive submits land at distinct times.
 */
package com.zaltetor.topmaster.ui.content;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.comment.CommentAddView;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.MyContentActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.topic.AddTopicActivity;
import com.zaltetor.topmaster.ui.topic.TopicDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static com.zaltetor.topmaster.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Content lists (MyContentActivity with ContentFragment), their 写评论 screen of a row, liking a
 * post, a teacher's topics from the user centre (MyContentActivity
 * "teacherTopic": TeacherTopicFragmentBase, AddTopicActivity), topic pictures full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    /**
     * Every test reaches login, activities and the server State through this rule.
     */
    @Rule
    public ContentStandIn app = new ContentStandIn();

    /**
     * After subscribing to teacher 0, the "live" list shows only that teacher's posts: ten on the
     * first page, one more after a scroll at the end, and a row tap opens the reader on that post.
     */
    @Test
    public void subscribedLiveListPagesAndOpensThePost() {
        State.User teacher = login(true);
        for (int i = 0; i < 9; i++) {
            app.addContent("5", "直播" + i, teacher.id, 60 * 24 * 30);
        }
        RecyclerView list = contentList("live");
        // The first page holds ten rows.
        await(() -> list.getAdapter().getItemCount() == 10);
        NewContentBean.RowsBean first = rows(list).get(0);
        assertEquals(teacher.id, first.getAuthorId());

        // Scrolling at the last row asks for page 1: the eleventh post of the teacher.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        list.smoothScrollBy(0, 1);
        await(() -> list.getAdapter().getItemCount() == 11);
        // Only one more row arrives, so the no-more-data toast shows.
        assertEquals("数据加载完毕", ShadowToast.getTextOfLatestToast());
        for (NewContentBean.RowsBean row : rows(list)) {
            assertEquals(teacher.id, row.getAuthorId());
        }

        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Tapping row 0 starts NewsReaderActivity with liveId and a oneLive url for type 5.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent reader = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(NewsReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(first.getId(), reader.getStringExtra("liveId"));
        assertTrue(reader.getStringExtra("url").endsWith("oneLive?contentId=" + first.getId() + "&type=5"));
    }

    /**
     * Logged out, the like button opens the login screen. Logged in, the first like shows count 1
     * and adds one likedBy entry. A second like only shows a toast and leaves likedBy at one.
     */
    @Test
    public void likeCountsFollowAndSecondLikeIsRefused() {
        RecyclerView loggedOut = contentList("allLive");
        await(() -> loggedOut.getAdapter().getItemCount() > 0);
        loggedOut.getLayoutManager().findViewByPosition(0).findViewById(R.id.lin_Like).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf((android.app.Activity) loggedOut.getContext())
                .getNextStartedActivity().getComponent().getClassName());

        login(false);
        RecyclerView list = contentList("allLive");
        await(() -> list.getAdapter().getItemCount() > 0);
        String id = rows(list).get(0).getId();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.lin_Like).performClick();
        await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idling lets the adapter rebind row 0 before its count is read.
        ShadowLooper.idleMainLooper();
        assertEquals("1", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.like)).getText().toString());
        assertEquals(1, app.content(id).likedBy.size());

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.lin_Like).performClick();
        // Checked without await: the refusal toast is already shown when performClick returns.
        assertEquals("已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.content(id).likedBy.size());
    }

    /**
     * Sending with empty text is refused with a toast. Text plus one picked photo then posts a
     * comment on the row's content with one image, and the screen finishes.
     */
    @Test
    public void rowCommentScreenRefusesEmptyTextAndPostsWithPhotos() throws Exception {
        login(false);
        RecyclerView list = contentList("allLive");
        await(() -> list.getAdapter().getItemCount() > 0);
        String id = rows(list).get(0).getId();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_comment_add).performClick();
        Intent next = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(CommentAddView.class.getName(), next.getComponent().getClassName());
        CommentAddView add = app.open(CommentAddView.class, next);

        add.findViewById(R.id.send).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_text)).setText("看好券商");
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        RecyclerView grid = add.findViewById(R.id.image_text_photo);
        ShadowLooper.idleMainLooper();
        // The first grid cell opens the picker; its result is fed back with the path list under
        // select_result.
        grid.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent picker = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", photos));
        add.findViewById(R.id.send).performClick();
        // The screen finishes only after the post succeeds, so the last comment is read after this
        // wait.
        await(add::isFinishing);
        State.Comment comment = app.lastComment();
        assertEquals(id, comment.contentId);
        assertEquals("看好券商", comment.content);
        assertEquals(1, comment.images.size());
    }

    /**
     * Logging in with this number makes my_topic visible in the user centre. The add screen checks
     * the title before the content, and a saved topic is type "1" by this teacher.
     */
    @Test
    public void teacherAddsATopicFromTheUserCentreAndEditsIt() {
        State.User teacher = app.login("13900000001");
        HomeActivity home = app.userCentre();
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_topic).getVisibility());
        home.findViewById(R.id.my_topic).performClick();
        ActivityController<MyContentActivity> list = app.controller(MyContentActivity.class,
                shadowOf(home).getNextStartedActivity());
        MyContentActivity host = list.get();
        host.findViewById(R.id.submitText).performClick();
        AddTopicActivity add = app.openNext(host, AddTopicActivity.class);
        submit(add);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_teacher_liveTitle)).setText("我的话题");
        submit(add);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_text)).setText("今天聊聊券商");
        submit(add);
        await(add::isFinishing);
        State.Content topic = app.lastContent();
        assertEquals("1", topic.type);
        assertEquals(teacher.id, topic.authorId);
        assertEquals("我的话题", topic.title);

        // Back on the list the new topic heads it; a row opens the editor with its id as a number.
        list.pause().resume();
        RecyclerView rows = host.findViewById(R.id.recyclerView_live);
        await(() -> rows.getAdapter().getItemCount() > 1 && topic.id.equals(rows(rows).get(0).getId()));
        ShadowLooper.idleMainLooper();
        // The next row is another teacher's post: the server refuses the edit and the editor stays.
        rows.getLayoutManager().findViewByPosition(1).performClick();
        AddTopicActivity refused = fill(app.openNext(host, AddTopicActivity.class), "改过的话题", "改过的内容");
        await(() -> "只能修改自己发布的内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());

        rows.getLayoutManager().findViewByPosition(0).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        // The editor receives the topic id as an int extra, parsed from State's string id.
        assertEquals(Integer.parseInt(topic.id), edit.getIntExtra("id", 0));
        AddTopicActivity editor = fill(app.open(AddTopicActivity.class, edit), "改过的话题", "改过的内容");
        await(editor::isFinishing);
        // The edit changes the same State.Content in place: lastContent is still this topic, now
        // with the new title and content.
        assertEquals(topic, app.lastContent());
        assertEquals("改过的话题", topic.title);
        assertEquals("改过的内容", topic.content);
    }

    @Test
    public void topicPicturesOpenFullScreen() {
        State.User user = login(false);
        State.Content topic = app.addContent("1", "带图的话题", user.id, 0);
        synchronized (app.state()) {
            topic.images.add("upload/img/a.png");
            topic.images.add("upload/img/b.png");
        }
        TopicDetailsActivity details = app.open(TopicDetailsActivity.class,
                new Intent().putExtra("id", topic.id).putExtra("type", "topic"));
        RecyclerView pictures = details.findViewById(R.id.topic_pictures);
        // Waits until the adapter exists and both pictures are laid out as children.
        await(() -> pictures.getAdapter() != null && pictures.getChildCount() == 2);
        pictures.getChildAt(1).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(PreviewImagePagerActivity.class.getName(), next.getComponent().getClassName());

        PreviewImagePagerActivity preview = app.open(PreviewImagePagerActivity.class, next);
        TextView position = preview.findViewById(R.id.image_position);
        assertEquals("2/2", position.getText().toString());
        ViewPager pager = preview.findViewById(R.id.image_viewpager);
        pager.setCurrentItem(0);
        assertEquals("1/2", position.getText().toString());
        // Idling lets the pager create its page views before a child is read.
        ShadowLooper.idleMainLooper();
        pager.getChildAt(0).findViewById(R.id.photoView).performClick();
        assertTrue(preview.isFinishing());
    }

    private RecyclerView contentList(String type) {
        MyContentActivity activity = app.open(MyContentActivity.class, new Intent().putExtra("type", type));
        // Idling runs the list's first load and layout before the view is returned.
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.recyclerView_live);
    }

    private static List<NewContentBean.RowsBean> rows(RecyclerView list) {
        // Reads the adapter's lists field directly, so callers see the rows as the adapter holds
        // them.
        return ((ContentAdapter) list.getAdapter()).lists;
    }

    private static AddTopicActivity fill(AddTopicActivity activity, String title, String text) {
        ((EditText) activity.findViewById(R.id.edit_teacher_liveTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.edit_text)).setText(text);
        submit(activity);
        return activity;
    }

    private static void submit(AddTopicActivity activity) {
        // The clock moves 2 seconds before each click, so repeated submits happen at later times
        // than the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.submitText).performClick();
        // Runs the work the click posted before the caller checks toasts or State.
        ShadowLooper.idleMainLooper();
    }

    private static String photo(String name) throws Exception {
        // Writes four bytes to a file in the app cache and returns its absolute path, which is
        // handed back as the picker result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return file.getAbsolutePath();
    }

    /** The demo user logs in; with subscribe, follows the first teacher first and returns that teacher. */
    private State.User login(boolean subscribe) {
        State.User user = app.login();
        State.User teacher = app.teacher(0);
        if (subscribe) {
            synchronized (app.state()) {
                user.subscriptions.add(teacher.id);
            }
        }
        // With subscribe the teacher is returned, otherwise the logged-in user.
        return subscribe ? teacher : user;
    }
}
