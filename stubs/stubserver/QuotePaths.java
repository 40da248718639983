// Stand-in for the app's backend (TopMaster API server and its quote server): stock quotes and optional stocks.
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import static stubserver.Reply.obj;

/**
 * The quote servlets (getLabelInfo, GetStockPriceInfoServlet, GetTransDetailServlet, TimeChartsServlet)
 * and the optional-stock paths (api/stock/searchStock, getOptionalStock, addOptionalStock), plus the
 * hot search words (api/search/index). Every answer is computed from {@link Market}: a few stocks,
 * each with its past days and today's ticks (made at start), and each user's optional list.
 *
 * <p>Units as the app reads them: volumes in 手 (100 shares), amounts in yuan, prices with two
 * decimals. Today's minute rows follow the app's ChartParse: row 0 is the 09:25 call auction, row 1
 * ("09:30") counts from the auction on (the app takes the auction off it), and then one row a minute,
 * named by the minute's end, 09:31…11:30 and 13:01…15:00.
 */
public class QuotePaths {

    static final TimeZone SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai");

    /** One trade: time "HH:mm:ss", price, volume (手), and the bid and ask standing before it. */
    public static class Tick {
        public String time;
        public float price;
        public int volume;
        public float bid;
        public float ask;
    }

    /** One K-line bar; time is the unix time (seconds) of its last day's close, 15:00 in Shanghai. */
    public static class Bar {
        public long time;
        public float open;
        public float close;
        public float high;
        public float low;
        public long volume;
    }

    public static class Stock {
        public String label;
        public String name;
        /** Past trading days, oldest first; the last one's close is yesterday's close. */
        public final List<Bar> days = new ArrayList<>();
        /** Today's trades in time order. */
        public final List<Tick> ticks = new ArrayList<>();
        /** Order volumes (手) standing on the five buy and five sell levels. */
        public final int[] bidVolumes = new int[5];
        public final int[] askVolumes = new int[5];

        public float preClose() {
            return days.isEmpty() ? 0 : days.get(days.size() - 1).close;
        }
    }

    /** The quote server's data: the stocks, the time of day, and the users' optional lists. */
    public static class Market {
        /** The time of day the server shows ("HH:mm:ss"): trades after it are not out yet. */
        public String now = "15:00:00";
        /** Unix time (seconds) of today's close. */
        public long today;
        public final Map<String, Stock> stocks = new LinkedHashMap<>();
        /** user id -> labels, in the order added. */
        public final Map<String, List<String>> optional = new HashMap<>();

        /** Today's trades up to now. */
        public List<Tick> ticks(Stock stock) {
            List<Tick> list = new ArrayList<>();
            for (Tick tick : stock.ticks) {
                if (tick.time.compareTo(now) <= 0) {
                    list.add(tick);
                }
            }
            return list;
        }

        public List<String> optional(String userId) {
            List<String> list = optional.get(userId);
            if (list == null) {
                list = new ArrayList<>();
                optional.put(userId, list);
            }
            return list;
        }
    }

    static void register(Map<String, Handler> routes) {
        routes.put("getLabelInfo", QuotePaths::labelInfo);
        routes.put("GetStockPriceInfoServlet", QuotePaths::fiveSpeed);
        routes.put("GetTransDetailServlet", QuotePaths::transDetails);
        routes.put("TimeChartsServlet", QuotePaths::timeCharts);
        routes.put("api/stock/searchStock", QuotePaths::searchStock);
        routes.put("api/stock/getOptionalStock", QuotePaths::optionalStocks);
        routes.put("api/stock/addOptionalStock", QuotePaths::addOptionalStock);
        routes.put("api/search/index", QuotePaths::hotWords);
    }

    /** GET label: today's quote: last price, yesterday's close, open, high, low, volume, amount. */
    static Reply labelInfo(Request request, State state) {
        Stock stock = stock(request, state);
        if (stock == null) {
            return noStock(request);
        }
        List<Tick> ticks = state.quotes.ticks(stock);
        float close = stock.preClose();
        float open = 0, high = 0, low = 0, newPrice = close;
        long volume = 0;
        double amount = 0;
        for (Tick tick : ticks) {
            if (open == 0) {
                open = high = low = tick.price;
            }
            high = Math.max(high, tick.price);
            low = Math.min(low, tick.price);
            newPrice = tick.price;
            volume += tick.volume;
            amount += amount(tick);
        }
        return Reply.ok(obj("error", 0, "message", "", "label", stock.label, "name", stock.name,
                "newPrice", newPrice, "close", close, "open", open, "high", high, "low", low,
                "volume", volume, "amount", Math.round(amount)));
    }

