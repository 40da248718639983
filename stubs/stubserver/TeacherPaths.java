// Stand-in for the app's backend (TopMaster API server): teachers, follows, notices and messages.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.obj;

/**
 * addSubScribe/removeSubScribe, getTeacherRemark(2) by order, getTeacherInfo, getRecordlistData and
 * the message centre: getsystemnotification, getvippremind, getmessagechage (likes and collections:
 * ContentPaths), queryNews. Read messages are kept in User.readNotices by message id.
 */
public class TeacherPaths {

    /** A member plan shows a reminder from this many days before it ends. */
    static final long REMIND_DAYS = 7;

    static void register(Map<String, Handler> routes) {
        routes.put("api/subscribe/index", TeacherPaths::subscribe);
        routes.put("api/subscribe/remove", TeacherPaths::unsubscribe);
        routes.put("api/user/teacherRemark", TeacherPaths::teacherRemark);
        routes.put("api/user/teacherInfo", TeacherPaths::teacherInfo);
        routes.put("api/search/noticelist", TeacherPaths::noticeList);
        routes.put("api/message/notify", TeacherPaths::systemNotifications);
        routes.put("api/message/memberNotify", TeacherPaths::memberReminders);
        routes.put("api/message/change", TeacherPaths::markRead);
        QuestionPaths.chain(routes, "api/content/query", (r, s) -> "news".equals(r.param("type")), TeacherPaths::news);
    }

    /** Seed: twelve news flashes (contents of type "news"), an hour apart. */
    static void seed(State state) {
        String[] titles = {"央行开展逆回购操作", "两市成交额突破万亿", "新能源车销量同比增长", "券商板块午后拉升",
                "外资连续三日净流入", "半导体指数创阶段新高", "消费数据好于预期", "地产政策再度优化",
                "黄金价格小幅回落", "创业板指收涨逾一", "多家公司发布业绩预告", "北向资金尾盘加速流入"};
        long now = System.currentTimeMillis();
        for (int i = 0; i < titles.length; i++) {
            State.Content news = new State.Content();
            news.id = state.newId();
            news.type = "news";
            news.title = titles[i];
            news.summary = titles[i] + "。";
            news.content = news.summary;
            news.time = new Date(now - (i + 1) * 3600L * 1000);
            state.contents.add(news);
        }
    }

