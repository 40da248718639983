// Stand-in for the app's backend (TopMaster API server): questions and answers.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

import static stubserver.Reply.obj;

/**
 * Questions to a teacher (priced by the teacher's askPrice, free for VIPs and for the first
 * {@link #FREE_ASKS_PER_MONTH} priced questions of a month), bounty questions for the question
 * plaza (a reward and a time limit; claimed by one teacher at a time), answers, marks, and the
 * answer's price: a paid answer is shown to its asker, its teacher, VIPs and those who paid.
 * Paths: getQuestion and getQuestionDetails (type question), askNum, markQuestion, lockQuestion,
 * unlockQuestion, answer, content/add (type question), addImg (a question's or answer's pictures),
 * api/teacher?a=setAskPrice, and the Alipay / WeChat orders of a question (aliSign, wxsign with a
 * question's contentId; paid by the pay tool's notice, PayPaths.notifyPaid).
 * Users are named in question rows by their login name, the id the app keeps for the logged-in
 * user (UserUtils.readUserId) and compares rows with; requests may name a user either way.
 */
public class QuestionPaths {

    static final int PAGE_SIZE = 10;
    /** Free questions a month to teachers who charge, for users who are not VIPs. */
    public static final int FREE_ASKS_PER_MONTH = 2;
    /** How long a plaza question stays claimed by the teacher who opened it, ms. */
    static final long LOCK_MS = 30L * 60 * 1000;

    public static class Question {
        public String id;
        public String authorId;          // user id of the asker
        public String teacherId;         // user id of the teacher asked; null: a plaza (bounty) question
        public String content;
        public Date askTime;
        public String price = "0";       // paid to ask (the teacher's askPrice) or the bounty; also the answer's price
        public Date endTime;             // a bounty question's time limit
        public boolean unpaid;           // asked with a payment not yet confirmed (PayPaths.notifyPaid)
        public String answer;
        public Date answerTime;
        public String mark = "0";
        public String lockedBy;
        public Date lockTime;
        public final List<String> images = new ArrayList<>();
        public final List<String> answerImages = new ArrayList<>();
    }

    static void register(Map<String, Handler> routes) {
        chain(routes, "api/content/details", (r, s) -> "question".equals(r.param("type")), QuestionPaths::details);
        chain(routes, "api/content/add", (r, s) -> "question".equals(r.param("type")), QuestionPaths::add);
        chain(routes, "api/teacher", (r, s) -> "setAskPrice".equals(r.param("a")), QuestionPaths::setAskPrice);
        chain(routes, "api/pay/aliSign", (r, s) -> find(s, r.param("contentId")) != null, QuestionPaths::aliSign);
        chain(routes, "api/wxpay/wxsign", (r, s) -> find(s, r.param("contentId")) != null, QuestionPaths::wxSign);
        chain(routes, "api/file/addImg", (r, s) -> find(s, r.param("id")) != null, QuestionPaths::addImages);
        routes.put("api/virtual/askNum", QuestionPaths::askNum);
        routes.put("api/content/markQuestion", QuestionPaths::mark);
        routes.put("api/content/lockQuestion", QuestionPaths::lock);
        routes.put("api/content/unlockQuestion", QuestionPaths::unlock);
        routes.put("api/content/answer", QuestionPaths::answer);
    }

    /** Serves the requests the predicate picks; leaves the others to the handler already there. */
    static void chain(Map<String, Handler> routes, String path, BiPredicate<Request, State> mine, Handler handler) {
        Handler before = routes.get(path);
        routes.put(path, (request, state) -> mine.test(request, state) || before == null
                ? handler.handle(request, state) : before.handle(request, state));
    }