    /** GET label: the five buy and sell levels, one price step (0.01) apart around the last price. */
    static Reply fiveSpeed(Request request, State state) {
        Stock stock = stock(request, state);
        if (stock == null) {
            return noStock(request);
        }
        List<Tick> ticks = state.quotes.ticks(stock);
        float last = ticks.isEmpty() ? stock.preClose() : ticks.get(ticks.size() - 1).price;
        Map<String, Object> body = obj("error", 0, "message", "", "close", stock.preClose(), "Label", stock.label);
        for (int level = 1; level <= 5; level++) {
            body.put("BuyPrice" + level, round(last - 0.01f * level));
            body.put("BuyVolume" + level, stock.bidVolumes[level - 1]);
            body.put("SellPrice" + level, round(last + 0.01f * level));
            body.put("SellVolume" + level, stock.askVolumes[level - 1]);
        }
        return Reply.ok(body);
    }

    /** GET label, limit: the latest trades, newest first. */
    static Reply transDetails(Request request, State state) {
        Stock stock = stock(request, state);
        if (stock == null) {
            return noStock(request);
        }
        List<Tick> ticks = state.quotes.ticks(stock);
        int limit = request.intParam("limit", 12);
        List<Object> rows = new ArrayList<>();
        for (int i = ticks.size() - 1; i >= 0 && rows.size() < limit; i--) {
            Tick tick = ticks.get(i);
            rows.add(obj("time", tick.time, "newPrice", tick.price, "volume", tick.volume,
                    "sell_price", tick.ask, "buy_price", tick.bid));
        }
        return Reply.ok(obj("error", 0, "message", "", "close", stock.preClose(), "rows", rows));
    }

    /** GET type, label: today's minute rows (type minute) or K-line bars (minute5, day, week, month). */
    static Reply timeCharts(Request request, State state) {
        Stock stock = stock(request, state);
        if (stock == null) {
            return noStock(request);
        }
        String type = request.param("type");
        List<Tick> ticks = state.quotes.ticks(stock);
        if ("minute".equals(type)) {
            List<Object> rows = minuteRows(ticks);
            return Reply.ok(obj("error", 0, "message", "", "close", stock.preClose(), "total", rows.size(), "rows", rows));
        }
        List<Bar> bars;
        if ("minute5".equals(type)) {
            bars = fiveMinuteBars(ticks, state.quotes.today);
        } else if ("day".equals(type) || "week".equals(type) || "month".equals(type)) {
            List<Bar> days = new ArrayList<>(stock.days);
            if (!ticks.isEmpty()) {
                days.add(bar(ticks, state.quotes.today));
            }
            bars = "day".equals(type) ? days : group(days, "week".equals(type) ? Calendar.WEEK_OF_YEAR : Calendar.MONTH);
        } else {
            return Reply.ok(obj("error", 1, "msg", "不支持的类型: " + type, "total", 0, "data", new ArrayList<>()));
        }
        List<Object> data = new ArrayList<>();
        for (Bar bar : bars) {
            data.add(obj("time", bar.time, "open", bar.open, "close", bar.close, "high", bar.high,
                    "low", bar.low, "volume", bar.volume));
        }
        return Reply.ok(obj("error", 0, "msg", "", "total", data.size(), "data", data));
    }

    /** GET keyWord: the stocks whose code or name holds the word, with their last price. */
    static Reply searchStock(Request request, State state) {
        String word = request.param("keyWord") == null ? "" : request.param("keyWord").trim();
        if (word.isEmpty()) {
            return Reply.ok(obj("error", 1, "msg", "请输入关键字", "total", 0, "data", new ArrayList<>()));
        }
        List<Object> data = new ArrayList<>();
        for (Stock stock : state.quotes.stocks.values()) {
            if (stock.label.toUpperCase(Locale.US).contains(word.toUpperCase(Locale.US)) || stock.name.contains(word)) {
                List<Tick> ticks = state.quotes.ticks(stock);
                float price = ticks.isEmpty() ? stock.preClose() : ticks.get(ticks.size() - 1).price;
                data.add(obj("name", stock.name, "label", stock.label, "newPrice", price));
            }
        }
        return Reply.ok(obj("error", 0, "msg", "", "total", data.size(), "data", data));
    }

    /** GET: the logged-in user's optional stocks, in the order added. */
    static Reply optionalStocks(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        for (String label : state.quotes.optional(user.id)) {
            rows.add(obj("label", label, "name", state.quotes.stocks.get(label).name));
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** GET label: adds the stock to the logged-in user's optional list (once). */
    static Reply addOptionalStock(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "请先登录");
        }
        Stock stock = stock(request, state);
        if (stock == null) {
            return noStock(request);
        }
        List<String> list = state.quotes.optional(user.id);
        if (list.contains(stock.label)) {
            return Reply.ok(obj("error", 0, "message", "已在自选中"));
        }
        list.add(stock.label);
        return Reply.ok(obj("error", 0, "message", "添加成功"));
    }

