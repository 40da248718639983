// Stand-in for the app's backend (TopMaster API server): purchases, VIP plans, the coin wallet and tips.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.Reply.obj;

/**
 * The paths of the member purchases (mybuy, teachers to open a plan with, VIP teachers, favourites), the coin wallet
 * (balance, records, top-up orders, coin payments), tips and monthly plans, and the share code.
 * An Alipay/WeChat order is signed with the address of {@link #notifyPaid}, which Alipay or WeChat
 * calls once the order is paid; a coin payment the wallet can cover is paid at once.
 */
public class PayPaths {

    static final int PAGE_SIZE = 10;
    static final String WX_APP_ID = "wx-standin-app";

    static void register(Map<String, Handler> routes) {
        routes.put("api/mine/buyvip", PayPaths::vipTeachers);
        routes.put("api/mine/privilegeMore", PayPaths::morePrivileges);
        routes.put("api/mine/mybuy", PayPaths::myBuy);
        routes.put("api/mine/shoucang", PayPaths::collections);
        routes.put("api/virtual/userInfo", PayPaths::balance);
        routes.put("api/mine/orderlist", PayPaths::orderList);
        routes.put("api/virtual/recharge", PayPaths::recharge);
        routes.put("api/virtual/virtual", PayPaths::coinPay);
        routes.put("api/social/reward", PayPaths::reward);
        routes.put("api/social/teacherReward", PayPaths::teacherReward);
        routes.put("api/search/rewardRank", PayPaths::rewardRank);
        routes.put("api/search/rewardDetails", PayPaths::rewardDetails);
        routes.put("api/teacher/monthlyPayTeacher", PayPaths::monthlyPlan);
        routes.put("api/mine/shareFront", PayPaths::shareCode);
        routes.put("api/mine/shareCode", PayPaths::shareCodeImage);
        routes.put("api/pay/notify", PayPaths::notifyPaid);
    }

    /** The user whose login cookies came with the request, or null. */
    static State.User user(Request request, State state) {
        return state.sessionUser(request);
    }

    static Reply notLoggedIn() {
        return Reply.error(1, "请先登录");
    }