    /** Seed: asking prices of the seeded teachers, a second user, questions and plaza questions. */
    static void seed(State state) {
        List<State.User> teachers = state.teachers();
        State.User demo = state.userByLoginName("13800000000");
        teachers.get(0).askPrice = "10";
        teachers.get(2).askStatus = "0";
        teachers.get(3).askPrice = "5";
        State.User li = new State.User();
        li.id = state.newId();
        li.loginName = "13800000001";
        li.password = State.md5("123456");
        li.nickName = "股友老李";
        li.icon = "upload/icon/user.png";
        state.users.put(li.id, li);

        long now = System.currentTimeMillis();
        Object[][] asked = {
                {li, teachers.get(0), "10", "贵州茅台现在还能上车吗？", "短线不追高，回踩年线附近可分批布局。"},
                {demo, teachers.get(0), "10", "券商板块还能持有吗？", "可以继续持有，跌破20日线减仓。"},
                {li, teachers.get(1), "0", "消费板块何时企稳？", "缩量企稳后可逢低关注龙头。"},
                {demo, teachers.get(1), "0", "银行股分红怎么算？", null},
        };
        for (int i = 0; i < asked.length; i++) {
            Question q = new Question();
            q.id = state.newId();
            q.authorId = ((State.User) asked[i][0]).id;
            q.teacherId = ((State.User) asked[i][1]).id;
            q.price = (String) asked[i][2];
            q.content = (String) asked[i][3];
            q.askTime = new Date(now - (asked.length - i) * 3600L * 1000);
            q.answer = (String) asked[i][4];
            q.answerTime = q.answer == null ? null : new Date(q.askTime.getTime() + 1800L * 1000);
            state.questions.add(q);
        }
        Object[][] bounties = {
                {li, "20", "新能源车产业链哪个环节最有机会？"},
                {demo, "0", "光伏板块调整到位了吗？"},
        };
        for (Object[] b : bounties) {
            Question q = new Question();
            q.id = state.newId();
            q.authorId = ((State.User) b[0]).id;
            q.price = (String) b[1];
            q.content = (String) b[2];
            q.askTime = new Date(now - 20L * 60 * 1000);
            q.endTime = new Date(now + 48L * 3600 * 1000);
            state.questions.add(q);
        }
    }

    /** A user by id or login name. */
    static State.User user(State state, String idOrLogin) {
        if (idOrLogin == null) {
            return null;
        }
        State.User user = state.users.get(idOrLogin);
        return user != null ? user : state.userByLoginName(idOrLogin);
    }

    /** Whether the user is a VIP, or holds the teacher's monthly plan: such users ask the teacher free. */
    static boolean vip(State.User user, State.User teacher) {
        Date end = user == null ? null : user.privileges.get(teacher.id);
        return user != null && ("1".equals(user.isVip) || end != null && end.after(new Date()));
    }

    static Question find(State state, String id) {
        for (Question q : state.questions) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        return null;
    }