    /** GET: hot search words: stock names, the most often chosen as optional first. */
    static Reply hotWords(Request request, State state) {
        List<Stock> stocks = new ArrayList<>(state.quotes.stocks.values());
        Map<String, Integer> count = new HashMap<>();
        for (List<String> list : state.quotes.optional.values()) {
            for (String label : list) {
                count.put(label, count.getOrDefault(label, 0) + 1);
            }
        }
        Collections.sort(stocks, (a, b) -> count.getOrDefault(b.label, 0) - count.getOrDefault(a.label, 0));
        List<Object> rows = new ArrayList<>();
        for (Stock stock : stocks) {
            rows.add(stock.name);
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }

    /** The stock named by the label (or Label) parameter, or null. */
    static Stock stock(Request request, State state) {
        String label = request.param("label") != null ? request.param("label") : request.param("Label");
        return label == null ? null : state.quotes.stocks.get(label.trim().toUpperCase(Locale.US));
    }

    static Reply noStock(Request request) {
        return Reply.ok(obj("error", 1, "message", "没有该股票", "msg", "没有该股票"));
    }

    /** Minute rows: the auction, then one row per minute with its last price, volume and amount. */
    static List<Object> minuteRows(List<Tick> ticks) {
        Map<String, List<Tick>> slots = new LinkedHashMap<>();
        for (Tick tick : ticks) {
            String slot = slot(tick.time);
            if (!slots.containsKey(slot)) {
                slots.put(slot, new ArrayList<>());
            }
            slots.get(slot).add(tick);
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, List<Tick>> entry : slots.entrySet()) {
            List<Tick> counted = new ArrayList<>(entry.getValue());
            // The 09:30 row counts from the auction on.
            if ("09:30".equals(entry.getKey()) && slots.containsKey("09:25")) {
                counted.addAll(slots.get("09:25"));
            }
            long volume = 0;
            double amount = 0;
            for (Tick tick : counted) {
                volume += tick.volume;
                amount += amount(tick);
            }
            List<Tick> own = entry.getValue();
            rows.add(obj("time", entry.getKey(), "newPrice", own.get(own.size() - 1).price,
                    "volume", volume, "amount", Math.round(amount)));
        }
        return rows;
    }

    /** The minute row a trade belongs to: its minute if on the minute, else the next one. */
    static String slot(String time) {
        int h = Integer.parseInt(time.substring(0, 2));
        int m = Integer.parseInt(time.substring(3, 5));
        int minute = h * 60 + m + (time.endsWith(":00") ? 0 : 1);
        return String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60);
    }

    /** Five-minute bars of today, each timed at its end. */
    static List<Bar> fiveMinuteBars(List<Tick> ticks, long today) {
        Map<Integer, List<Tick>> groups = new LinkedHashMap<>();
        for (Tick tick : ticks) {
            String s = slot(tick.time);
            int minute = Integer.parseInt(s.substring(0, 2)) * 60 + Integer.parseInt(s.substring(3));
            int end = Math.max(9 * 60 + 35, (minute + 4) / 5 * 5);
            if (!groups.containsKey(end)) {
                groups.put(end, new ArrayList<>());
            }
            groups.get(end).add(tick);
        }
        List<Bar> bars = new ArrayList<>();
        for (Map.Entry<Integer, List<Tick>> entry : groups.entrySet()) {
            bars.add(bar(entry.getValue(), today - (15 * 60 - entry.getKey()) * 60L));
        }
        return bars;
    }

    static Bar bar(List<Tick> ticks, long time) {
        Bar bar = new Bar();
        bar.time = time;
        bar.open = ticks.get(0).price;
        bar.close = ticks.get(ticks.size() - 1).price;
        bar.high = bar.low = bar.open;
        for (Tick tick : ticks) {
            bar.high = Math.max(bar.high, tick.price);
            bar.low = Math.min(bar.low, tick.price);
            bar.volume += tick.volume;
        }
        return bar;
    }

