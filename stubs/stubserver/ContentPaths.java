// Stand-in for the app's backend (TopMaster API server): contents, comments, likes, collections and shares.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.obj;

/**
 * Collections (isCollect, collect, cancel), share titles and shared links, likes of contents and
 * comments, comments and replies (add, mine, huifu, details, detailsShow), topics (content add and
 * modify), content details and pictures (addImg).
 */
public class ContentPaths {

    /** Page size of revertTwoDetails; RevertDetailsActivity asks for the next page at 20 rows. */
    static final int THREAD_PAGE_SIZE = 20;

    static void register(Map<String, Handler> routes) {
        routes.put("api/mine/isCollect", ContentPaths::isCollect);
        routes.put("api/mine/collect", ContentPaths::collect);
        routes.put("api/mine/cancel", ContentPaths::cancelCollect);
        routes.put("api/search/share", ContentPaths::shareTitle);
        routes.put("api/mine/share", ContentPaths::share);
        routes.put("api/social/like", ContentPaths::like);
        routes.put("api/social/unLike", ContentPaths::unLike);
        routes.put("api/comment/add", ContentPaths::addComment);
        routes.put("api/mine/comment", ContentPaths::mineComments);
        routes.put("api/mine/huifu", ContentPaths::myReplies);
        routes.put("api/mine/details", ContentPaths::replyHead);
        routes.put("api/mine/detailsShow", ContentPaths::replyThread);
        routes.put("api/content/add", ContentPaths::addContent);
        routes.put("api/content/modify", ContentPaths::modifyContent);
        routes.put("api/content/details", ContentPaths::contentDetails);
        routes.put("api/file/addImg", ContentPaths::addImages);
        QuestionPaths.chain(routes, "api/pay/aliSign", (r, s) -> content(s, r.param("contentId")) != null, ContentPaths::aliSign);
        QuestionPaths.chain(routes, "api/wxpay/wxsign", (r, s) -> content(s, r.param("contentId")) != null, ContentPaths::wxSign);
    }

    /** Stored picture names as the app's image maps ({thumb, imageUrl}). */
    static List<Object> images(List<String> names) {
        List<Object> list = new ArrayList<>();
        for (String name : names) {
            list.add(obj("thumb", name, "imageUrl", name));
        }
        return list;
    }

    static State.Content content(State state, String id) {
        for (State.Content content : state.contents) {
            if (content.id.equals(id)) {
                return content;
            }
        }
        return null;
    }

    static State.Comment comment(State state, String id) {
        for (State.Comment comment : state.comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        return null;
    }

    static List<State.Comment> replies(State state, State.Comment parent) {
        List<State.Comment> list = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (parent.id.equals(comment.parentId)) {
                list.add(comment);
            }
        }
        return list;
    }

    /** GET contentId: message "1" when the user has collected it, else "0". */
    static Reply isCollect(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        return Reply.ok(obj("error", 0, "message", user.collections.contains(request.param("contentId")) ? "1" : "0"));
    }

    /** GET contentId: collects the content. */
    static Reply collect(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        String id = request.param("contentId");
        if (content(state, id) == null) {
            return Reply.error(1, "内容不存在");
        }
        if (!user.collections.add(id)) {
            return Reply.error(1, "已经收藏过了");
        }
        return Reply.ok(obj("error", 0, "message", "收藏成功"));
    }

    /** GET contentId: takes the content out of the user's collection. */
    static Reply cancelCollect(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        if (!user.collections.remove(request.param("contentId"))) {
            return Reply.error(1, "尚未收藏");
        }
        return Reply.ok(obj("error", 0, "message", "已取消收藏"));
    }

    /** GET id: the title and summary a share of that content shows. */
    static Reply shareTitle(Request request, State state) {
        State.Content content = content(state, request.param("id"));
        if (content == null) {
            return Reply.error(1, "内容不存在");
        }
        return Reply.ok(obj("error", 0, "title", content.title, "content", content.summary));
    }

    /** POST url: records a link the user shared. */
    static Reply share(Request request, State state) {
        String url = request.param("url");
        if (url == null || url.isEmpty()) {
            return Reply.error(1, "分享地址为空");
        }
        state.sharedUrls.add(url);
        return Reply.ok(obj("error", 0, "message", "分享成功"));
    }

    /** The liked-by set of a content (type "content") or a comment (type "comment"), or null. */
    static java.util.Set<String> likes(Request request, State state) {
        String id = request.param("id");
        if ("comment".equals(request.param("type"))) {
            State.Comment comment = comment(state, id);
            return comment == null ? null : comment.likedBy;
        }
        State.Content content = content(state, id);
        return content == null ? null : content.likedBy;
    }