    /** GET type=news, page: news flashes, newest first, as rows [{id,title,content,time}]. */
    static Reply news(Request request, State state) {
        List<State.Content> list = new ArrayList<>();
        for (State.Content content : state.contents) {
            if ("news".equals(content.type)) {
                list.add(content);
            }
        }
        Collections.sort(list, (a, b) -> b.time.compareTo(a.time));
        List<Object> rows = new ArrayList<>();
        for (State.Content content : HomePaths.page(list, request.intParam("page", 0), HomePaths.PAGE_SIZE)) {
            rows.add(obj("id", content.id, "title", content.title, "content", content.content,
                    "time", State.time(content.time)));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET type=teacher, teacherId: the logged-in user follows the teacher. */
    static Reply subscribe(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        State.User teacher = teacherOf(request, state);
        if (teacher == null) {
            return Reply.error(1, "老师不存在");
        }
        if (!user.subscriptions.add(teacher.id)) {
            return Reply.error(1, "已经关注过该老师");
        }
        return Reply.ok(obj("error", 0, "message", "关注成功"));
    }

    /** GET type=teacher, teacherId: the logged-in user stops following the teacher. */
    static Reply unsubscribe(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        State.User teacher = teacherOf(request, state);
        if (teacher == null || !user.subscriptions.remove(teacher.id)) {
            return Reply.error(1, "还没有关注该老师");
        }
        return Reply.ok(obj("error", 0, "message", "已取消关注"));
    }

    private static State.User teacherOf(Request request, State state) {
        if (!"teacher".equals(request.param("type"))) {
            return null;
        }
        State.User teacher = state.users.get(request.param("teacherId"));
        return teacher != null && "3".equals(teacher.role) ? teacher : null;
    }

    /**
     * GET page[, order]: teachers a page at a time. order "" recommended (heat), follow (followers),
     * reward (rewards), vip (members), time (newest first); heat carries the count the order is by.
     */
    static Reply teacherRemark(Request request, State state) {
        String order = request.param("order") == null ? "" : request.param("order");
        List<State.User> teachers = state.teachers();
        switch (order) {
            case "":
                Collections.sort(teachers, (a, b) -> state.heat(b) - state.heat(a));
                break;
            case "follow":
                Collections.sort(teachers, (a, b) -> followers(b, state) - followers(a, state));
                break;
            case "reward":
                Collections.sort(teachers, (a, b) -> rewards(b, state) - rewards(a, state));
                break;
            case "vip":
                Collections.sort(teachers, (a, b) -> members(b, state) - members(a, state));
                break;
            case "time":
                Collections.reverse(teachers);   // state.users keeps join order
                break;
            default:
                return Reply.error(1, "不支持的排序: " + order);
        }
        State.User user = state.sessionUser(request);
        List<Object> rows = new ArrayList<>();
        for (State.User teacher : HomePaths.page(teachers, request.intParam("page", 0), HomePaths.PAGE_SIZE)) {
            Map<String, Object> row = HomePaths.teacherRow(teacher, user, state);
            if ("follow".equals(order) || "time".equals(order)) {
                row.put("heat", String.valueOf(followers(teacher, state)));
            } else if ("reward".equals(order)) {
                row.put("heat", String.valueOf(rewards(teacher, state)));
            } else if ("vip".equals(order)) {
                row.put("heat", String.valueOf(members(teacher, state)));
            }
            rows.add(row);
        }
        return Reply.ok(obj("error", 0, "msg", "", "rows", rows));
    }

    static int followers(State.User teacher, State state) {
        int count = 0;
        for (State.User u : state.users.values()) {
            if (u.subscriptions.contains(teacher.id)) {
                count++;
            }
        }
        return count;
    }

    /** Members: users whose plan with the teacher has not ended. */
    static int members(State.User teacher, State state) {
        int count = 0;
        Date now = new Date();
        for (State.User u : state.users.values()) {
            Date end = u.privileges.get(teacher.id);
            if (end != null && end.after(now)) {
                count++;
            }
        }
        return count;
    }

    /** Rewards: likes of the teacher's posts stand for the thanks they got. */
    static int rewards(State.User teacher, State state) {
        int count = 0;
        for (State.Content content : state.contents) {
            if (teacher.id.equals(content.authorId)) {
                count += content.likedBy.size();
            }
        }
        return count;
    }

    /** GET teacherId: one teacher's header; heat is the follower count, isSubscribe set when followed. */
    static Reply teacherInfo(Request request, State state) {
        State.User teacher = QuestionPaths.user(state, request.param("teacherId"));   // id or login name
        if (teacher == null || !"3".equals(teacher.role)) {
            return Reply.error(1, "老师不存在");
        }
        State.User user = state.sessionUser(request);
        return Reply.ok(obj("error", 0, "message", "",
                "userId", teacher.id,
                "userName", teacher.nickName,
                "userIcon", teacher.icon,
                "realName", teacher.realName,
                "certNum", "A05201" + teacher.id,
                "heat", String.valueOf(followers(teacher, state)),
                "introduction", teacher.introduction,
                "isSubscribe", user != null && user.subscriptions.contains(teacher.id) ? "1" : null,
                "askStatus", teacher.askStatus,
                "askPrice", teacher.askPrice,
                "isVip", QuestionPaths.vip(user, teacher) ? "1" : "0"));   // the user's, who asks free
    }

    /** GET page, pageSize: every notice, newest first, with its teacher and whether the user follows them. */
    static Reply noticeList(Request request, State state) {
        List<State.Notice> list = new ArrayList<>(state.notices);
        Collections.sort(list, (a, b) -> b.time.compareTo(a.time));
        State.User user = state.sessionUser(request);
        List<Object> rows = new ArrayList<>();
        for (State.Notice notice : HomePaths.page(list, request.intParam("page", 0),
                request.intParam("pageSize", HomePaths.PAGE_SIZE))) {
            State.User teacher = state.users.get(notice.teacherId);
            rows.add(obj("id", notice.contentId != null ? notice.contentId : notice.id,
                    "userId", notice.teacherId,
                    "favicon", teacher == null ? "" : teacher.icon,
                    "nickName", teacher == null ? "" : teacher.nickName,
                    "title", notice.title,
                    "time", State.time(notice.time),
                    "type", notice.type,
                    "issubs", user != null && user.subscriptions.contains(notice.teacherId) ? "1" : "0"));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET page: the notices as system notifications, newest first. */
    static Reply systemNotifications(Request request, State state) {
        if (state.sessionUser(request) == null) {
            return Reply.error(1, "请先登录");
        }
        List<State.Notice> list = new ArrayList<>(state.notices);
        Collections.sort(list, (a, b) -> b.time.compareTo(a.time));
        List<Object> rows = new ArrayList<>();
        for (State.Notice notice : HomePaths.page(list, request.intParam("page", 0), HomePaths.PAGE_SIZE)) {
            rows.add(obj("id", notice.id, "title", notice.title, "content", notice.title,
                    "time", State.time(notice.time)));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET page: a reminder for each member plan of the user that ends within REMIND_DAYS or has ended. */
    static Reply memberReminders(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> row : HomePaths.page(reminders(user, state), request.intParam("page", 0),
                HomePaths.PAGE_SIZE)) {
            rows.add(row);
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    static List<Map<String, Object>> reminders(State.User user, State state) {
        List<Map<String, Object>> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Date> plan : user.privileges.entrySet()) {
            long end = plan.getValue().getTime();
            if (end - now > REMIND_DAYS * 24 * 3600 * 1000) {
                continue;
            }
            State.User teacher = state.users.get(plan.getKey());
            String name = teacher == null ? "" : teacher.nickName;
            rows.add(obj("id", "member-" + plan.getKey() + "-" + end,
                    "teacherId", plan.getKey(),
                    "nickName", name,
                    "favicon", teacher == null ? "" : teacher.icon,
                    "content", end < now ? "您在" + name + "的会员已到期" : "您在" + name + "的会员即将到期",
                    "time", State.time(new Date(Math.min(now, end))),
                    "endTime", State.time(plan.getValue())));
        }
        return rows;
    }

    /** The unread counts: replies to the user's comments, member reminders and notices not read yet. */
    static int[] unread(State.User user, State state) {
        int replies = 0;
        for (State.Comment comment : state.comments) {
            if (user.id.equals(comment.comUser) && !user.readNotices.contains(comment.id)) {
                replies++;
            }
        }
        int members = 0;
        for (Map<String, Object> row : reminders(user, state)) {
            if (!user.readNotices.contains(row.get("id"))) {
                members++;
            }
        }
        int notices = 0;
        for (State.Notice notice : state.notices) {
            if (!user.readNotices.contains(notice.id)) {
                notices++;
            }
        }
        return new int[]{replies, members, notices};
    }

    /** GET type comment/member/notify: marks every message of that kind read. */
    static Reply markRead(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        String type = request.param("type");
        if ("comment".equals(type)) {
            for (State.Comment comment : state.comments) {
                if (user.id.equals(comment.comUser)) {
                    user.readNotices.add(comment.id);
                }
            }
        } else if ("member".equals(type)) {
            for (Map<String, Object> row : reminders(user, state)) {
                user.readNotices.add((String) row.get("id"));
            }
        } else if ("notify".equals(type)) {
            for (State.Notice notice : state.notices) {
                user.readNotices.add(notice.id);
            }
        } else {
            return Reply.error(1, "不支持的消息类型: " + type);
        }
        return Reply.ok(obj("error", 0, "message", ""));
    }
}
