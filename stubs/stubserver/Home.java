package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home page and events of the stand-in server: the station's activities (home strip of running ones, banners, the paged
 * list, a user's joined ones), the activities the station took part in, the lottery game link,
 * and the web pages those link to. Store seeded from seed/home.json.
 */
public final class Home {

    private static final String P = "/fm926_new/playonline/";
    private static final int PAGE = 10;

    static final List<Map<String, Object>> activities = new ArrayList<>();
    private static final List<Map<String, Object>> ours = new ArrayList<>();
    private static final List<Map<String, Object>> joined = new ArrayList<>();
    private static String gameLink;

    @SuppressWarnings("unchecked")
    static synchronized void register() {
        Map<String, Object> seed = Json.seed("home");
        for (Object row : (List<Object>) seed.get("activities")) {
            activities.add(new LinkedHashMap<>((Map<String, Object>) row));
        }
        for (Object row : (List<Object>) seed.get("ours")) {
            ours.add(new LinkedHashMap<>((Map<String, Object>) row));
        }
        for (Object row : (List<Object>) seed.get("joined")) {
            joined.add(new LinkedHashMap<>((Map<String, Object>) row));
        }
        gameLink = (String) ((Map<String, Object>) seed.get("game")).get("link");

        on(P + "other_selHuodongTuijian", r -> ok("rs", running()));
        on(P + "other_selHuodongLunbo", r -> ok("rs", where("lunbo", "1")));
        on(P + "other_selHuodong", r -> ok("rs", page(activities, r.intParam("startIndex", 0))));
        on(P + "user_selUserHuodong", Home::myActivities);
        on(P + "other_selHuodongAboutUs", r -> ok("rs", page(ours, r.intParam("startIndex", 0))));
        on(P + "other_selChoujiang", r -> ok("rs", Json.obj("link", gameLink)));
        on("/huodong/show.php", Home::activityPage);
        on("/game/choujiang.php", Home::gamePage);
    }

    private static void on(String path, StubServer.Handler handler) {
        StubServer.route(Home.class, path, handler);
    }

    /** Activities whose dates include today. */
    private static List<Map<String, Object>> running() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : activities) {
            if (str(a, "begin_date").compareTo(today) <= 0 && str(a, "end_date").compareTo(today) >= 0) {
                rows.add(a);
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> where(String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : activities) {
            if (value.equals(a.get(key))) {
                rows.add(a);
            }
        }
        return rows;
    }

    /** The activities user {@code uid} joined, newest first, in "desc". */
    private static Object myActivities(Request r) {
        String uid = r.param("uid", "");
        if (Users.find(uid) == null) {
            return Json.obj("status", "1", "desc", "请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> j : joined) {
            if (uid.equals(j.get("uid"))) {
                Map<String, Object> a = new LinkedHashMap<>(where("id", str(j, "huodongId")).get(0));
                a.put("pAddTime", j.get("pAddTime"));
                rows.add(0, a);
            }
        }
        return ok("desc", page(rows, r.intParam("startIndex", 0)));
    }

    private static Object activityPage(Request r) {
        List<Map<String, Object>> found = where("id", r.param("id", ""));
        if (found.isEmpty()) {
            return "<html><body><p>活动不存在</p></body></html>";
        }
        Map<String, Object> a = found.get(0);
        return "<html><head><title>" + a.get("title") + "</title></head><body><h3>" + a.get("title") + "</h3><p>"
                + a.get("begin_date") + " 至 " + a.get("end_date") + "</p><p>" + a.get("intro") + "</p><p>"
                + visitor(r) + "</p></body></html>";
    }

    private static Object gamePage(Request r) {
        return "<html><head><title>幸运抽奖</title></head><body><h3>幸运抽奖</h3><p>" + visitor(r)
                + "</p></body></html>";
    }

    private static String visitor(Request r) {
        Map<String, Object> user = Users.find(r.param("userid", ""));
        return user == null ? "登录后参加" : "欢迎，" + user.get("nickname");
    }

    private static Map<String, Object> ok(String key, Object value) {
        return Json.obj("status", "0", key, value);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int index) {
        int from = Math.min(rows.size(), Math.max(0, index) * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    private static String str(Map<String, Object> m, String key) {
        Object value = m.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