    /** GET id, type (content|comment): one like per user. */
    static Reply like(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        java.util.Set<String> likedBy = likes(request, state);
        if (likedBy == null) {
            return Reply.error(1, "内容不存在");
        }
        if (!likedBy.add(user.id)) {
            return Reply.error(1, "已经点过赞了");
        }
        return Reply.ok(obj("error", 0, "message", "点赞成功", "num", String.valueOf(likedBy.size())));
    }

    /** GET id, type: takes the user's like back. */
    static Reply unLike(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        java.util.Set<String> likedBy = likes(request, state);
        if (likedBy == null) {
            return Reply.error(1, "内容不存在");
        }
        if (!likedBy.remove(user.id)) {
            return Reply.error(1, "还没有点过赞");
        }
        return Reply.ok(obj("error", 0, "message", "已取消点赞", "num", String.valueOf(likedBy.size())));
    }

    /**
     * POST content and contentId (a comment on a content) or parentId (a reply to that comment;
     * parentId "0" or empty means none), comUser (the user answered). Answers the new id.
     */
    static Reply addComment(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        String text = request.param("content");
        if (text == null || text.trim().isEmpty()) {
            return Reply.error(1, "内容不能为空");
        }
        String parentId = request.param("parentId");
        State.Comment comment = new State.Comment();
        if (parentId != null && !parentId.isEmpty() && !"0".equals(parentId)) {
            State.Comment parent = comment(state, parentId);
            if (parent == null) {
                return Reply.error(1, "评论不存在");
            }
            comment.parentId = parent.id;
            comment.contentId = parent.contentId;
            comment.comUser = request.param("comUser") != null ? request.param("comUser") : parent.userId;
        } else {
            State.Content content = content(state, request.param("contentId"));
            if (content == null) {
                return Reply.error(1, "内容不存在");
            }
            comment.contentId = content.id;
            content.commentNum++;
        }
        comment.id = state.newId();
        comment.userId = user.id;
        comment.content = text;
        comment.time = new Date();
        state.comments.add(comment);
        return Reply.ok(obj("error", 0, "message", "评论成功", "id", comment.id));
    }

