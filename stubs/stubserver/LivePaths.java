// Stand-in for the app's backend (TopMaster API server): live posts, their comments and followers.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.obj;

/**
 * Live posts (contents of type "5"): details with the user's follow, the comments paged
 * (comment/query), pinned posts (liveTop), a teacher's new or edited live (content add without a
 * type, content modify not of type topic), updates pushed to followers (comment add with isPush)
 * and following a live (subscribe type content). The list of a teacher's lives is HomePaths'
 * queryContent.
 */
public class LivePaths {

    static void register(Map<String, Handler> routes) {
        routes.put("api/comment/query", LivePaths::comments);
        routes.put("api/content/liveTop", LivePaths::liveTop);
        QuestionPaths.chain(routes, "api/content/details", (r, s) -> "live".equals(r.param("type")), LivePaths::details);
        QuestionPaths.chain(routes, "api/content/add", (r, s) -> r.param("type") == null, LivePaths::add);
        QuestionPaths.chain(routes, "api/content/modify",
                (r, s) -> live(s, r.param("id")) != null && !"topic".equals(r.param("type")), LivePaths::modify);
        QuestionPaths.chain(routes, "api/comment/add", (r, s) -> r.param("isPush") != null, LivePaths::addUpdate);
        QuestionPaths.chain(routes, "api/subscribe/index", (r, s) -> "content".equals(r.param("type")), LivePaths::follow);
        QuestionPaths.chain(routes, "api/subscribe/remove", (r, s) -> "content".equals(r.param("type")), LivePaths::unfollow);
    }

    /** Seed: the first live post is pinned and has two updates by its teacher, a user's comment and a reply. */
    static void seed(State state) {
        State.Content live = state.contents.get(0);
        live.top = true;
        State.User demo = state.userByLoginName("13800000000");
        long now = System.currentTimeMillis();
        State.Comment first = seedComment(state, live, live.authorId, null, "九点半开盘，先看券商能否放量。", now - 40 * 60 * 1000L);
        seedComment(state, live, live.authorId, null, "券商放量上攻，持股者可继续持有。", now - 20 * 60 * 1000L);
        seedComment(state, live, demo.id, first.id, "老师，券商还能追吗？", now - 30 * 60 * 1000L);
    }

    private static State.Comment seedComment(State state, State.Content live, String userId, String parentId, String text, long time) {
        State.Comment comment = new State.Comment();
        comment.id = state.newId();
        comment.contentId = live.id;
        comment.parentId = parentId;
        comment.userId = userId;
        comment.content = text;
        comment.time = new Date(time);
        state.comments.add(comment);
        if (parentId == null) {
            live.commentNum++;
        }
        return comment;
    }

    /** The live post with that id, or null. */
    static State.Content live(State state, String id) {
        State.Content content = ContentPaths.content(state, id);
        return content != null && "5".equals(content.type) ? content : null;
    }

    /**
     * GET id, type=live: the live as a one-row list, counted as a view; isSubscribe/subscribeNum
     * tell its followers.
     */
    static Reply details(Request request, State state) {
        State.Content live = live(state, request.param("id"));
        if (live == null) {
            return Reply.error(1, "直播不存在");
        }
        live.hit++;
        State.User user = state.sessionUser(request);
        Map<String, Object> row = HomePaths.contentRow(live, user, state);
        row.put("isSubscribe", user != null && live.subscribers.contains(user.id) ? "1" : null);
        row.put("subscribeNum", String.valueOf(live.subscribers.size()));
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** The top-level comments of a content, newest first. */
    static List<State.Comment> topComments(State state, String contentId) {
        List<State.Comment> list = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (contentId.equals(comment.contentId) && comment.parentId == null) {
                list.add(comment);
            }
        }
        Collections.sort(list, (a, b) -> b.time.compareTo(a.time));
        return list;
    }

