// Stand-in for the app's backend (TopMaster API server): its in-memory state.
package stubserver;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Users (teachers are users with role "3"), login sessions, SMS codes, contents and notices.
 * Handlers use it with the state locked. A few teachers, contents and notices are made at start.
 */
public class State {

    /** The app's versionName (src/main/AndroidManifest.xml); getUpdate reports it, so no update is offered. */
    public static final String APP_VERSION = "1.0";
    /** SMS requests allowed per phone and hour before "触发业务流控". */
    static final int SMS_PER_HOUR = 5;

    /** The newest app version getUpdate offers, and the package served for it. */
    public String latestVersion = APP_VERSION;
    public boolean forceUpdate;
    public String updateDescription = "修复已知问题";
    public byte[] updatePackage = ("topmaster " + APP_VERSION).getBytes();

    public static class User {
        public String id;                // the login name: the app takes it as the user's id (UserUtils.readUserId)
        public String loginName;
        public String password;          // MD5 hex, as the app sends it
        public String nickName;
        public String realName = "";
        public String icon;
        public String introduction = "";
        public String role = "2";        // "2" user, "3" teacher
        public String isVip = "0";
        public String coin = "0";
        public int assess = 0;
        public String teacherRole = "0";
        public int baseHeat = 0;
        public final Set<String> subscriptions = new LinkedHashSet<>();   // teacher ids
        public final Set<String> readNotices = new LinkedHashSet<>();
        public final Set<String> collections = new LinkedHashSet<>();    // content ids
        public String phoneNumber;       // bound phone; null: the login name if it is one, else "0"
        public String openId;            // the QQ/WeChat/Weibo user id of a third-party sign-in
        public String pushLive = "1", pushPoint = "1", pushHot = "1";   // "1" on, "2" off
        public final Map<String, Date> privileges = new LinkedHashMap<>();   // teacher id -> plan end
        public String certNum = "";      // a teacher's licence number
        public String monthlyPrice = "99.00";   // a teacher's monthly plan, yuan
        public String askStatus = "1";   // a teacher's questions: "1" open, "0" closed
        public String askPrice = "0";    // a teacher's price per question, yuan ("0" free)
        public int freeAsksUsed;         // this month's free questions to priced teachers (QuestionPaths)
    }

    public static class Content {
        public String id;
        public String type;              // "5" live, "12" viewpoint, "1" topic ...
        public String title;
        public String summary;
        public String content;
        public String authorId;
        public Date time;
        public int hit;
        public boolean fine;             // 精选 (featured)
        public String price = "0";
        public final Set<String> likedBy = new LinkedHashSet<>();
        public int commentNum;
        public final List<String> images = new ArrayList<>();
        public boolean top;              // a live post pinned on its teacher's page (liveTop)
        public final Set<String> subscribers = new LinkedHashSet<>();   // users following this live post
    }

    /** A comment on a content (contentId) or a reply to a comment (parentId, comUser: the user answered). */
    public static class Comment {
        public String id;
        public String contentId;
        public String parentId;
        public String userId;
        public String comUser;
        public String content;
        public Date time;
        public final Set<String> likedBy = new LinkedHashSet<>();
        public final List<String> images = new ArrayList<>();
    }

    /**
     * A payment order: a coin top-up ("recharge") or a purchase (kind = the mybuy type code: "1"
     * content, "2" monthly plan, "3" question, "4" strategy, "5" tip). Paid at once when paid with
     * coins; an Alipay/WeChat order when the pay tool's notice comes (PayPaths.notifyPaid).
     */
    public static class Order {
        public String id;
        public String userId;
        public String kind;
        public String contentId;
        public String teacherId;
        public String fee;
        public String payTool;           // "aliPay", "wxPay" or "virtual"
        public int month;
        public boolean paid;
        public Date time;
    }

    public static class Notice {
        public String id;
        public String title;
        public String type;
        public String teacherId;
        public String contentId;         // the live post (type 5) or viewpoint (type 12) it opens
        public Date time;
    }