    /** GET: teachers to open a plan with, by heat ({teacherId,nickName,favicon,roleName,certNum}). */
    static Reply vipTeachers(Request request, State state) {
        List<Object> rows = new ArrayList<>();
        for (State.User teacher : byHeat(state)) {
            rows.add(obj("teacherId", teacher.id, "nickName", teacher.nickName, "favicon", teacher.icon,
                    "roleName", teacher.role, "certNum", teacher.certNum));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET page (from 0): teachers whose plan the user has not opened, ten a page. */
    static Reply morePrivileges(Request request, State state) {
        State.User user = user(request, state);
        List<State.User> open = new ArrayList<>();
        for (State.User teacher : byHeat(state)) {
            Date end = user == null ? null : user.privileges.get(teacher.id);
            if (end == null || !end.after(new Date())) {
                open.add(teacher);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (State.User teacher : HomePaths.page(open, request.intParam("page", 0), PAGE_SIZE)) {
            rows.add(obj("teacherId", teacher.id, "nickName", teacher.nickName, "favicon", teacher.icon,
                    "roleName", teacher.role, "introduction", teacher.introduction,
                    "monthlyPrice", teacher.monthlyPrice, "certNum", teacher.certNum));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /**
     * GET loginName, type, page: the user's paid purchases, newest first. "all" gives records,
     * "content" those of viewpoints (内参); "live" the bought live posts; "ask" the answers bought;
     * "myask" the user's questions.
     */
    static Reply myBuy(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        String type = String.valueOf(request.param("type"));
        int page = request.intParam("page", 0);
        List<State.Order> bought = new ArrayList<>();
        for (State.Order order : paidOrders(user, state)) {
            if (!"recharge".equals(order.kind)) {
                bought.add(order);
            }
        }
        List<Object> rows = new ArrayList<>();
        switch (type) {
            case "live":
                List<State.Content> lives = new ArrayList<>();
                for (State.Order order : bought) {
                    State.Content content = content(state, order.contentId);
                    if ("1".equals(order.kind) && content != null && "5".equals(content.type)
                            && !lives.contains(content)) {
                        lives.add(content);
                    }
                }
                for (State.Content content : HomePaths.page(lives, page, PAGE_SIZE)) {
                    rows.add(HomePaths.contentRow(content, user, state));
                }
                break;
            case "ask":
                List<QuestionPaths.Question> boughtAnswers = new ArrayList<>();
                for (State.Order order : ofKind(bought, "3")) {
                    QuestionPaths.Question q = QuestionPaths.find(state, order.contentId);
                    if (q != null && !user.id.equals(q.authorId) && !boughtAnswers.contains(q)) {
                        boughtAnswers.add(q);
                    }
                }
                for (QuestionPaths.Question q : HomePaths.page(boughtAnswers, page, PAGE_SIZE)) {
                    rows.add(askRow(q, state));
                }
                break;
            case "myask":
                List<QuestionPaths.Question> asked = new ArrayList<>();
                for (QuestionPaths.Question q : state.questions) {
                    if (user.id.equals(q.authorId)) {
                        asked.add(0, q);
                    }
                }
                for (QuestionPaths.Question q : HomePaths.page(asked, page, PAGE_SIZE)) {
                    rows.add(askRow(q, state));
                }
                break;
            default:
                List<State.Order> list = bought;
                if ("content".equals(type)) {
                    list = new ArrayList<>();
                    for (State.Order order : ofKind(bought, "1")) {
                        State.Content content = content(state, order.contentId);
                        if (content != null && "12".equals(content.type)) {
                            list.add(order);
                        }
                    }
                }
                for (State.Order order : HomePaths.page(list, page, PAGE_SIZE)) {
                    rows.add(record(order, state));
                }
                break;
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET type (live → live posts, point → viewpoints, else the content type), page: the user's favourites. */
    static Reply collections(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        String type = String.valueOf(request.param("type"));
        String contentType = "live".equals(type) ? "5" : "point".equals(type) ? "12" : type;
        List<State.Content> list = new ArrayList<>();
        for (State.Content content : state.contents) {
            if (user.collections.contains(content.id) && contentType.equals(content.type)) {
                list.add(content);
            }
        }
        return HomePaths.contentList(list, request.intParam("page", 0), PAGE_SIZE, request, state);
    }

    /** GET: the coin balance as rows [{coin}]. */
    static Reply balance(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        List<Object> rows = new ArrayList<>();
        rows.add(obj("coin", user.coin));
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET loginName, type, page: the account's paid orders incl. top-ups ({time,total_fee,payTool,type}). */
    static Reply orderList(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        List<Object> rows = new ArrayList<>();
        for (State.Order order : HomePaths.page(paidOrders(user, state), request.intParam("page", 0), PAGE_SIZE)) {
            rows.add(obj("time", State.time(order.time), "total_fee", order.fee, "payTool", order.payTool,
                    "type", "recharge".equals(order.kind) ? "0" : order.kind));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET price, payTool: a top-up order, signed for Alipay or WeChat, unpaid until their notice. */
    static Reply recharge(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        BigDecimal price = amount(request.param("price"));
        if (price == null) {
            return Reply.error(1, "金额至少是1");
        }
        State.Order order = order(state, user, "recharge", price, request.param("payTool"));
        return signed(order, "金币充值", request);
    }

    /**
     * GET coin, type ("reward" with contentId or teacherId, "buyContent" with the id of a content or
     * of a question, whose answer is bought, for at least its price): pays with coins. 0 with the new balance in rows.coin; 1 a wrong request; 2 a balance that doesn't cover it.
     */
    static Reply coinPay(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        String type = String.valueOf(request.param("type"));
        String contentId = request.param("contentId");
        String teacherId = request.param("teacherId");
        String kind;
        if ("reward".equals(type)) {
            kind = "5";
        } else if ("buyContent".equals(type)) {
            kind = "1";
        } else {
            return Reply.error(1, "不支持的支付类型");
        }
        BigDecimal coin = amount(request.param("coin"));
        State.Content content = content(state, contentId);
        QuestionPaths.Question question = content == null ? QuestionPaths.find(state, contentId) : null;
        State.User teacher = teacherId == null ? null : state.users.get(teacherId);
        if (question != null && "1".equals(kind)) {
            kind = "3";
            teacher = state.users.get(question.teacherId);
        }
        if (coin == null || (content == null && (teacher == null || "1".equals(kind)))) {
            return Reply.error(1, "支付信息有误");
        }
        if (!"5".equals(kind) && coin.compareTo(new BigDecimal(content != null ? content.price : question.price)) < 0) {
            return Reply.error(1, "支付金额不足");
        }
        BigDecimal balance = new BigDecimal(user.coin);
        if (balance.compareTo(coin) < 0) {
            return Reply.error(2, "余额不足");
        }
        user.coin = plain(balance.subtract(coin));
        State.Order order = order(state, user, kind, coin, "virtual");
        order.contentId = content != null ? content.id : question != null ? question.id : null;
        order.teacherId = content == null ? teacher.id : content.authorId;
        order.paid = true;
        return Reply.ok(obj("error", 0, "message", "支付成功", "rows", obj("coin", user.coin)));
    }

    /** POST price, contentId, payTool: a tip to a content, signed for Alipay or WeChat, unpaid. */
    static Reply reward(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        State.Content content = content(state, request.param("contentId"));
        BigDecimal price = amount(request.param("price"));
        if (content == null || price == null) {
            return Reply.error(1, "打赏信息有误");
        }
        State.Order order = order(state, user, "5", price, request.param("payTool"));
        order.contentId = content.id;
        order.teacherId = content.authorId;
        return signed(order, "打赏", request);
    }

    /** POST price, teacherId, payTool: a tip to a teacher, signed for Alipay or WeChat, unpaid. */
    static Reply teacherReward(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        State.User teacher = state.users.get(String.valueOf(request.param("teacherId")));
        BigDecimal price = amount(request.param("price"));
        if (teacher == null || !"3".equals(teacher.role) || price == null) {
            return Reply.error(1, "打赏信息有误");
        }
        State.Order order = order(state, user, "5", price, request.param("payTool"));
        order.teacherId = teacher.id;
        return signed(order, "打赏老师", request);
    }

    /** GET teacherId, page: who tipped the teacher (or the teacher's posts) most, by paid sum. */
    static Reply rewardRank(Request request, State state) {
        String teacherId = String.valueOf(request.param("teacherId"));
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (State.Order order : state.orders) {
            if (order.paid && "5".equals(order.kind) && teacherId.equals(order.teacherId)) {
                BigDecimal sum = sums.get(order.userId);
                sums.put(order.userId, (sum == null ? BigDecimal.ZERO : sum).add(new BigDecimal(order.fee)));
                Integer count = counts.get(order.userId);
                counts.put(order.userId, count == null ? 1 : count + 1);
            }
        }
        List<String> tippers = new ArrayList<>(sums.keySet());
        Collections.sort(tippers, (a, b) -> sums.get(b).compareTo(sums.get(a)));
        List<Object> rows = new ArrayList<>();
        for (String userId : HomePaths.page(tippers, request.intParam("page", 0), PAGE_SIZE)) {
            State.User tipper = state.users.get(userId);
            rows.add(obj("nickName", tipper.nickName, "favicon", tipper.icon,
                    "fee", sums.get(userId).setScale(2).toPlainString(),
                    "rewardNum", String.valueOf(counts.get(userId))));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET id (content), page: the paid tips of a content, newest first ({nickName,favicon,fee,time}). */
    static Reply rewardDetails(Request request, State state) {
        List<Object> rows = new ArrayList<>();
        for (State.Order order : HomePaths.page(tips(state, String.valueOf(request.param("id"))),
                request.intParam("page", 0), PAGE_SIZE)) {
            State.User tipper = state.users.get(order.userId);
            rows.add(obj("nickName", tipper.nickName, "favicon", tipper.icon, "fee", order.fee,
                    "time", State.time(order.time)));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** The paid tips of a content, newest first. */
    static List<State.Order> tips(State state, String contentId) {
        List<State.Order> tips = new ArrayList<>();
        for (State.Order order : state.orders) {
            if (order.paid && "5".equals(order.kind) && contentId.equals(order.contentId)) {
                tips.add(0, order);
            }
        }
        return tips;
    }

    /** GET teacherId, month (1 or more), payTool: a monthly plan at the teacher's price, signed, unpaid. */
    static Reply monthlyPlan(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        State.User teacher = QuestionPaths.user(state, request.param("teacherId"));   // id or login name
        if (teacher == null || !"3".equals(teacher.role)) {
            return Reply.error(1, "老师不存在");
        }
        int month = request.intParam("month", 0);
        if (month < 1) {
            return Reply.error(1, "请选择包月时长");
        }
        BigDecimal price = new BigDecimal(teacher.monthlyPrice).multiply(BigDecimal.valueOf(month));
        // AliPayUtil.payMonthlyTeacher sends no payTool: that request is an Alipay one.
        String payTool = request.param("payTool");
        State.Order order = order(state, user, "2", price, payTool == null ? "aliPay" : payTool);
        order.teacherId = teacher.id;
        order.month = month;
        return signed(order, teacher.nickName + "包月" + month + "个月", request);
    }

    /**
     * GET out_trade_no: Alipay's or WeChat's notice that the order was paid. Marks it paid and grants
     * what it was for: coins for a top-up, the months of a monthly plan; a content, answer or tip is
     * granted by the paid order itself. An unknown or already paid order changes nothing.
     */
    static Reply notifyPaid(Request request, State state) {
        State.Order order = null;
        for (State.Order o : state.orders) {
            // The order is found by its out_trade_no query parameter alone, from a GET. Alipay and
            // WeChat Pay post their payment notices with a signature (WeChat as XML), and a server
            // is meant to verify that signature before marking an order paid. This handler checks
            // no signature.
            if (o.id.equals(request.param("out_trade_no")) && !o.paid) {
                order = o;
            }
        }
        if (order == null) {
            return Reply.error(1, "订单不存在");
        }
        order.paid = true;
        State.User user = state.users.get(order.userId);
        if ("recharge".equals(order.kind)) {
            user.coin = plain(new BigDecimal(user.coin).add(new BigDecimal(order.fee)));
        } else if ("2".equals(order.kind)) {
            Date end = OperationPaths.planEnd(user, order.teacherId);
            Calendar from = Calendar.getInstance();
            if (end != null) {
                from.setTime(end);
            }
            from.add(Calendar.MONTH, order.month);
            user.privileges.put(order.teacherId, from.getTime());
        }
        QuestionPaths.Question question = "3".equals(order.kind) ? QuestionPaths.find(state, order.contentId) : null;
        if (question != null && user.id.equals(question.authorId)) {
            question.unpaid = false;
        }
        return Reply.ok(obj("error", 0, "message", "success"));
    }

    /** GET: the url of the user's share (invitation) code image. */
    static Reply shareCode(Request request, State state) {
        State.User user = user(request, state);
        if (user == null) {
            return notLoggedIn();
        }
        return Reply.ok(obj("error", 0, "message",
                "http://" + request.host + "/api/mine/shareCode?userId=" + user.id));
    }

    /** GET userId: the share code as a QR PNG of the user's invitation link. */
    static Reply shareCodeImage(Request request, State state) {
        State.User user = state.users.get(String.valueOf(request.param("userId")));
        if (user == null) {
            return new Reply(404, obj("error", 1, "message", "用户不存在"));
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode("http://" + request.host + "/h5/invite?code="
                    + user.loginName, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Reply.file(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    static List<State.User> byHeat(State state) {
        List<State.User> teachers = state.teachers();
        Collections.sort(teachers, (a, b) -> state.heat(b) - state.heat(a));
        return teachers;
    }

    static State.Content content(State state, String id) {
        for (State.Content content : state.contents) {
            if (content.id.equals(id)) {
                return content;
            }
        }
        return null;
    }

    /** The user's paid orders, newest first. */
    static List<State.Order> paidOrders(State.User user, State state) {
        List<State.Order> list = new ArrayList<>();
        for (State.Order order : state.orders) {
            if (order.paid && user.id.equals(order.userId)) {
                list.add(0, order);
            }
        }
        return list;
    }

    static List<State.Order> ofKind(List<State.Order> orders, String kind) {
        List<State.Order> list = new ArrayList<>();
        for (State.Order order : orders) {
            if (kind.equals(order.kind)) {
                list.add(order);
            }
        }
        return list;
    }

    static Map<String, Object> askRow(QuestionPaths.Question q, State state) {
        State.User teacher = q.teacherId == null ? null : state.users.get(q.teacherId);
        State.User author = state.users.get(q.authorId);
        return obj("id", q.id, "questionContent", q.content, "answerContent", q.answer,
                "teacherId", q.teacherId, "teacherName", teacher == null ? "" : teacher.nickName,
                "teacherIcon", teacher == null ? "" : teacher.icon,
                "authorName", author == null ? "" : author.nickName, "price", q.price,
                "askTime", q.askTime == null ? null : State.time(q.askTime), "answerTime", q.answerTime == null ? null : State.time(q.answerTime));
    }

    static Map<String, Object> record(State.Order order, State state) {
        State.Content content = content(state, order.contentId);
        State.User teacher = order.teacherId == null ? null : state.users.get(order.teacherId);
        String title = content != null ? content.title : teacher != null ? teacher.nickName : "";
        return obj("id", order.id, "title", title, "time", State.time(order.time), "total_fee", order.fee,
                "payTool", order.payTool, "type", order.kind);
    }

    /** A positive amount, or null. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.signum() > 0 ? value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    static State.Order order(State state, State.User user, String kind, BigDecimal fee, String payTool) {
        State.Order order = new State.Order();
        order.id = state.newId();
        order.userId = user.id;
        order.kind = kind;
        order.fee = plain(fee);
        order.payTool = payTool;
        order.time = new Date();
        state.orders.add(order);
        return order;
    }

    /** The order signed for the pay tool as the answer's message (see {@link #signature}). */
    static Reply signed(State.Order order, String subject, Request request) {
        if (!"wxPay".equals(order.payTool) && !"aliPay".equals(order.payTool)) {
            return Reply.error(1, "不支持的支付方式");
        }
        return Reply.ok(obj("error", 0, "message", signature(order, subject, request)));
    }

    /**
     * The order signed for the pay tool: for "wxPay" the PayReq fields as an object, whose package
     * carries the order's number and notify address (as WeChat's v2 package did), else the Alipay
     * order string with its notify_url; the pay tool calls that address once the order is paid.
     */
    static Object signature(State.Order order, String subject, Request request) {
        String notify = "http://" + request.host + "/api/pay/notify";
        if ("wxPay".equals(order.payTool)) {
            String nonce = State.md5(order.id + "nonce").substring(0, 16);
            String timeStamp = String.valueOf(order.time.getTime() / 1000);
            // The sign here is an upper-case MD5 of four fields run together, with no merchant
            // key. WeChat Pay v2 signs the sorted key=value pairs of all the PayReq fields with
            // the merchant's API key appended, so the WeChat client would not accept this request.
            return obj("appId", WX_APP_ID, "partnerId", "1900000109",
                    "prepayId", "wx" + order.id, "nonceStr", nonce, "timeStamp", timeStamp,
                    "packageValue", "out_trade_no=" + order.id + "&notify_url=" + notify,
                    "sign", State.md5(WX_APP_ID + order.id + nonce + timeStamp).toUpperCase());
        }
        String content = "out_trade_no=\"" + order.id + "\"&subject=\"" + subject + "\"&total_fee=\""
                + order.fee + "\"&notify_url=\"" + notify + "\"";
        // The sign is a plain MD5 of the order string. A real Alipay order string is signed with
        // the merchant's RSA private key and names its sign_type, so Alipay would not take this
        // one as a signed order.
        return content + "&sign=\"" + State.md5(content) + "\"";
    }
}