    /** GET page: the user's comments and replies, newest first, with the content they belong to. */
    static Reply mineComments(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        List<State.Comment> mine = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (user.id.equals(comment.userId)) {
                mine.add(comment);
            }
        }
        Collections.sort(mine, (a, b) -> b.time.compareTo(a.time));
        List<Object> rows = new ArrayList<>();
        for (State.Comment comment : HomePaths.page(mine, request.intParam("page", 0), HomePaths.PAGE_SIZE)) {
            State.Content content = content(state, comment.contentId);
            State.User author = content == null ? null : state.users.get(content.authorId);
            rows.add(obj("id", comment.contentId,
                    "type", content == null ? null : content.type,
                    "title", content == null ? "" : content.title,
                    "content", comment.content,
                    "time", State.time(comment.time),
                    "teacherId", author != null && "3".equals(author.role) ? author.id : null,
                    "userId", author == null ? null : author.id,
                    "authorName", author == null ? "" : author.nickName,
                    "nickName", user.nickName,
                    "favicon", user.icon));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET page: the user's comments that others answered, newest first, each with its replies. */
    static Reply myReplies(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        List<State.Comment> answered = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (user.id.equals(comment.userId) && !replies(state, comment).isEmpty()) {
                answered.add(comment);
            }
        }
        Collections.sort(answered, (a, b) -> b.time.compareTo(a.time));
        List<Object> rows = new ArrayList<>();
        for (State.Comment comment : HomePaths.page(answered, request.intParam("page", 0), HomePaths.PAGE_SIZE)) {
            State.Content content = content(state, comment.contentId);
            List<Object> answers = new ArrayList<>();
            for (State.Comment reply : replies(state, comment)) {
                State.User from = state.users.get(reply.userId);
                State.User to = state.users.get(reply.comUser);
                answers.add(obj("nickName", from == null ? "" : from.nickName,
                        "content", reply.content,
                        "comName", to == null ? null : to.nickName,
                        "teacherId", teacherId(from),
                        "teacherIdTwo", teacherId(to)));
            }
            rows.add(obj("id", comment.id,
                    "type", content == null ? null : content.type,
                    "contentId", comment.contentId,
                    "teacherId", content == null ? null : teacherId(state.users.get(content.authorId)),
                    "nickName", user.nickName,
                    "favicon", user.icon,
                    "time", State.time(comment.time),
                    "content", comment.content,
                    "comment", answers));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    static String teacherId(State.User user) {
        return user != null && "3".equals(user.role) ? user.id : null;
    }

    static Map<String, Object> threadRow(State state, State.Comment comment) {
        State.User from = state.users.get(comment.userId);
        return obj("id", comment.id,
                "num", String.valueOf(replies(state, comment).size()),
                "likeNum", String.valueOf(comment.likedBy.size()),
                "content", comment.content,
                "favicon", from == null ? "" : from.icon,
                "time", State.time(comment.time),
                "nickName", from == null ? "" : from.nickName,
                "teacherId", teacherId(from));
    }

    /** GET id: the comment at the head of a reply thread, with its reply and like counts. */
    static Reply replyHead(Request request, State state) {
        State.Comment comment = comment(state, request.param("id"));
        if (comment == null) {
            return Reply.error(1, "评论不存在");
        }
        List<Object> rows = new ArrayList<>();
        rows.add(threadRow(state, comment));
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET id, page: the replies to a comment, oldest first, twenty a page. */
    static Reply replyThread(Request request, State state) {
        State.Comment comment = comment(state, request.param("id"));
        if (comment == null) {
            return Reply.error(1, "评论不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (State.Comment reply : HomePaths.page(replies(state, comment), request.intParam("page", 0), THREAD_PAGE_SIZE)) {
            rows.add(threadRow(state, reply));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** POST type=topic, title, content: a new topic (content type "1") by the user; answers its id. */
    static Reply addContent(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        if ("operation".equals(request.param("type"))) {
            return OperationPaths.addOperation(request, state);
        }
        if (!"topic".equals(request.param("type"))) {
            return Reply.error(1, "不支持的内容类型: " + request.param("type"));
        }
        Reply refused = checkTopic(request);
        if (refused != null) {
            return refused;
        }
        State.Content content = new State.Content();
        content.id = state.newId();
        content.type = "1";
        content.authorId = user.id;
        content.time = new Date();
        setTopic(content, request);
        state.contents.add(content);
        return Reply.ok(obj("error", 0, "message", "发布成功", "id", content.id));
    }

    /** POST id, title, content: the author edits a topic (no other content); answers its id. */
    static Reply modifyContent(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        State.Content content = content(state, request.param("id"));
        if (content == null) {
            return Reply.error(1, "内容不存在");
        }
        if (!user.id.equals(content.authorId)) {
            return Reply.error(1, "只能修改自己发布的内容");
        }
        if (!"1".equals(content.type)) {
            return Reply.error(1, "只能修改话题");
        }
        Reply refused = checkTopic(request);
        if (refused != null) {
            return refused;
        }
        setTopic(content, request);
        return Reply.ok(obj("error", 0, "message", "修改成功", "id", content.id));
    }

    static Reply checkTopic(Request request) {
        if (request.param("title") == null || request.param("title").trim().isEmpty()) {
            return Reply.error(1, "标题不能为空");
        }
        if (request.param("content") == null || request.param("content").trim().isEmpty()) {
            return Reply.error(1, "内容不能为空");
        }
        return null;
    }

    static void setTopic(State.Content content, Request request) {
        content.title = request.param("title").trim();
        content.content = request.param("content");
        String text = content.content.trim();
        content.summary = text.length() > 100 ? text.substring(0, 100) : text;
    }

    /** POST contentId: an Alipay order for reading a priced content (an unpaid order, kind "1"). */
    static Reply aliSign(Request request, State state) {
        return payToRead(request, state, "aliPay");
    }

    /** GET contentId: the same as a WeChat order. */
    static Reply wxSign(Request request, State state) {
        return payToRead(request, state, "wxPay");
    }

    static Reply payToRead(Request request, State state, String payTool) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        State.Content content = content(state, request.param("contentId"));
        java.math.BigDecimal fee = PayPaths.amount(content.price);
        if (fee == null) {
            return Reply.error(1, "该内容免费");
        }
        State.Order order = PayPaths.order(state, user, "1", fee, payTool);
        order.contentId = content.id;
        order.teacherId = content.authorId;
        return PayPaths.signed(order, content.title, request);
    }

    /** GET id, type: one content as a one-row list, counted as a view. */
    static Reply contentDetails(Request request, State state) {
        State.Content content = content(state, request.param("id"));
        if (content == null) {
            return Reply.error(1, "内容不存在");
        }
        content.hit++;
        List<Object> rows = new ArrayList<>();
        rows.add(HomePaths.contentRow(content, state.sessionUser(request), state));
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** POST multipart (img0, img1, ...) with id and type (content|comment|answer): stores the pictures' names. */
    static Reply addImages(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        if ("contract".equals(request.param("type"))) {
            return OperationPaths.signatureImage(request, state);
        }
        String id = request.param("id");
        List<String> images;
        if ("comment".equals(request.param("type"))) {
            State.Comment comment = comment(state, id);
            images = comment == null ? null : comment.images;
        } else {
            State.Content content = content(state, id);
            images = content == null ? null : content.images;
        }
        if (images == null) {
            return Reply.error(1, "内容不存在");
        }
        for (String file : request.files) {
            images.add("upload/img/" + id + "_" + images.size() + "_" + file);
        }
        return Reply.ok(obj("error", 0, "message", "上传成功", "id", id));
    }
}