    /** Day bars joined by week or month: first open, last close, extremes, summed volume, last day's time. */
    static List<Bar> group(List<Bar> days, int field) {
        List<Bar> bars = new ArrayList<>();
        Bar current = null;
        int key = -1;
        Calendar calendar = Calendar.getInstance(SHANGHAI, Locale.CHINA);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        for (Bar day : days) {
            calendar.setTimeInMillis(day.time * 1000L);
            int k = field == Calendar.MONTH ? calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
                    : (int) ((day.time / 86400 + 3) / 7);   // weeks from a Monday
            if (current == null || k != key) {
                current = new Bar();
                current.open = day.open;
                current.high = day.high;
                current.low = day.low;
                bars.add(current);
                key = k;
            }
            current.time = day.time;
            current.close = day.close;
            current.high = Math.max(current.high, day.high);
            current.low = Math.min(current.low, day.low);
            current.volume += day.volume;
        }
        return bars;
    }

    static double amount(Tick tick) {
        return (double) tick.price * tick.volume * 100;
    }

    static float round(double value) {
        return Math.round(value * 100) / 100f;
    }

    /** Seed data made at start: five stocks (one an index), 120 past days and today's ticks each. */
    static Market seed() {
        Market market = new Market();
        Calendar day = Calendar.getInstance(SHANGHAI, Locale.CHINA);
        day.set(Calendar.HOUR_OF_DAY, 15);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        market.today = day.getTimeInMillis() / 1000;
        Object[][] stocks = {
                {"SZ300033", "同花顺", 150f, 300},
                {"SH600000", "浦发银行", 8.5f, 3000},
                {"SZ000001", "平安银行", 11.2f, 2500},
                {"SH600519", "贵州茅台", 1680f, 40},
                {"SH1A0001", "上证指数", 3050f, 50000},
        };
        for (Object[] row : stocks) {
            Stock stock = new Stock();
            stock.label = (String) row[0];
            stock.name = (String) row[1];
            seedStock(stock, (Float) row[2], (Integer) row[3], market.today, new Random(stock.label.hashCode()));
            market.stocks.put(stock.label, stock);
        }
        return market;
    }

    private static void seedStock(Stock stock, float base, int lot, long today, Random random) {
        List<Long> times = new ArrayList<>();
        Calendar day = Calendar.getInstance(SHANGHAI, Locale.CHINA);
        day.setTimeInMillis(today * 1000L);
        while (times.size() < 120) {
            day.add(Calendar.DAY_OF_MONTH, -1);
            if (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                times.add(0, day.getTimeInMillis() / 1000);
            }
        }
        float close = base;
        for (long time : times) {
            Bar bar = new Bar();
            bar.time = time;
            bar.open = round(close * (1 + random.nextGaussian() * 0.005));
            bar.close = round(close * (1 + random.nextGaussian() * 0.015));
            bar.high = round(Math.max(bar.open, bar.close) * (1 + Math.abs(random.nextGaussian()) * 0.008));
            bar.low = round(Math.min(bar.open, bar.close) * (1 - Math.abs(random.nextGaussian()) * 0.008));
            bar.volume = (long) (lot * 240 * (0.5 + random.nextDouble()));
            stock.days.add(bar);
            close = bar.close;
        }
        // Today: the call auction, a trade at 09:30:00, two or three trades a minute, the close at 15:00:00.
        float price = round(close * (1 + random.nextGaussian() * 0.005));
        addTick(stock, "09:25:00", price, close, lot * 5 + random.nextInt(lot));
        addTick(stock, "09:30:00", step(price, random), price, 1 + random.nextInt(lot));
        for (int minute = 9 * 60 + 30; minute < 15 * 60; minute++) {
            if (minute == 11 * 60 + 30) {
                minute = 13 * 60;
            }
            int count = 2 + random.nextInt(2);
            for (int i = 0; i < count; i++) {
                String time = String.format(Locale.US, "%02d:%02d:%02d", minute / 60, minute % 60, 5 + i * 20 + random.nextInt(15));
                float last = stock.ticks.get(stock.ticks.size() - 1).price;
                addTick(stock, time, step(last, random), last, 1 + random.nextInt(lot));
            }
        }
        float last = stock.ticks.get(stock.ticks.size() - 1).price;
        addTick(stock, "15:00:00", step(last, random), last, lot * 3 + random.nextInt(lot));
        for (int level = 0; level < 5; level++) {
            stock.bidVolumes[level] = 1 + random.nextInt(lot * 2);
            stock.askVolumes[level] = 1 + random.nextInt(lot * 2);
        }
    }

    private static float step(float price, Random random) {
        return round(price + Math.max(0.01f, price * 0.0008f) * (random.nextInt(5) - 2));
    }

    /** A trade; the quotes standing before it are one step below and above the trade before. */
    static void addTick(Stock stock, String time, float price, float previous, int volume) {
        Tick tick = new Tick();
        tick.time = time;
        tick.price = price;
        tick.volume = volume;
        tick.bid = round(previous - 0.01f);
        tick.ask = round(previous + 0.01f);
        stock.ticks.add(tick);
    }
}
