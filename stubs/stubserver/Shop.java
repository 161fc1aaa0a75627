package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Group-buy shop of the stand-in server: categories and goods, orders (new ones stay unpaid: the
 * payment stand-in never pays), the coupons (团购券) of paid orders, refund requests and the UnionPay trade
 * number. Store seeded from seed/shop.json; order users are looked up in {@link Users}.
 */
public final class Shop {

    private static final String P = "/fm926_new/playonline/";
    private static final String IMG = "http://upload.example:8080/img/";
    private static final int PAGE = 10;

    private static final List<Map<String, Object>> categories = new ArrayList<>();
    static final List<Map<String, Object>> goods = new ArrayList<>();
    private static final List<Map<String, Object>> orders = new ArrayList<>();
    private static int nextOrder = 9100;

    @SuppressWarnings("unchecked")
    static synchronized void register() {
        Map<String, Object> seed = Json.seed("shop");
        for (Object row : (List<Object>) seed.get("categories")) {
            categories.add(new LinkedHashMap<>((Map<String, Object>) row));
        }
        for (Object row : (List<Object>) seed.get("goods")) {
            goods.add(new LinkedHashMap<>((Map<String, Object>) row));
        }
        for (Object row : (List<Object>) seed.get("orders")) {
            orders.add(new LinkedHashMap<>((Map<String, Object>) row));
        }
        on(P + "gbuying_selTeamsAndCategory", Shop::home);
        on(P + "gbuying_selTeamsByCategory", Shop::byCategory);
        on(P + "gbuying_selTeamById", Shop::detail);
        on(P + "gbuying_selRecommendTeams", r -> ok("rs", list(g -> Boolean.TRUE.equals(g.get("recommend")))));
        on(P + "gbuying_insertOrder", Shop::insertOrder);
        on(P + "user_selUserOrders1", Shop::myOrders);
        on(P + "user_selOrderByOrderId", Shop::orderDetail);
        on(P + "user_update4tuihuo", Shop::refund);
        on(P + "gbuying_selUnionPayTn", Shop::unionPayTn);
        on(P + "user_selUserTuanGouQuan", Shop::tickets);
    }

    private static void on(String path, StubServer.Handler handler) {
        StubServer.route(Shop.class, path, handler);
    }

    /** Whether order {@code id} is paid (for tests); null when there is no such order. */
    public static synchronized Boolean isPaid(String id) {
        Map<String, Object> o = order(id);
        return o == null ? null : Boolean.TRUE.equals(o.get("paid"));
    }

    // ---- goods

    private static Object home(Request r) {
        List<Map<String, Object>> cats = new ArrayList<>();
        for (Map<String, Object> c : categories) {
            cats.add(new LinkedHashMap<>(c));
        }
        return Json.obj("status", "0", "teams", list(g -> "0".equals(g.get("canBuy"))),
                "category", cats, "banners", list(g -> Boolean.TRUE.equals(g.get("banner"))));
    }

    private static Object byCategory(Request r) {
        String category = r.param("categoryId", "");
        List<Map<String, Object>> all = list(g -> category.equals(g.get("categoryId")));
        return Json.obj("status", "0", "teams", page(all, r.intParam("startIndex", 0)));
    }

    private static Object detail(Request r) {
        Map<String, Object> g = goods(r.param("id"));
        return g == null ? fail("404", "商品不存在") : ok("rs", view(g));
    }

