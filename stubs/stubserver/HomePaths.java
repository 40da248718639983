// Stand-in for the app's backend (TopMaster API server): what the home screen asks for at start.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.obj;

/**
 * getselectdata, getTeacherRemarkhome, gethotContent (also the topic lists), queryContent
 * (type live), getSubScribeRemark, getunreadmessage and getUpdate.
 */
public class HomePaths {

    static final int PAGE_SIZE = 10;

    static void register(Map<String, Handler> routes) {
        routes.put("api/search/notice", HomePaths::notices);
        routes.put("api/user/teacherPai", HomePaths::teacherRank);
        routes.put("api/content/fineLive", HomePaths::fineLive);
        routes.put("api/content/query", HomePaths::queryContent);
        routes.put("api/user/myTeacher", HomePaths::myTeachers);
        routes.put("api/message/message", HomePaths::unreadMessages);
        routes.put("api/update/getCurrentVersion", HomePaths::currentVersion);
        routes.put("download/topmaster.apk", HomePaths::updatePackage);
    }

    /** GET [teacherId]: the newest notices (at most five) as "message": [{id,title,type,teacherId}]. */
    static Reply notices(Request request, State state) {
        String teacherId = request.param("teacherId");
        List<State.Notice> list = new ArrayList<>();
        for (State.Notice notice : state.notices) {
            if (teacherId == null || teacherId.equals(notice.teacherId)) {
                list.add(notice);
            }
        }
        Collections.sort(list, (a, b) -> b.time.compareTo(a.time));
        List<Object> message = new ArrayList<>();
        for (State.Notice notice : list.subList(0, Math.min(5, list.size()))) {
            message.add(obj("id", notice.contentId != null ? notice.contentId : notice.id,
                    "title", notice.title, "type", notice.type, "teacherId", notice.teacherId));
        }
        return Reply.ok(obj("error", 0, "message", message));
    }

    /** GET: all teachers by heat, highest first. */
    static Reply teacherRank(Request request, State state) {
        List<State.User> teachers = state.teachers();
        Collections.sort(teachers, (a, b) -> state.heat(b) - state.heat(a));
        return teacherList(teachers, state.sessionUser(request), state);
    }

    /** GET page: the user's subscribed teachers; an empty list when logged out. */
    static Reply myTeachers(Request request, State state) {
        State.User user = state.sessionUser(request);
        List<State.User> teachers = new ArrayList<>();
        if (user != null) {
            for (String id : user.subscriptions) {
                State.User teacher = state.users.get(id);
                if (teacher != null) {
                    teachers.add(teacher);
                }
            }
        }
        return teacherList(page(teachers, request.intParam("page", 0), PAGE_SIZE), user, state);
    }

    /** GET page: 精选 live posts and the topics, newest first. */
    static Reply fineLive(Request request, State state) {
        List<State.Content> list = new ArrayList<>();
        for (State.Content content : state.contents) {
            if (content.fine && "5".equals(content.type) || "1".equals(content.type)) {
                list.add(content);
            }
        }
        return contentList(list, request.intParam("page", 0), PAGE_SIZE, request, state);
    }

    /** GET type=live, page[, pageSize, authorId, subscriberId]: live posts, newest first. */
    static Reply queryContent(Request request, State state) {
        String type = request.param("type");
        if ("question".equals(type)) {
            return QuestionPaths.query(request, state);
        }
        if (!"live".equals(type)) {
            return Reply.error(1, "不支持的内容类型: " + type);
        }
        String authorId = request.param("authorId");
        String subscriberId = request.param("subscriberId");
        State.User subscriber = subscriberId == null ? null                 // the app sends the login name
                : state.users.containsKey(subscriberId) ? state.users.get(subscriberId) : state.userByLoginName(subscriberId);
        List<State.Content> list = new ArrayList<>();
        for (State.Content content : state.contents) {
            if ("5".equals(content.type) && (authorId == null || authorId.equals(content.authorId))
                    && (subscriberId == null || subscriber != null && subscriber.subscriptions.contains(content.authorId))) {
                list.add(content);
            }
        }
        return contentList(list, request.intParam("page", 0), request.intParam("pageSize", PAGE_SIZE), request, state);
    }