    public final Map<String, User> users = new LinkedHashMap<>();            // by id
    public final Map<String, String> sessions = new HashMap<>();             // UserCode token -> user id
    public final Map<String, String> smsCodes = new HashMap<>();             // phone -> last code
    public final Map<String, List<Long>> smsTimes = new HashMap<>();         // phone -> send times
    public final List<Content> contents = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<String> sharedUrls = new ArrayList<>();                // postShareUrl, in order
    public final List<Order> orders = new ArrayList<>();
    public final List<QuestionPaths.Question> questions = new ArrayList<>();   // questions and answers
    public final List<OperationPaths.Operation> operations = new ArrayList<>();   // 操盘 accounts
    public final List<OperationPaths.Signature> signatures = new ArrayList<>();   // signed contracts
    /** Stocks with their quotes and each user's optional stocks (QuotePaths). */
    public final QuotePaths.Market quotes = QuotePaths.seed();
    final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    State() {
        seed();
        OperationPaths.seed(this);
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    public User userByLoginName(String loginName) {
        for (User user : users.values()) {
            if (user.loginName != null && user.loginName.equals(loginName)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose login cookies (UserCode and TopUserID) came with the request, or null. */
    public User sessionUser(Request request) {
        String token = request.cookies.get("UserCode");
        String userId = sessionId(token);
        if (userId == null || !userId.equals(request.cookies.get("TopUserID"))) {
            return null;
        }
        return users.get(userId);
    }

    private String sessionId(String token) {
        return token == null ? null : sessions.get(token);
    }

    public String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public List<User> teachers() {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) {
            if ("3".equals(user.role)) {
                list.add(user);
            }
        }
        return list;
    }

    /** A teacher's heat: the seeded base plus ten for each subscriber. */
    public int heat(User teacher) {
        int heat = teacher.baseHeat;
        for (User user : users.values()) {
            if (user.subscriptions.contains(teacher.id)) {
                heat += 10;
            }
        }
        return heat;
    }

    public static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed data made at start: four teachers, a demo user, live posts, notices and a topic. */
    private void seed() {
        long now = System.currentTimeMillis();
        String[][] teachers = {
                {"王牌操盘手", "十年实盘经验，专注短线强势股", "0", "320"},
                {"价值投资李", "价值投资，长线布局蓝筹", "0", "280"},
                {"趋势猎人", "趋势跟踪，严格止损", "3", "260"},
                {"股海明灯", "每日复盘，解读热点板块", "0", "210"},
        };
        List<User> seeded = new ArrayList<>();
        for (int i = 0; i < teachers.length; i++) {
            User t = new User();
            t.loginName = "1390000000" + i;
            t.id = t.loginName;
            t.password = md5("123456");
            t.nickName = teachers[i][0];
            t.introduction = teachers[i][1];
            t.teacherRole = teachers[i][2];
            t.baseHeat = Integer.parseInt(teachers[i][3]);
            t.role = "3";
            t.isVip = "1";
            t.icon = "upload/icon/teacher" + (i + 1) + ".png";
            users.put(t.id, t);
            seeded.add(t);
        }
        User demo = new User();
        demo.loginName = "13800000000";
        demo.id = demo.loginName;
        demo.password = md5("123456");
        demo.nickName = "股民小张";
        demo.icon = "upload/icon/user.png";
        users.put(demo.id, demo);

        String[][] posts = {
                {"早盘策略：关注券商板块", "大盘低开后震荡，券商板块有资金流入，关注回踩机会。"},
                {"午间点评：量能温和放大", "两市成交较昨日放大，科技股领涨，注意仓位控制。"},
                {"收盘总结：指数站上五日线", "指数收出小阳线，站上五日线，明日关注量能能否持续。"},
                {"盘前提示：外盘走势平稳", "隔夜外盘平稳，开盘预计平开，关注新能源板块。"},
                {"个股跟踪：消费龙头企稳", "消费龙头缩量企稳，可逢低关注。"},
                {"尾盘观察：资金回流蓝筹", "尾盘资金回流权重蓝筹，市场情绪稳定。"},
        };
        for (int i = 0; i < posts.length; i++) {
            Content c = new Content();
            c.id = newId();
            c.type = "5";
            c.title = posts[i][0];
            c.summary = posts[i][1];
            c.content = posts[i][1];
            c.authorId = seeded.get(i % seeded.size()).id;
            c.time = new Date(now - (i + 1) * 47L * 60 * 1000);
            c.hit = 100 + 37 * (posts.length - i);
            c.fine = i % 2 == 0;
            contents.add(c);
        }

        Content viewpoint = new Content();
        viewpoint.id = newId();
        viewpoint.type = "12";
        viewpoint.title = "下周市场展望";
        viewpoint.summary = "政策面偏暖，关注低位蓝筹与消费板块的轮动机会。";
        viewpoint.content = viewpoint.summary;
        viewpoint.authorId = seeded.get(0).id;
        viewpoint.time = new Date(now - 5L * 3600 * 1000);
        viewpoint.hit = 420;
        contents.add(viewpoint);

        String[][] notes = {
                {"本周直播安排已更新", "5", contents.get(0).id},
                {"王牌操盘手：下周市场展望", "12", viewpoint.id},
                {"平台公告：新版内参上线", "15", null},
        };
        for (int i = 0; i < notes.length; i++) {
            Notice n = new Notice();
            n.id = newId();
            n.title = notes[i][0];
            n.type = notes[i][1];
            n.contentId = notes[i][2];
            n.teacherId = seeded.get(0).id;
            n.time = new Date(now - i * 3600L * 1000);
            notices.add(n);
        }
        QuestionPaths.seed(this);
        LivePaths.seed(this);
        TeacherPaths.seed(this);

        Content topic = new Content();
        topic.id = newId();
        topic.type = "1";
        topic.title = "券商行情还能持续吗";
        topic.summary = "券商板块连续放量上涨，大家怎么看后市？";
        topic.content = topic.summary;
        topic.authorId = seeded.get(3).id;
        topic.time = new Date(now - 2L * 3600 * 1000);
        topic.hit = 150;
        contents.add(topic);
    }
}