    static boolean paid(State state, State.User user, Question q) {
        for (State.Order order : state.orders) {
            if (order.paid && "3".equals(order.kind) && q.id.equals(order.contentId) && user.id.equals(order.userId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user may read the answer: free, or the asker, the teacher, a VIP or a buyer. */
    static boolean mayRead(State state, State.User user, Question q) {
        State.User teacher = q.teacherId == null ? null : state.users.get(q.teacherId);
        return "0".equals(q.price) || user != null && (user.id.equals(q.authorId) || user.id.equals(q.teacherId)
                || teacher != null && vip(user, teacher) || paid(state, user, q));
    }

    /** GET type=question, page[, subscriberId | authorId | questionSquare=true]; called by HomePaths. */
    static Reply query(Request request, State state) {
        State.User viewer = state.sessionUser(request);
        State.User asker = user(state, request.param("subscriberId"));
        State.User teacher = user(state, request.param("authorId"));
        boolean square = "true".equals(request.param("questionSquare"));
        if (request.param("subscriberId") != null && asker == null || request.param("authorId") != null && teacher == null) {
            return Reply.error(1, "用户不存在");
        }
        long now = System.currentTimeMillis();
        List<Question> list = new ArrayList<>();
        for (Question q : state.questions) {
            if (asker != null && !asker.id.equals(q.authorId)
                    || teacher != null && !teacher.id.equals(q.teacherId)
                    || square && (q.teacherId != null || q.answer != null || q.endTime.getTime() < now)) {
                continue;
            }
            list.add(q);
        }
        Collections.sort(list, (a, b) -> b.askTime.compareTo(a.askTime));
        List<Object> rows = new ArrayList<>();
        for (Question q : HomePaths.page(list, request.intParam("page", 0), PAGE_SIZE)) {
            rows.add(row(state, q, viewer, true));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    static Map<String, Object> row(State state, Question q, State.User viewer, boolean withAnswer) {
        State.User author = state.users.get(q.authorId);
        State.User teacher = q.teacherId == null ? null : state.users.get(q.teacherId);
        List<Object> images = pictures(q.images);
        return obj("id", q.id,
                "type", "question",
                "summary", q.content,
                "questionContent", q.content,
                "authorId", author.loginName,
                "authorName", author.nickName,
                "authorIcon", author.icon,
                "authorIsTeacher", "3".equals(author.role) ? "1" : null,
                "price", q.price,
                "deprice", q.price,
                "isSubscribe", mayRead(state, viewer, q) ? "1" : null,    // the viewer may read the answer
                "isPay", viewer != null && paid(state, viewer, q) ? "1" : "0",
                "isVip", teacher != null && vip(viewer, teacher) ? "1" : "0",
                "answerSummary", q.answer == null ? "0" : q.answer,
                "answerContent", withAnswer ? q.answer : null,
                "teacherId", teacher == null ? "" : teacher.loginName,
                "teacherName", teacher == null ? "" : teacher.nickName,
                "teacherIcon", teacher == null ? "" : teacher.icon,
                "askTime", State.time(q.askTime),
                "answerTime", q.answerTime == null ? "" : State.time(q.answerTime),
                "mark", q.mark,
                "commentNum", "0",
                "images", images,
                "questionImages", images,
                "answerImages", pictures(q.answerImages));
    }

    static List<Object> pictures(List<String> urls) {
        List<Object> list = new ArrayList<>();
        for (String url : urls) {
            list.add(obj("thumb", url, "imageUrl", url));
        }
        return list;
    }

    /** GET id, type=question, teacherId: the question; its answer only for those who may read it. */
    static Reply details(Request request, State state) {
        Question q = find(state, request.param("id"));
        if (q == null) {
            return Reply.error(1, "问题不存在");
        }
        State.User viewer = state.sessionUser(request);
        List<Object> rows = new ArrayList<>();
        rows.add(row(state, q, viewer, mayRead(state, viewer, q)));
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** POST id (a question), type ("content": the question's pictures, "answer": the answer's), the files. */
    static Reply addImages(Request request, State state) {
        State.User user = state.sessionUser(request);
        Question q = find(state, request.param("id"));
        boolean answer = "answer".equals(request.param("type"));
        if (user == null || !user.id.equals(answer ? q.teacherId : q.authorId)) {
            return Reply.error(1, "请先登录");
        }
        List<String> images = answer ? q.answerImages : q.images;
        for (String file : request.files) {
            images.add("upload/img/" + q.id + "_" + images.size() + "_" + file);
        }
        return Reply.ok(obj("error", 0, "message", "上传成功", "id", q.id));
    }

    /** GET teacherId: the free questions to priced teachers the user has left this month. */
    static Reply askNum(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        if (user(state, request.param("teacherId")) == null) {
            return Reply.error(1, "老师不存在");
        }
        return Reply.ok(obj("error", 0, "message", String.valueOf(Math.max(0, FREE_ASKS_PER_MONTH - user.freeAsksUsed))));
    }

    /** POST id, mark ("1" marked, "0" not): the asker marks the question. */
    static Reply mark(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        Question q = find(state, request.param("id"));
        if (q == null) {
            return Reply.error(1, "问题不存在");
        }
        if (!user.id.equals(q.authorId)) {
            return Reply.error(1, "只能标记自己的提问");
        }
        String mark = request.param("mark");
        if (!"0".equals(mark) && !"1".equals(mark)) {
            return Reply.error(1, "标记有误");
        }
        q.mark = mark;
        return Reply.ok(obj("error", 0, "message", "标记成功"));
    }

    private static State.User teacher(Request request, State state) {
        State.User user = state.sessionUser(request);
        return user != null && "3".equals(user.role) ? user : null;
    }

    private static boolean lockedByOther(Question q, State.User user) {
        return q.lockedBy != null && !q.lockedBy.equals(user.id)
                && System.currentTimeMillis() - q.lockTime.getTime() < LOCK_MS;
    }

    /** GET id: a teacher claims a plaza question while answering it. */
    static Reply lock(Request request, State state) {
        State.User user = teacher(request, state);
        if (user == null) {
            return Reply.error(1, "只有老师可以回答问题");
        }
        Question q = find(state, request.param("id"));
        if (q == null) {
            return Reply.error(1, "问题不存在");
        }
        if (q.answer != null) {
            return Reply.error(2, "这个问题已经有人回答");
        }
        if (lockedByOther(q, user)) {
            return Reply.error(3, "这个问题其他人已经领取");
        }
        q.lockedBy = user.id;
        q.lockTime = new Date();
        return Reply.ok(obj("error", 0, "message", "领取成功"));
    }

    /** GET id: gives up the claim; only the teacher holding it releases it. */
    static Reply unlock(Request request, State state) {
        State.User user = state.sessionUser(request);
        Question q = find(state, request.param("id"));
        if (user != null && q != null && user.id.equals(q.lockedBy)) {
            q.lockedBy = null;
            q.lockTime = null;
        }
        return Reply.ok(obj("error", 0, "message", ""));
    }

    /** POST contentId, answer: the teacher asked, or for a plaza question the teacher holding or free to claim it. */
    static Reply answer(Request request, State state) {
        State.User user = teacher(request, state);
        if (user == null) {
            return Reply.error(1, "只有老师可以回答问题");
        }
        Question q = find(state, request.param("contentId"));
        if (q == null) {
            return Reply.error(1, "问题不存在");
        }
        String answer = request.param("answer");
        if (answer == null || answer.trim().isEmpty()) {
            return Reply.error(1, "答案不能为空");
        }
        if (q.answer != null) {
            return Reply.error(2, "这个问题已经有人回答");
        }
        if (q.teacherId != null ? !q.teacherId.equals(user.id) : lockedByOther(q, user)) {
            return Reply.error(3, q.teacherId != null ? "只能回答向您提出的问题" : "这个问题其他人已经领取");
        }
        q.teacherId = user.id;
        q.answer = answer;
        q.answerTime = new Date();
        q.lockedBy = null;
        return Reply.ok(obj("error", 0, "message", "回答成功", "id", q.id));
    }

    /**
     * POST type=question, content and teacherId: asks the teacher (free, a monthly free question,
     * or an unpaid order: aliMessage/wxMessage). Without teacherId: a plaza question with price
     * (the bounty, "" or "0" for none) and endTime (hours); a bounty answers its Alipay order as
     * message.
     */
    static Reply add(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.error(1, "内容不能为空");
        }
        Question q = new Question();
        q.authorId = user.id;
        q.content = content;
        q.askTime = new Date();
        String teacherId = request.param("teacherId");
        if (teacherId == null) {
            String hours = request.param("endTime");
            if (hours == null || !hours.matches("[1-9]\\d{0,3}")) {
                return Reply.error(1, "有效时长有误");
            }
            String reward = request.param("price");
            if (reward == null || reward.isEmpty()) {
                reward = "0";
            }
            if (!reward.matches("(0|[1-9]\\d*)(\\.\\d{1,2})?")) {
                return Reply.error(1, "悬赏金额有误");
            }
            q.price = reward;
            q.endTime = new Date(q.askTime.getTime() + Long.parseLong(hours) * 3600 * 1000);
            q.id = state.newId();
            state.questions.add(q);
            if (Double.parseDouble(reward) == 0) {
                return Reply.ok(obj("error", 0, "id", q.id, "message", "提交成功"));
            }
            q.unpaid = true;
            return Reply.ok(obj("error", 0, "id", q.id, "message", order(request, state, user, q, "aliPay")));
        }
        State.User teacher = user(state, teacherId);
        if (teacher == null || !"3".equals(teacher.role)) {
            return Reply.error(1, "老师不存在");
        }
        if ("0".equals(teacher.askStatus)) {
            return Reply.error(21, "老师关闭了提问");
        }
        q.teacherId = teacher.id;
        q.price = teacher.askPrice;
        q.id = state.newId();
        state.questions.add(q);
        if (Double.parseDouble(teacher.askPrice) == 0 || vip(user, teacher)) {
            return Reply.ok(obj("error", 0, "id", q.id, "message", "提交成功"));
        }
        if (user.freeAsksUsed < FREE_ASKS_PER_MONTH) {
            user.freeAsksUsed++;
            return Reply.ok(obj("error", 0, "id", q.id, "message", "提交成功",
                    "num", String.valueOf(FREE_ASKS_PER_MONTH - user.freeAsksUsed)));
        }
        q.unpaid = true;
        return Reply.ok(obj("error", 0, "id", q.id, "message", "请支付",
                "aliMessage", order(request, state, user, q, "aliPay"), "wxMessage", order(request, state, user, q, "wxPay")));
    }

    /** An unpaid order for the question, signed for the pay tool (PayPaths.signature). */
    static Object order(Request request, State state, State.User user, Question q, String payTool) {
        State.Order order = PayPaths.order(state, user, "3", new BigDecimal(q.price), payTool);
        order.contentId = q.id;
        order.teacherId = q.teacherId;
        return PayPaths.signature(order, "问答", request);
    }

    /** GET a=setAskPrice, price: a teacher's price per question. */
    static Reply setAskPrice(Request request, State state) {
        State.User user = teacher(request, state);
        if (user == null) {
            return Reply.error(1, "只有老师可以设置提问价格");
        }
        String price = request.param("price");
        if (price == null || !price.matches("(0|[1-9]\\d*)(\\.\\d{1,2})?")) {
            return Reply.error(1, "价格输入有误");
        }
        user.askPrice = price;
        return Reply.ok(obj("error", 0, "message", "设置成功"));
    }

    /** POST contentId (a question): an Alipay order for reading its answer. */
    static Reply aliSign(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        Question q = find(state, request.param("contentId"));
        if (q == null) {
            return Reply.error(1, "内容不存在");
        }
        return Reply.ok(obj("error", 0, "message", order(request, state, user, q, "aliPay")));
    }

    /** GET contentId (a question): a WeChat order for reading its answer. */
    static Reply wxSign(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        Question q = find(state, request.param("contentId"));
        if (q == null) {
            return Reply.error(1, "内容不存在");
        }
        return Reply.ok(obj("error", 0, "message", order(request, state, user, q, "wxPay")));
    }
}