    /** GET: unread counts of the logged-in user (replies, member reminders, notices). */
    static Reply unreadMessages(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        int[] unread = TeacherPaths.unread(user, state);
        return Reply.ok(obj("error", 0, "rows", obj("notiNum", String.valueOf(unread[2]),
                "comNum", String.valueOf(unread[0]), "memNum", String.valueOf(unread[1]),
                "AllNum", unread[0] + unread[1] + unread[2])));
    }

    /** GET type: the current version, the app's own, so nothing is offered. */
    static Reply currentVersion(Request request, State state) {
        return Reply.ok(obj("error", 0, "current_Version", state.latestVersion, "isForceUpdate", state.forceUpdate,
                "description", state.updateDescription,
                "updateUrl", "http://" + request.host + "/download/topmaster.apk"));
    }

    /** GET: the package of the newest version. */
    static Reply updatePackage(Request request, State state) {
        return Reply.file(state.updatePackage);
    }

    static <T> List<T> page(List<T> list, int page, int pageSize) {
        int from = Math.max(0, page) * Math.max(1, pageSize);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(1, pageSize))));
    }

    static Reply teacherList(List<State.User> teachers, State.User user, State state) {
        List<Object> rows = new ArrayList<>();
        for (State.User teacher : teachers) {
            rows.add(teacherRow(teacher, user, state));
        }
        return Reply.ok(obj("error", 0, "msg", "", "rows", rows));
    }

    static Map<String, Object> teacherRow(State.User teacher, State.User user, State state) {
        return obj("userId", teacher.id,
                "userName", teacher.nickName,
                "userIcon", teacher.icon,
                "introduction", teacher.introduction,
                "heat", String.valueOf(state.heat(teacher)),
                "isVip", teacher.isVip,
                "issubs", user != null && user.subscriptions.contains(teacher.id) ? "1" : "0",
                "teacherRole", teacher.teacherRole);
    }

    static Reply contentList(List<State.Content> list, int page, int pageSize, Request request, State state) {
        Collections.sort(list, (a, b) -> b.time.compareTo(a.time));
        State.User user = state.sessionUser(request);
        List<Object> rows = new ArrayList<>();
        for (State.Content content : page(list, page, pageSize)) {
            rows.add(contentRow(content, user, state));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    static Map<String, Object> contentRow(State.Content content, State.User user, State state) {
        State.User author = state.users.get(content.authorId);
        boolean subscribed = user != null && user.subscriptions.contains(content.authorId);
        int subscribers = 0;
        for (State.User u : state.users.values()) {
            if (u.subscriptions.contains(content.authorId)) {
                subscribers++;
            }
        }
        List<Object> tips = new ArrayList<>();
        for (State.Order tip : PayPaths.tips(state, content.id)) {
            tips.add(obj("nickName", state.users.get(tip.userId).nickName, "total_fee", tip.fee));
        }
        return obj("id", content.id,
                "type", content.type,
                "title", content.title,
                "summary", content.summary,
                "content", content.content,
                "time", State.time(content.time),
                "hit", String.valueOf(content.hit),
                "authorId", content.authorId,
                "authorName", author == null ? "" : author.nickName,
                "authorIcon", author == null ? "" : author.icon,
                "authorIsTeacher", author != null && "3".equals(author.role) ? "1" : null,
                "isLike", user != null && content.likedBy.contains(user.id) ? "1" : "0",
                "likeNum", content.likedBy.size(),
                "commentNum", content.commentNum,
                "rewardNum", tips.size(),
                "isVip", author != null && QuestionPaths.vip(user, author) ? "1" : "0",
                "price", content.price,
                "isPay", LivePaths.bought(user, content, state) ? "1" : "0",
                "isSubscribe", subscribed ? "1" : null,
                "subscribeNum", String.valueOf(subscribers),
                "images", ContentPaths.images(content.images),
                "reward", tips,
                "comment", LivePaths.firstComments(content, state));
    }
}
