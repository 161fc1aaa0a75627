package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Users of the stand-in server: register, login (name, mobile or social account), passwords and the
 * SMS code for a reset, profile, avatar, score and daily sign-in, credits, messages, push binding,
 * the splash ad and the search. Store seeded from seed/users.json; other areas read users through
 * {@link #find} and {@link #addScore}.
 */
public final class Users {

    private static final String P = "/fm926_new/playonline/";
    /** The user fields the app reads (UserBean); password and the rest stay on the server. */
    private static final String[] PUBLIC = { "id", "type", "username", "nickname", "mobile", "email", "gender",
            "avatar", "avatarPhone", "signature", "money", "score" };
    private static final int SIGN_SCORE = 5;
    private static final long CODE_PAUSE = 60_000, CODE_LIFE = 10 * 60_000;

    private static final List<Map<String, Object>> users = new ArrayList<>();
    private static final List<Map<String, Object>> credits = new ArrayList<>();
    private static final List<Map<String, Object>> messages = new ArrayList<>();
    private static final List<Map<String, Object>> ads = new ArrayList<>();
    /** Issued SMS codes by mobile: { code, time }. */
    private static final Map<String, Object[]> codes = new HashMap<>();
    private static final Random random = new Random();
    private static int nextId;

    static synchronized void register() {
        Map<String, Object> seed = Json.seed("users");
        load(seed.get("users"), users);
        load(seed.get("credits"), credits);
        load(seed.get("messages"), messages);
        load(seed.get("ads"), ads);
        for (Map<String, Object> u : users) {
            nextId = Math.max(nextId, Integer.parseInt(str(u, "id")));
        }
        on(P + "user_register", Users::signUp);
        on(P + "user_login", Users::login);
        on(P + "user_getCode4EditPwd", Users::sendCode);
        on(P + "user_updatePwd", Users::resetByCode);
        on(P + "user_resetPwd", Users::changePassword);
        on(P + "user_updateUser", Users::updateUser);
        on(P + "user_updateUserAvatar", Users::avatar);
        on(P + "user_update4userSign", Users::sign);
        on(P + "user_selUserIfSign", Users::signStatus);
        on(P + "user_selUserJifen", Users::myCredits);
        on(P + "user_updateBaiduPush", Users::bindPush);
        on("/appServer/msg_selMsgs", Users::messages);
        on(P + "other_selHY", Users::splashAd);
        on(P + "search_selEverything", Users::search);
        on("/credit/scoreRule.php", r -> "<html><body><h3>积分规则</h3><p>每日签到：+" + SIGN_SCORE
                + "积分，每天一次。</p><p>积分可在“我的积分”中查看明细。</p></body></html>");
        on("/msg/detail.php", Users::messagePage);
        on("/ad/show.php", Users::adPage);
    }

    @SuppressWarnings("unchecked")
    private static void load(Object rows, List<Map<String, Object>> to) {
        for (Object row : (List<Object>) rows) {
            to.add(new LinkedHashMap<>((Map<String, Object>) row));
        }
    }

    /** Routes a handler that runs under this class's lock (the store is plain lists). */
    private static void on(String path, StubServer.Handler handler) {
        StubServer.route(Users.class, path, handler);
    }

    /** The public fields of user {@code id} (a copy), or null. */
    public static synchronized Map<String, Object> find(String id) {
        Map<String, Object> u = user(id);
        return u == null ? null : view(u);
    }

    /** Adds {@code n} credits (may be negative) to a user with a credits row; returns the new score, or -1. */
    public static synchronized int addScore(String id, int n, String description) {
        Map<String, Object> u = user(id);
        if (u == null) {
            return -1;
        }
        int score = Integer.parseInt(str(u, "score")) + n;
        u.put("score", String.valueOf(score));
        credits.add(Json.obj("id", String.valueOf(credits.size() + 1), "uid", id, "jifen", String.valueOf(n),
                "description", description, "addTime", String.valueOf(System.currentTimeMillis() / 1000)));
        return score;
    }

    private static Object signUp(Request r) {
        String name = r.param("username", ""), password = r.param("password", ""), regType = r.param("regType", "");
        if (name.isEmpty() || password.isEmpty() || !(regType.equals("1") || regType.equals("2"))) {
            return fail("-1", "请填写用户名和密码");
        }
        if (regType.equals("1") && !name.matches("1[3-9]\\d{9}")) {
            return fail("2", "手机号码格式不正确");
        }
        if (byLogin(name) != null) {
            return fail("1", "用户名已存在");
        }
        Map<String, Object> u = newUser(name, name, regType.equals("1") ? name : "");
        u.put("password", password);
        return Json.obj("status", "0", "desc", "注册成功", "rs", view(u));
    }

    /** By name or mobile and password; with socialId, the account of that social login (made on first use). */
    private static Object login(Request r) {
        String socialId = r.param("socialId", "");
        if (!socialId.isEmpty()) {
            String socialType = r.param("socialType", "");
            if (!socialType.matches("[123]")) {
                return fail("-1", "不支持的登录方式");
            }
            Map<String, Object> u = null;
            for (Map<String, Object> each : users) {
                if (socialType.equals(each.get("socialType")) && socialId.equals(each.get("socialId"))) {
                    u = each;
                }
            }
            if (u == null) {
                u = newUser("", r.param("nickname", "用户" + (nextId + 1)), "");
                u.put("socialType", socialType);
                u.put("socialId", socialId);
            }
            u.put("token", r.param("token", ""));
            return Json.obj("status", "0", "desc", List.of(view(u)));
        }
        String name = r.param("username", ""), password = r.param("password", "");
        if (name.isEmpty() || password.isEmpty()) {
            return fail("-1", "请输入用户名和密码");
        }
        Map<String, Object> u = byLogin(name);
        if (u == null || !password.equals(u.get("password"))) {
            return fail("1", "用户名或密码错误");
        }
        return Json.obj("status", "0", "desc", List.of(view(u)));
    }

    /** Issues the SMS code for a password reset (the "SMS" is the server log; {@link #smsCode} for tests). */
    private static Object sendCode(Request r) {
        String mobile = r.param("mobile", "");
        if (byMobile(mobile) == null) {
            return fail("-1", "该手机号尚未注册");
        }
        Object[] last = codes.get(mobile);
        if (last != null && System.currentTimeMillis() - (Long) last[1] < CODE_PAUSE) {
            return fail("1", "验证码已发送，请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new Object[] { code, System.currentTimeMillis() });
        System.out.println("stub server: SMS to " + mobile + ": 验证码 " + code);
        return Json.obj("status", "0", "desc", "验证码已发送");
    }

    /** The SMS code last sent to a mobile, or null. */
    public static synchronized String smsCode(String mobile) {
        Object[] sent = codes.get(mobile);
        return sent == null ? null : (String) sent[0];
    }

    private static Object resetByCode(Request r) {
        String mobile = r.param("mobile", ""), password = r.param("password", "");
        Map<String, Object> u = byMobile(mobile);
        if (u == null) {
            return fail("-1", "该手机号尚未注册");
        }
        Object[] sent = codes.get(mobile);
        if (sent == null || !sent[0].equals(r.param("mobilecode")) || System.currentTimeMillis() - (Long) sent[1] > CODE_LIFE) {
            return fail("3", "验证码错误");
        }
        if (password.isEmpty()) {
            return fail("-1", "密码不能为空");
        }
        codes.remove(mobile);
        u.put("password", password);
        return Json.obj("status", "0", "desc", "密码已重置");
    }

    private static Object changePassword(Request r) {
        Map<String, Object> u = user(r.param("uid"));
        if (u == null) {
            return fail("1", "用户不存在");
        }
        if (!r.param("oldPwd", "").equals(u.get("password"))) {
            return fail("-2", "原密码错误");
        }
        if (r.param("password", "").isEmpty()) {
            return fail("1", "新密码不能为空");
        }
        u.put("password", r.param("password"));
        return Json.obj("status", "0", "desc", "密码已修改");
    }

    private static Object updateUser(Request r) {
        Map<String, Object> u = user(r.param("uid"));
        if (u == null) {
            return fail("-1", "用户不存在");
        }
        String nickname = r.param("nickname", "").trim();
        if (nickname.isEmpty()) {
            return fail("2", "请设置昵称");
        }
        for (Map<String, Object> other : users) {
            if (other != u && nickname.equals(other.get("nickname"))) {
                return fail("1", "昵称已存在");
            }
        }
        u.put("nickname", nickname);
        if ("M".equals(r.param("gender")) || "F".equals(r.param("gender"))) {
            u.put("gender", r.param("gender"));
        }
        return Json.obj("status", "0", "desc", "修改成功", "rs", view(u));
    }

    /** Multipart: id and the image file "avatar". */
    private static Object avatar(Request r) {
        Map<String, Object> u = user(r.param("id"));
        Files.Upload file = r.files.get("avatar");
        if (u == null) {
            return fail("-1", "用户不存在");
        }
        if (file == null || file.bytes.length == 0) {
            return fail("1", "没有图片");
        }
        String url = Files.store(file);
        u.put("avatar", url);
        u.put("avatarPhone", url);
        return Json.obj("status", "0", "desc", "头像已上传", "rs", Json.obj("avatar", url));
    }

    private static Object sign(Request r) {
        Map<String, Object> u = user(r.param("uid"));
        if (u == null) {
            return fail("-1", "用户不存在");
        }
        if (today().equals(u.get("signDay"))) {
            return fail("1", "今天已经签到过了");
        }
        u.put("signDay", today());
        int score = addScore(str(u, "id"), SIGN_SCORE, "每日签到");
        return Json.obj("status", "0", "desc", "签到成功",
                "rs", Json.obj("score", String.valueOf(score), "signScore", String.valueOf(SIGN_SCORE)));
    }

    private static Object signStatus(Request r) {
        Map<String, Object> u = user(r.param("uid"));
        if (u == null) {
            return fail("-1", "用户不存在");
        }
        return Json.obj("status", "0", "rs", Json.obj("sign", today().equals(u.get("signDay")) ? "1" : "0",
                "score", str(u, "score")));
    }

    /** Rows of MyCreditBean: id, jifen, description, addTime (Unix seconds), newest first. */
    private static Object myCredits(Request r) {
        String uid = r.param("uid", "");
        if (user(uid) == null) {
            return fail("-1", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = credits.size() - 1; i >= 0; i--) {
            if (uid.equals(credits.get(i).get("uid"))) {
                rows.add(credits.get(i));
            }
        }
        return Json.obj("status", "0", "rs", rows);
    }

    private static Object bindPush(Request r) {
        Map<String, Object> u = user(r.param("uid"));
        if (u == null) {
            return fail("-1", "用户不存在");
        }
        if (r.param("baiduUserId", "").isEmpty() || r.param("baiduChannelId", "").isEmpty()) {
            return fail("1", "缺少推送参数");
        }
        u.put("baiduUserId", r.param("baiduUserId"));
        u.put("baiduChannelId", r.param("baiduChannelId"));
        u.put("deviceType", r.param("deviceType", ""));
        return Json.obj("status", "0", "desc", "绑定成功");
    }

    /** MessageVO rows of one type (all when absent), newest first, at most pageSize. */
    private static Object messages(Request r) {
        String type = r.param("type", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (type.isEmpty() || type.equals(m.get("type"))) {
                rows.add(m);
            }
        }
        rows.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return Json.obj("status", "0", "rs", page(rows, 0, Math.max(1, r.intParam("pageSize", 20))));
    }

    /** The web page of one message (MessageVO.url): title, time, picture and summary. */
    private static Object messagePage(Request r) {
        for (Map<String, Object> m : messages) {
            if (str(m, "id").equals(r.param("id"))) {
                return "<html><body><h3>" + str(m, "title") + "</h3><p>" + str(m, "time") + "</p>"
                        + (str(m, "img").isEmpty() ? "" : "<img src=\"" + str(m, "img") + "\" width=\"100%\"/>")
                        + "<p>" + str(m, "summary") + "</p></body></html>";
            }
        }
        return "<html><body><p>消息不存在</p></body></html>";
    }

    /** The splash ad whose days (from..to, yyyy-MM-dd) hold today. */
    private static Object splashAd(Request r) {
        String today = today();
        for (Map<String, Object> ad : ads) {
            if (today.compareTo(str(ad, "from")) >= 0 && today.compareTo(str(ad, "to")) <= 0) {
                return Json.obj("status", "0", "desc", Json.obj("img", ad.get("img"), "url", ad.get("url")));
            }
        }
        return fail("1", "暂无广告");
    }

    private static Object adPage(Request r) {
        for (Map<String, Object> ad : ads) {
            if (str(ad, "id").equals(r.param("id"))) {
                return "<html><body><h3>" + str(ad, "title") + "</h3><img src=\"" + str(ad, "img") + "\" width=\"100%\"/></body></html>";
            }
        }
        return "<html><body><p>广告已下线</p></body></html>";
    }

    /**
     * search_selEverything {title, state, startIndex}: rs of {id, state, src, title} whose title holds the
     * key; state "1" anchors, "2" topics, "3" goods, "4" activities, empty or "0" all; 10 a page.
     */
    private static Object search(Request r) {
        String key = r.param("title", "").trim(), state = r.param("state", "0");
        if (key.isEmpty()) {
            return fail("1", "请输入搜索内容");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if (state.equals("0") || state.equals("1")) {
            for (Map<String, Object> u : users) {
                if ("2".equals(u.get("type")) && str(u, "nickname").contains(key)) {
                    rows.add(Json.obj("id", u.get("id"), "state", "1", "src", "主播", "title", u.get("nickname")));
                }
            }
        }
        found(rows, key, state, "2", "话题", Anchors.topics, "content");
        found(rows, key, state, "3", "商品", Shop.goods, "title");
        found(rows, key, state, "4", "活动", Home.activities, "title");
        return Json.obj("status", "0", "rs", page(rows, r.intParam("startIndex", 0), 10));
    }

    /** Adds the rows of another area's store whose {@code field} holds the key. */
    private static void found(List<Map<String, Object>> rows, String key, String state, String itsState, String src,
            List<Map<String, Object>> store, String field) {
        if (!state.equals("0") && !state.equals(itsState)) {
            return;
        }
        for (Map<String, Object> m : new ArrayList<>(store)) {
            if (str(m, field).contains(key)) {
                rows.add(Json.obj("id", str(m, "id"), "state", itsState, "src", src, "title", str(m, field)));
            }
        }
    }

    private static Map<String, Object> newUser(String username, String nickname, String mobile) {
        Map<String, Object> u = Json.obj("id", String.valueOf(++nextId), "type", "1", "username", username,
                "nickname", nickname, "mobile", mobile, "email", "", "gender", "", "avatar", "", "avatarPhone", "",
                "signature", "", "money", "0", "score", "0");
        users.add(u);
        return u;
    }

    private static Map<String, Object> user(String id) {
        for (Map<String, Object> u : users) {
            if (u.get("id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, Object> byLogin(String name) {
        for (Map<String, Object> u : users) {
            if (name.equals(u.get("username")) || name.equals(u.get("mobile"))) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : users) {
            if (!mobile.isEmpty() && mobile.equals(u.get("mobile"))) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, Object> view(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : PUBLIC) {
            out.put(key, str(u, key));
        }
        return out;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> rows, int index, int size) {
        int from = Math.min(rows.size(), Math.max(0, index) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static String str(Map<String, Object> m, String key) {
        Object value = m.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static Map<String, Object> fail(String status, String desc) {
        return Json.obj("status", status, "desc", desc);
    }
}