    /** GET contentId, type=comment[, page]: a page of top-level comments, each followed by its replies. */
    static Reply comments(Request request, State state) {
        State.Content content = ContentPaths.content(state, request.param("contentId"));
        if (content == null) {
            return Reply.error(1, "内容不存在");
        }
        State.User user = state.sessionUser(request);
        List<Object> rows = new ArrayList<>();
        for (State.Comment comment : HomePaths.page(topComments(state, content.id), request.intParam("page", 0), HomePaths.PAGE_SIZE)) {
            rows.add(commentRow(comment, user, state));
            for (State.Comment reply : ContentPaths.replies(state, comment)) {
                rows.add(commentRow(reply, user, state));
            }
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    static Map<String, Object> commentRow(State.Comment comment, State.User user, State state) {
        State.User from = state.users.get(comment.userId);
        return obj("id", comment.id,
                "content", comment.content,
                "parentId", comment.parentId == null ? "0" : comment.parentId,
                "contentId", comment.contentId,
                "userId", comment.userId,
                "userName", from == null ? "" : from.nickName,
                "userIcon", from == null ? "" : from.icon,
                "authorIsTeacher", from != null && "3".equals(from.role) ? "1" : null,
                "isLike", user != null && comment.likedBy.contains(user.id) ? "1" : "0",
                "likeNum", String.valueOf(comment.likedBy.size()),
                "commentNum", String.valueOf(ContentPaths.replies(state, comment).size()),
                "hit", String.valueOf(ContentPaths.content(state, comment.contentId).hit),
                "time", State.time(comment.time),
                "images", ContentPaths.images(comment.images));
    }

    /** The first three comments of a content as a feed row's "comment" list ({id, nickName, content}). */
    static List<Object> firstComments(State.Content content, State state) {
        List<Object> list = new ArrayList<>();
        List<State.Comment> top = topComments(state, content.id);
        for (State.Comment comment : top.subList(0, Math.min(3, top.size()))) {
            State.User from = state.users.get(comment.userId);
            list.add(obj("id", comment.id, "nickName", from == null ? "" : from.nickName, "content", comment.content));
        }
        return list;
    }

    /** Whether the user has a paid order for the content. */
    static boolean bought(State.User user, State.Content content, State state) {
        for (State.Order order : user == null ? new ArrayList<State.Order>() : PayPaths.paidOrders(user, state)) {
            if ("1".equals(order.kind) && content.id.equals(order.contentId)) {
                return true;
            }
        }
        return false;
    }

    /** GET teacherId: the teacher's pinned live posts, newest first. */
    static Reply liveTop(Request request, State state) {
        String teacherId = request.param("teacherId");
        List<State.Content> list = new ArrayList<>();
        for (State.Content content : state.contents) {
            if (content.top && "5".equals(content.type) && content.authorId.equals(teacherId)) {
                list.add(content);
            }
        }
        return HomePaths.contentList(list, 0, Math.max(1, list.size()), request, state);
    }

    /** The checks of a live's title, content and price; null when they pass. */
    static Reply checkLive(Request request) {
        if (request.param("content") == null || request.param("content").trim().isEmpty()) {
            return Reply.error(1, "内容不能为空");
        }
        String price = request.param("price") == null ? "" : request.param("price").trim();
        try {
            if (!price.isEmpty() && new BigDecimal(price).signum() < 0) {
                return Reply.error(1, "价格不能为负");
            }
        } catch (NumberFormatException e) {
            return Reply.error(1, "价格格式不正确");
        }
        return null;
    }

    static void setLive(State.Content live, Request request) {
        String price = request.param("price") == null ? "" : request.param("price").trim();
        live.title = request.param("title") == null ? "" : request.param("title").trim();
        live.content = request.param("content");
        String text = live.content.trim();
        live.summary = text.length() > 100 ? text.substring(0, 100) : text;
        live.price = price.isEmpty() ? "0" : new BigDecimal(price).stripTrailingZeros().toPlainString();
    }

    /** POST content, title, price (no type): a teacher opens a new live, its text its first update; answers its id. */
    static Reply add(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        if (!"3".equals(user.role)) {
            return Reply.error(1, "只有老师可以发布直播");
        }
        Reply refused = checkLive(request);
        if (refused != null) {
            return refused;
        }
        State.Content live = new State.Content();
        live.id = state.newId();
        live.type = "5";
        live.authorId = user.id;
        live.time = new Date();
        setLive(live, request);
        state.contents.add(live);
        seedComment(state, live, user.id, null, live.content, live.time.getTime());
        return Reply.ok(obj("error", 0, "message", "发布成功", "id", live.id));
    }

    /** POST id, content, title, price: the teacher edits a live; answers its id. */
    static Reply modify(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        State.Content live = live(state, request.param("id"));
        if (!user.id.equals(live.authorId)) {
            return Reply.error(1, "只能修改自己发布的内容");
        }
        Reply refused = checkLive(request);
        if (refused != null) {
            return refused;
        }
        setLive(live, request);
        return Reply.ok(obj("error", 0, "message", "修改成功", "id", live.id));
    }

    /**
     * POST contentId, content, isPush: the teacher's update to a live (a top-level comment); with
     * isPush "1" its followers get a notice that opens the live.
     */
    static Reply addUpdate(Request request, State state) {
        State.User user = state.sessionUser(request);
        State.Content live = live(state, request.param("contentId"));
        boolean push = "1".equals(request.param("isPush"));
        if (user != null && push && (live == null || !user.id.equals(live.authorId))) {
            return Reply.error(1, "只有直播的老师可以推送");
        }
        Reply reply = ContentPaths.addComment(request, state);
        if (push && Integer.valueOf(0).equals(((Map<?, ?>) reply.body).get("error"))) {
            State.Notice notice = new State.Notice();
            notice.id = state.newId();
            notice.title = user.nickName + "更新了直播：" + (live.title == null || live.title.isEmpty() ? live.summary : live.title);
            notice.type = "5";
            notice.teacherId = user.id;
            notice.contentId = live.id;
            notice.time = new Date();
            state.notices.add(notice);
        }
        return reply;
    }

    /** GET contentId, type=content: the user follows the live. */
    static Reply follow(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        State.Content live = live(state, request.param("contentId"));
        if (live == null) {
            return Reply.error(1, "直播不存在");
        }
        if (!live.subscribers.add(user.id)) {
            return Reply.error(1, "已经关注过该直播");
        }
        return Reply.ok(obj("error", 0, "message", "关注成功"));
    }

    /** GET contentId, type=content: the user stops following the live. */
    static Reply unfollow(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        State.Content live = live(state, request.param("contentId"));
        if (live == null || !live.subscribers.remove(user.id)) {
            return Reply.error(1, "还没有关注该直播");
        }
        return Reply.ok(obj("error", 0, "message", "已取消关注"));
    }
}
