// Stand-in for the app's backend (TopMaster API server): teachers' trading operations (操盘).
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Reply.obj;

/**
 * Operation accounts of teachers: the list (queryTactics) and one account (contentTactics), its
 * holdings (stocksQuery) and trades (purchaseHistory), both masked with "*" for users who neither
 * own the account nor hold a monthly plan with its teacher ({@link State.User#privileges}), its
 * asset curve against the two indexes (getChartsDataSource) and its monthly profit
 * (getStockRateRankByAccountId); the contract a buyer signs (getContract, addContract, and the
 * signature picture through addImg type "contract", see ContentPaths); and a teacher's new
 * operation (content/add type "operation", see ContentPaths). Holdings, profits and rates are
 * computed from the trades, quotes and daily assets kept here.
 */
public class OperationPaths {

    /** Rows per page; the app takes a later page of fewer than 20 rows as the last one. */
    static final int PAGE_SIZE = 20;
    /** Trades the details page shows as recent ones (recently=1). */
    static final int RECENT = 5;
    public static final double CAPITAL = 1000000;

    /** A trade: a buy or sell that moves the stock's share of the account from old to new position. */
    public static class Trade {
        public String stockId;
        public Date time;
        public String operation;         // "买入" / "卖出"
        public double price;
        public double oldPosition;       // percent of the account
        public double newPosition;
        public String remark = "";
    }

    /** One trading day of the account: its assets and the closes of the two indexes. */
    public static class Day {
        public Date date;
        public double assets;
        public double shPoint;
        public double szPoint;
    }

    /** An operation account; its id is the id of its content (type "3") in {@link State#contents}. */
    public static class Operation {
        public String id;
        public String teacherId;         // State.User id
        public String title;
        public String summary;
        public String content;
        public String price = "0";
        public boolean monthly;           // sold through the teacher's monthly plan
        public Date endTime;
        public String contractId;
        public final List<Trade> trades = new ArrayList<>();
        public final List<Day> days = new ArrayList<>();
    }

    /** A user's signature of an operation's contract; signed once the picture has arrived. */
    public static class Signature {
        public String id;
        public String userId;
        public String contentId;
        public String contractId;
        public String image;
    }

    /** Latest prices and names of the stocks the operations trade, by code. */
    public static final Map<String, String[]> QUOTES = new LinkedHashMap<>();

    static {
        QUOTES.put("SH600519", new String[]{"贵州茅台", "1688.00"});
        QUOTES.put("SZ000858", new String[]{"五粮液", "152.30"});
        QUOTES.put("SZ300033", new String[]{"同花顺", "118.60"});
        QUOTES.put("SH601318", new String[]{"中国平安", "47.85"});
    }

    static void register(Map<String, Handler> routes) {
        routes.put("api/operation/queryTactics", OperationPaths::queryTactics);
        routes.put("api/operation/contentTactics", OperationPaths::contentTactics);
        routes.put("api/operation/stocksQuery", OperationPaths::stocksQuery);
        routes.put("api/operation/purchaseHistory", OperationPaths::purchaseHistory);
        routes.put("api/operation/getChartsDataSource", OperationPaths::chartsDataSource);
        routes.put("api/operation/getStockRateRankByAccountId", OperationPaths::monthlyRates);
        routes.put("api/contract/getContract", OperationPaths::getContract);
        routes.put("api/contract/addContract", OperationPaths::addContract);
    }

    static Operation operation(State state, String id) {
        for (Operation operation : state.operations) {
            if (operation.id.equals(id)) {
                return operation;
            }
        }
        return null;
    }

    /** The end of the user's monthly plan with the teacher, or null when none is running. */
    static Date planEnd(State.User user, String teacherId) {
        Date end = user == null ? null : user.privileges.get(teacherId);
        return end != null && end.after(new Date()) ? end : null;
    }

    /** The teacher and users with a running monthly plan see the account unmasked. */
    static boolean canSee(State.User user, Operation operation) {
        return user != null && (user.id.equals(operation.teacherId) || planEnd(user, operation.teacherId) != null);
    }

    static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The teacher's monthly plan price as the app parses it (a whole number of yuan, e.g. "99"). */
    static String monthlyPrice(State.User teacher) {
        return new BigDecimal(teacher.monthlyPrice).stripTrailingZeros().toPlainString();
    }