    /** The goods as the app reads them (Goods): images and HTML made from the store's fields. */
    private static Map<String, Object> view(Map<String, Object> g) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String key : new String[] { "id", "title", "summary", "product", "teamPrice", "marketPrice", "minNumber",
                "perNumber", "nowNumber", "canBuy", "tuihuo", "mobile", "pTitle", "pAddress", "pLonglat" }) {
            v.put(key, String.valueOf(g.get(key)));
        }
        v.put("address", g.get("pAddress"));
        v.put("image", IMG + g.get("color") + ".png");
        v.put("imageLargerPhone", IMG + g.get("color") + ".png");
        v.put("leaflets4Details", g.get("product") + "，每人限购" + g.get("perNumber") + "份");
        v.put("detail", "<h3>" + g.get("title") + "</h3><p>" + g.get("summary") + "</p><p>团购价" + g.get("teamPrice")
                + "元，门市价" + g.get("marketPrice") + "元。</p>");
        v.put("notice", "<p>有效期至" + g.get("expireTime") + "</p><p>" + ("0".equals(g.get("tuihuo")) ? "支持随时退款" : "不支持退款")
                + "</p><p>商家电话：" + g.get("mobile") + "</p>");
        return v;
    }

    // ---- orders

    private static Object insertOrder(Request r) {
        String userId = r.param("userId", "");
        if (Users.find(userId) == null) {
            return fail("-6", "用户不存在");
        }
        Map<String, Object> g = goods(r.param("teamId"));
        if (g == null) {
            return fail("-3", "商品不存在");
        }
        if (!"0".equals(g.get("canBuy"))) {
            return fail("-5", "该团购已结束");
        }
        int quantity = r.intParam("quantity", 0);
        int bought = 0;
        for (Map<String, Object> o : orders) {
            if (userId.equals(o.get("userId")) && g.get("id").equals(o.get("teamId"))) {
                bought += Integer.parseInt(str(o, "quantity"));
            }
        }
        if (quantity < num(g, "minNumber") || quantity + bought > num(g, "perNumber")) {
            return fail("-4", "超出限购数量");
        }
        String mobile = r.param("mobile", "");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            return fail("-7", "手机号码格式不正确");
        }
        Map<String, Object> o = Json.obj("id", String.valueOf(++nextOrder), "teamId", g.get("id"), "userId", userId,
                "quantity", String.valueOf(quantity), "mobile", mobile, "paid", false, "payTime", "", "tradeNo", "",
                "state", "weishiyong", "mstate", "0", "coupons", new ArrayList<Object>());
        orders.add(o);
        List<Object> desc = new ArrayList<>();
        desc.add(view(o, false));
        return Json.obj("status", "0", "desc", desc);
    }

    private static Object myOrders(Request r) {
        String uid = r.param("uid", "");
        boolean paid = "pay".equals(r.param("state"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if (uid.equals(o.get("userId")) && paid == Boolean.TRUE.equals(o.get("paid"))) {
                mine.add(view(o, false));
            }
        }
        return ok("rs", page(mine, r.intParam("startIndex", 0)));
    }

    private static Object orderDetail(Request r) {
        Map<String, Object> o = order(r.param("orderId"));
        return o == null ? fail("404", "订单不存在") : ok("rs", view(o, true));
    }

    /** The order as the app reads it (OrderBean), with its coupons when asked. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> view(Map<String, Object> o, boolean coupons) {
        Map<String, Object> g = goods(str(o, "teamId"));
        int quantity = Integer.parseInt(str(o, "quantity"));
        Map<String, Object> v = new LinkedHashMap<>();
        for (String key : new String[] { "id", "teamId", "userId", "quantity", "mobile", "payTime", "tradeNo", "state",
                "mstate" }) {
            v.put(key, o.get(key));
        }
        v.put("title", g.get("title"));
        v.put("tTitle", g.get("title"));
        v.put("tImage", IMG + g.get("color") + ".png");
        v.put("teamPrice", g.get("teamPrice"));
        v.put("price", g.get("teamPrice"));
        v.put("marketPrice", g.get("marketPrice"));
        v.put("money", new java.math.BigDecimal(str(g, "teamPrice")).multiply(new java.math.BigDecimal(quantity))
                .stripTrailingZeros().toPlainString());
        v.put("expireTime", g.get("expireTime"));
        // refundable: paid, goods allow refunds, not yet used
        v.put("tuihuo", Boolean.TRUE.equals(o.get("paid")) && "0".equals(g.get("tuihuo"))
                && "weishiyong".equals(o.get("state")) ? "1" : "0");
        if (coupons) {
            v.put("coupons", new ArrayList<>((List<Object>) o.get("coupons")));
        }
        return v;
    }

    private static Object refund(Request r) {
        Map<String, Object> o = order(r.param("id"));
        if (o == null) {
            return fail("404", "订单不存在");
        }
        if (!"1".equals(view(o, false).get("tuihuo"))) {
            return fail("1", "该订单不能退款");
        }
        if (!"0".equals(o.get("mstate"))) {
            return fail("2", "已申请过退款");
        }
        o.put("mstate", "1");
        return Json.obj("status", "0", "desc", "退款申请已提交");
    }

    private static Object unionPayTn(Request r) {
        Map<String, Object> o = order(r.param("orderId"));
        if (o == null || Boolean.TRUE.equals(o.get("paid"))) {
            return fail("1", "订单不存在或已支付");
        }
        // The trade number is built here from the current time and the order id, whereas a real
        // UnionPay trade number is issued by UnionPay's payment service.
        return ok("rs", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("id"));
    }

    /** One TicketBean per paid order that has no refund request: its coupons and the merchant. */
    @SuppressWarnings("unchecked")
    private static Object tickets(Request r) {
        String uid = r.param("uid", "");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if (uid.equals(o.get("userId")) && Boolean.TRUE.equals(o.get("paid")) && "0".equals(o.get("mstate"))) {
                Map<String, Object> g = goods(str(o, "teamId"));
                List<Object> consumes = (List<Object>) o.get("coupons");
                mine.add(Json.obj("id", o.get("id"), "title", g.get("title"), "img", IMG + g.get("color") + ".png",
                        "num", String.valueOf(consumes.size()), "expireTime", g.get("expireTime"),
                        "pTitle", g.get("pTitle"), "pAddress", g.get("pAddress"), "pMobile", g.get("mobile"),
                        "consumes", new ArrayList<>(consumes)));
            }
        }
        return ok("rs", page(mine, r.intParam("startIndex", 0)));
    }

    // ---- helpers

    private interface Filter {
        boolean test(Map<String, Object> goods);
    }

    private static List<Map<String, Object>> list(Filter filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (filter.test(g)) {
                out.add(view(g));
            }
        }
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page) {
        int from = Math.min(all.size(), Math.max(0, page) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static Map<String, Object> goods(String id) {
        for (Map<String, Object> g : goods) {
            if (g.get("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static Map<String, Object> order(String id) {
        for (Map<String, Object> o : orders) {
            if (o.get("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static String str(Map<String, Object> row, String key) {
        return String.valueOf(row.get(key));
    }

    private static int num(Map<String, Object> row, String key) {
        return Integer.parseInt(str(row, key));
    }

    private static Map<String, Object> ok(String key, Object value) {
        return Json.obj("status", "0", "desc", "", key, value);
    }

    private static Map<String, Object> fail(String status, String desc) {
        return Json.obj("status", status, "desc", desc);
    }
}