    static double lastAssets(Operation operation) {
        return operation.days.isEmpty() ? CAPITAL : operation.days.get(operation.days.size() - 1).assets;
    }

    static Map<String, Object> tacticsRow(Operation operation, State.User user, State state) {
        State.User teacher = state.users.get(operation.teacherId);
        int n = operation.days.size();
        double newGains = n < 2 ? 0 : (operation.days.get(n - 1).assets / operation.days.get(n - 2).assets - 1) * 100;
        Date plan = planEnd(user, operation.teacherId);
        return obj("title", operation.title,
                "summary", operation.summary,
                "content", operation.content,
                "contentId", operation.id,
                "price", operation.price,
                "isPayMonthlyTeacher", plan == null ? null : State.time(plan),
                "teacherId", teacher == null ? null : teacher.loginName,
                "teacherName", teacher == null ? "" : teacher.nickName,
                "teacherIcon", teacher == null ? "" : teacher.icon,
                "monthlyprice", operation.monthly && teacher != null ? monthlyPrice(teacher) : "",
                "newGains", num(newGains),
                "totalProfit", num((lastAssets(operation) / CAPITAL - 1) * 100),
                "endTime", State.time(operation.endTime));
    }

    /**
     * GET page[, subscriberId | teacherId]: operations, newest end first; subscriberId keeps those
     * whose teacher the user holds a running plan with, teacherId those of one teacher.
     */
    static Reply queryTactics(Request request, State state) {
        State.User user = state.sessionUser(request);
        String subscriberId = request.param("subscriberId");
        String teacherId = request.param("teacherId");
        State.User subscriber = QuestionPaths.user(state, subscriberId);
        State.User teacher = QuestionPaths.user(state, teacherId);
        if (subscriberId != null && subscriber == null || teacherId != null && teacher == null) {
            return Reply.error(1, "用户不存在");
        }
        List<Operation> list = new ArrayList<>();
        for (Operation operation : state.operations) {
            if (subscriber != null && planEnd(subscriber, operation.teacherId) == null) {
                continue;
            }
            if (teacher != null && !teacher.id.equals(operation.teacherId)) {
                continue;
            }
            list.add(operation);
        }
        Collections.sort(list, (a, b) -> b.endTime.compareTo(a.endTime));
        List<Object> rows = new ArrayList<>();
        for (Operation operation : HomePaths.page(list, request.intParam("page", 0), PAGE_SIZE)) {
            rows.add(tacticsRow(operation, user, state));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET accountId: the operation as a one-row list. */
    static Reply contentTactics(Request request, State state) {
        Operation operation = operation(state, request.param("accountId"));
        if (operation == null) {
            return Reply.error(1, "操盘不存在");
        }
        List<Object> rows = new ArrayList<>();
        rows.add(tacticsRow(operation, state.sessionUser(request), state));
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** Position (percent) and cost (price of the buys, weighted by the share they added) by stock. */
    static Map<String, double[]> holdings(Operation operation) {
        List<Trade> trades = new ArrayList<>(operation.trades);
        Collections.sort(trades, (a, b) -> a.time.compareTo(b.time));
        Map<String, double[]> held = new LinkedHashMap<>();
        for (Trade trade : trades) {
            double[] h = held.get(trade.stockId);
            if (h == null) {
                h = new double[2];
                held.put(trade.stockId, h);
            }
            double added = trade.newPosition - trade.oldPosition;
            if (added > 0) {
                h[1] = (h[1] * h[0] + trade.price * added) / trade.newPosition;
            }
            h[0] = trade.newPosition;
        }
        held.values().removeIf(h -> h[0] <= 0);
        return held;
    }

    static String stockName(String stockId) {
        String[] quote = QUOTES.get(stockId);
        return quote == null ? stockId : quote[0];
    }

    /** GET accountId, page: the stocks held, largest position first. */
    static Reply stocksQuery(Request request, State state) {
        Operation operation = operation(state, request.param("accountId"));
        if (operation == null) {
            return Reply.error(1, "操盘不存在");
        }
        boolean masked = !canSee(state.sessionUser(request), operation);
        List<Map.Entry<String, double[]>> held = new ArrayList<>(holdings(operation).entrySet());
        Collections.sort(held, (a, b) -> Double.compare(b.getValue()[0], a.getValue()[0]));
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> h : HomePaths.page(held, request.intParam("page", 0), PAGE_SIZE)) {
            String[] quote = QUOTES.get(h.getKey());
            double cost = h.getValue()[1];
            double price = quote == null ? cost : Double.parseDouble(quote[1]);
            rows.add(masked
                    ? obj("stockName", "****", "stockId", "******", "position", "*", "costPrice", "*",
                    "newPrice", "*", "profit", "*")
                    : obj("stockName", stockName(h.getKey()), "stockId", h.getKey(),
                    "position", num(h.getValue()[0]), "costPrice", num(cost), "newPrice", num(price),
                    "profit", num((price / cost - 1) * 100)));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** POST accountId, recently=1 (the newest five) or page: the trades, newest first. */
    static Reply purchaseHistory(Request request, State state) {
        Operation operation = operation(state, request.param("accountId"));
        if (operation == null) {
            return Reply.error(1, "操盘不存在");
        }
        boolean masked = !canSee(state.sessionUser(request), operation);
        List<Trade> trades = new ArrayList<>(operation.trades);
        Collections.sort(trades, (a, b) -> b.time.compareTo(a.time));
        trades = "1".equals(request.param("recently"))
                ? trades.subList(0, Math.min(RECENT, trades.size()))
                : HomePaths.page(trades, request.intParam("page", 0), PAGE_SIZE);
        List<Object> rows = new ArrayList<>();
        for (Trade trade : trades) {
            rows.add(masked
                    ? obj("stockName", "****", "stockId", "******", "operTime", State.time(trade.time),
                    "operation", "*", "price", "*", "oldPosition", "*", "newPosition", "*", "remark", "0")
                    : obj("stockName", stockName(trade.stockId), "stockId", trade.stockId,
                    "operTime", State.time(trade.time), "operation", trade.operation, "price", num(trade.price),
                    "oldPosition", num(trade.oldPosition), "newPosition", num(trade.newPosition),
                    "remark", trade.remark.isEmpty() ? "0" : trade.remark));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * POST accountId: the daily assets and what the capital would be worth had it followed each
     * index from the first day; range holds the capital, the first closes and the lowest and
     * highest value of the three series.
     */
    static Reply chartsDataSource(Request request, State state) {
        Operation operation = operation(state, request.param("accountId"));
        if (operation == null) {
            return Reply.error(1, "操盘不存在");
        }
        if (operation.days.isEmpty()) {
            return Reply.error(1, "暂无数据");
        }
        double originSh = operation.days.get(0).shPoint;
        double originSz = operation.days.get(0).szPoint;
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        List<Object> rows = new ArrayList<>();
        List<Object> shzs = new ArrayList<>();
        List<Object> szzs = new ArrayList<>();
        for (Day d : operation.days) {
            double sh = Math.round(CAPITAL * d.shPoint / originSh * 100) / 100.0;
            double sz = Math.round(CAPITAL * d.szPoint / originSz * 100) / 100.0;
            rows.add(obj("assets", d.assets, "operDate", day(d.date), "operDateRemark", ""));
            shzs.add(obj("assets", sh, "point", d.shPoint, "operDate", day(d.date), "operDateRemark", ""));
            szzs.add(obj("assets", sz, "point", d.szPoint, "operDate", day(d.date), "operDateRemark", ""));
            min = Math.min(min, Math.min(d.assets, Math.min(sh, sz)));
            max = Math.max(max, Math.max(d.assets, Math.max(sh, sz)));
        }
        return Reply.ok(obj("error", 0, "message", "",
                "range", obj("capital", CAPITAL, "minAsset", min, "maxAsset", max,
                        "originShzs", originSh, "originSzzs", originSz),
                "rows", rows, "shzs", shzs, "szzs", szzs));
    }

    /**
     * POST accountId: the profit of each month in percent, from the assets at the end of the month
     * before (the capital for the first month) to the end of the month; newest month first.
     */
    static Reply monthlyRates(Request request, State state) {
        Operation operation = operation(state, request.param("accountId"));
        if (operation == null) {
            return Reply.error(1, "操盘不存在");
        }
        Map<String, Double> monthEnd = new LinkedHashMap<>();
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        for (Day d : operation.days) {
            monthEnd.put(month.format(d.date), d.assets);
        }
        List<Object> rows = new ArrayList<>();
        double before = CAPITAL;
        for (Map.Entry<String, Double> m : monthEnd.entrySet()) {
            rows.add(0, obj("profitRate", num((m.getValue() / before - 1) * 100), "operDate", m.getKey()));
            before = m.getValue();
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    static Signature signature(State state, State.User user, Operation operation) {
        for (Signature s : state.signatures) {
            if (s.image != null && s.userId.equals(user.id) && s.contentId.equals(operation.id)) {
                return s;
            }
        }
        return null;
    }

    /**
     * GET contentId: the operation's contract page; message "已签订" once the user has signed it,
     * else "未签订".
     */
    static Reply getContract(Request request, State state) {
        Operation operation = operation(state, request.param("contentId"));
        if (operation == null) {
            return Reply.error(1, "操盘不存在");
        }
        State.User user = state.sessionUser(request);
        boolean signed = user != null && signature(state, user, operation) != null;
        List<Object> rows = new ArrayList<>();
        rows.add(obj("id", operation.contractId, "content", "h5/contract?id=" + operation.contractId));
        return Reply.ok(obj("error", 0, "message", signed ? "已签订" : "未签订", "rows", rows));
    }

    /**
     * GET contractId (the contract's, or the signature's this path answered before), contentId:
     * starts the user's signature; the picture (addImg) completes it.
     */
    static Reply addContract(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        Operation operation = operation(state, request.param("contentId"));
        if (operation == null) {
            return Reply.error(1, "操盘不存在");
        }
        String contractId = request.param("contractId");
        for (Signature s : state.signatures) {
            // PaintActivity sends the id this path answered when the user submits again.
            if (s.id.equals(contractId) && s.userId.equals(user.id) && s.contentId.equals(operation.id)) {
                return Reply.ok(obj("error", 0, "message", "签订成功", "id", s.id));
            }
        }
        if (!operation.contractId.equals(contractId)) {
            return Reply.error(1, "合同不存在");
        }
        Signature s = new Signature();
        s.id = state.newId();
        s.userId = user.id;
        s.contentId = operation.id;
        s.contractId = operation.contractId;
        state.signatures.add(s);
        return Reply.ok(obj("error", 0, "message", "签订成功", "id", s.id));
    }

    /** addImg type "contract", id: the user's signature picture. */
    static Reply signatureImage(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        for (Signature s : state.signatures) {
            if (s.id.equals(request.param("id")) && s.userId.equals(user.id)) {
                if (request.files.isEmpty()) {
                    return Reply.error(1, "请先签名");
                }
                s.image = "upload/contract/" + s.id + "_" + request.files.get(0);
                return Reply.ok(obj("error", 0, "message", "上传成功", "id", s.id));
            }
        }
        return Reply.error(1, "合同不存在");
    }

    /**
     * content/add type "operation" (teachers only): content, stockLabel, price, buyPrice, upperPrice,
     * limitPrice, endTime (days). Opens an account that buys the stock with its whole capital.
     */
    static Reply addOperation(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        if (!"3".equals(user.role)) {
            return Reply.error(1, "只有老师可以发布操盘");
        }
        String text = request.param("content");
        String label = request.param("stockLabel");
        if (text == null || text.trim().isEmpty()) {
            return Reply.error(1, "内容不能为空");
        }
        if (label == null || label.trim().isEmpty()) {
            return Reply.error(1, "代码不能为空");
        }
        double buy;
        int days;
        try {
            buy = Double.parseDouble(request.param("buyPrice"));
            days = Integer.parseInt(request.param("endTime").trim());
            Double.parseDouble(request.param("upperPrice"));
            Double.parseDouble(request.param("limitPrice"));
        } catch (RuntimeException e) {
            return Reply.error(1, "价格或时长格式不正确");
        }
        if (buy <= 0 || days <= 0) {
            return Reply.error(1, "价格和时长须大于0");
        }
        String code = label.trim().toUpperCase(Locale.ROOT);
        String price = request.param("price");
        Date now = new Date();
        Operation operation = add(state, user.id, stockName(code) + " " + code, text.trim(),
                price == null || price.isEmpty() ? "0" : price, true, new Date(now.getTime() + days * 86400000L));
        Trade trade = new Trade();
        trade.stockId = code;
        trade.time = now;
        trade.operation = "买入";
        trade.price = buy;
        trade.newPosition = 100;
        trade.remark = "止盈价" + request.param("upperPrice") + "，止损价" + request.param("limitPrice");
        operation.trades.add(trade);
        Day d = new Day();
        d.date = now;
        d.assets = CAPITAL;
        d.shPoint = 3200;
        d.szPoint = 10500;
        operation.days.add(d);
        return Reply.ok(obj("error", 0, "message", "发布成功", "id", operation.id));
    }

    /** A new operation and its content (type "3"), whose id it shares. */
    static Operation add(State state, String teacherId, String title, String text, String price,
                         boolean monthly, Date endTime) {
        State.Content content = new State.Content();
        content.id = state.newId();
        content.type = "3";
        content.title = title;
        content.content = text;
        content.summary = text.length() > 100 ? text.substring(0, 100) : text;
        content.authorId = teacherId;
        content.time = new Date();
        content.price = price;
        state.contents.add(content);
        Operation operation = new Operation();
        operation.id = content.id;
        operation.teacherId = teacherId;
        operation.title = title;
        operation.summary = content.summary;
        operation.content = text;
        operation.price = price;
        operation.monthly = monthly;
        operation.endTime = endTime;
        operation.contractId = state.newId();
        state.operations.add(operation);
        return operation;
    }

    /**
     * Seed: three operations of the first and third teachers (two sold through the teacher's monthly
     * plan, one not sold monthly), with trades and about four months of daily assets.
     */
    static void seed(State state) {
        List<State.User> teachers = state.teachers();
        long now = System.currentTimeMillis();
        Object[][] seeds = {
                {teachers.get(0), "稳健价值组合", "精选白酒与金融龙头，中线持有。", true, 1.0},
                {teachers.get(0), "短线强势股", "追踪强势板块龙头，快进快出。", true, -1.0},
                {teachers.get(2), "趋势跟踪一号", "趋势突破买入，跌破均线止损。", false, 0.5},
        };
        String[] stocks = QUOTES.keySet().toArray(new String[0]);
        for (int k = 0; k < seeds.length; k++) {
            State.User teacher = (State.User) seeds[k][0];
            Operation operation = add(state, teacher.id, (String) seeds[k][1], (String) seeds[k][2], "0",
                    (Boolean) seeds[k][3], new Date(now + (60 - 10 * k) * 86400000L));
            double trend = (Double) seeds[k][4];
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(now);
            day.add(Calendar.DAY_OF_YEAR, -120);
            for (int i = 0; i < 120; i++) {
                day.add(Calendar.DAY_OF_YEAR, 1);
                int weekday = day.get(Calendar.DAY_OF_WEEK);
                if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
                    continue;
                }
                Day d = new Day();
                d.date = day.getTime();
                d.assets = Math.round(CAPITAL * (1 + trend * 0.0009 * i + 0.04 * Math.sin(i / 9.0 + k))) / 1.0;
                d.shPoint = Math.round(3100 * (1 + 0.0004 * i + 0.03 * Math.sin(i / 13.0)) * 100) / 100.0;
                d.szPoint = Math.round(10200 * (1 + 0.0002 * i + 0.05 * Math.sin(i / 11.0)) * 100) / 100.0;
                operation.days.add(d);
            }
            for (int t = 0; t < 3 + k; t++) {
                String stockId = stocks[(t + k) % stocks.length];
                double quote = Double.parseDouble(QUOTES.get(stockId)[1]);
                Trade buy = new Trade();
                buy.stockId = stockId;
                buy.time = new Date(now - (100 - 20 * t) * 86400000L);
                buy.operation = "买入";
                buy.price = Math.round(quote * (0.9 + 0.03 * t) * 100) / 100.0;
                buy.newPosition = 20;
                buy.remark = t == 0 ? "板块资金流入，建仓" : "";
                operation.trades.add(buy);
            }
            Trade sell = new Trade();
            sell.stockId = stocks[k % stocks.length];
            sell.time = new Date(now - 5 * 86400000L);
            sell.operation = "卖出";
            sell.price = Math.round(Double.parseDouble(QUOTES.get(sell.stockId)[1]) * 0.98 * 100) / 100.0;
            sell.oldPosition = 20;
            sell.newPosition = 10;
            sell.remark = "冲高减仓";
            operation.trades.add(sell);
        }
    }
}
