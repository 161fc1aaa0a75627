package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The anchors' spaces of the stand-in server: the anchor list (anchors are users, see {@link Users#find}, with their
 * programmes and space background), each anchor's topics, the comments and replies under a topic,
 * images uploaded to a topic or comment, and the "related to me" list. Seeded from seed/anchors.json.
 * Topics and comments share one id sequence, so an image upload names either by its id.
 */
public final class Anchors {

    private static final String P = "/fm926_new/";
    private static final int PAGE = 10;

    private static final List<Map<String, Object>> anchors = new ArrayList<>();
    /** Newest first. Fields: id, createUid, content, createTime, publishAddress, imgs (list of URLs). */
    static final List<Map<String, Object>> topics = new ArrayList<>();
    /** Newest first. As topics, plus topicId and rid (the topic or comment replied to). */
    private static final List<Map<String, Object>> replies = new ArrayList<>();
    private static int nextId;

    @SuppressWarnings("unchecked")
    static synchronized void register() {
        Map<String, Object> seed = Json.seed("anchors");
        for (Object row : (List<Object>) seed.get("anchors")) {
            anchors.add((Map<String, Object>) row);
        }
        for (String key : new String[] { "topics", "replies" }) {
            List<Map<String, Object>> to = key.equals("topics") ? topics : replies;
            for (Object row : (List<Object>) seed.get(key)) {
                Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) row);
                m.put("imgs", new ArrayList<>((List<Object>) m.get("imgs")));
                to.add(m);
                nextId = Math.max(nextId, Integer.parseInt((String) m.get("id")));
            }
            to.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("createTime")).reversed());
        }
        on(P + "playonline/playonline_selDjs", Anchors::anchorList);
        on(P + "jmhd_selJmhdByDjUid", Anchors::topicList);
        on(P + "jmhd_selJmhdHfById", Anchors::commentList);
        on(P + "jmhd_insertJmhd", Anchors::publishTopic);
        on(P + "jmhd_updateJmhd", Anchors::deleteTopic);
        on(P + "jmhd_insertJmhdHf", Anchors::publishComment);
        on(P + "jmhd_updateJmhdHf", Anchors::deleteComment);
        on(P + "jmhd_insertJmhdImg", Anchors::uploadImage);
        on(P + "jmhd_selJmhdHfByUid", Anchors::relatedToMe);
    }

    private static void on(String path, StubServer.Handler handler) {
        StubServer.route(Anchors.class, path, handler);
    }

    /** rs: every anchor with id, nickname, avatar (from its user), programs, appBeijing. */
    private static Object anchorList(Request r) {
        List<Object> rs = new ArrayList<>();
        for (Map<String, Object> a : anchors) {
            Map<String, Object> u = Users.find((String) a.get("id"));
            if (u != null) {
                rs.add(Json.obj("id", a.get("id"), "nickname", u.get("nickname"), "avatar", u.get("avatar"),
                        "programs", a.get("programs"), "appBeijing", a.get("appBeijing")));
            }
        }
        return ok("rs", rs);
    }

    /** uid = anchor id, startIndex = page (10 a page): rs = that anchor's topics, newest first. */
    private static Object topicList(Request r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> t : topics) {
            if (t.get("createUid").equals(r.param("uid"))) {
                mine.add(t);
            }
        }
        return ok("rs", views(Users.page(mine, r.intParam("startIndex", 0), PAGE)));
    }

    /** id = topic id, startIndex = page: rs = its comments and replies, newest first. */
    private static Object commentList(Request r) {
        return ok("rs", views(Users.page(repliesOf(r.param("id", "")), r.intParam("startIndex", 0), PAGE)));
    }

    /** uid (an anchor), content, publishAddress: a new topic; its id comes back. */
    private static Object publishTopic(Request r) {
        String uid = r.param("uid", ""), content = r.param("content", "").trim();
        if (find(anchors, uid) == null) {
            return fail("1", "只有主播可以发表话题");
        }
        if (content.isEmpty()) {
            return fail("2", "内容不能为空");
        }
        Map<String, Object> t = post(uid, content, r.param("publishAddress", ""));
        topics.add(0, t);
        return ok("id", t.get("id"));
    }

    /** uid, id: the author deletes a topic with its comments. */
    private static Object deleteTopic(Request r) {
        Map<String, Object> t = find(topics, r.param("id", ""));
        if (t == null) {
            return fail("1", "话题不存在");
        }
        if (!t.get("createUid").equals(r.param("uid"))) {
            return fail("2", "只能删除自己的话题");
        }
        topics.remove(t);
        replies.removeIf(c -> c.get("topicId").equals(t.get("id")));
        return ok("desc", "删除成功");
    }

    /** uid, id = topic id, rid = the topic or one of its comments, content, publishAddress: a new comment. */
    private static Object publishComment(Request r) {
        String uid = r.param("uid", ""), topicId = r.param("id", ""), rid = r.param("rid", topicId);
        String content = r.param("content", "").trim();
        if (Users.find(uid) == null) {
            return fail("1", "请先登录");
        }
        if (find(topics, topicId) == null) {
            return fail("2", "话题不存在");
        }
        Map<String, Object> to = find(replies, rid);
        if (!rid.equals(topicId) && (to == null || !to.get("topicId").equals(topicId))) {
            return fail("3", "回复的评论不存在");
        }
        if (content.isEmpty()) {
            return fail("4", "内容不能为空");
        }
        Map<String, Object> c = post(uid, content, r.param("publishAddress", ""));
        c.put("topicId", topicId);
        c.put("rid", rid);
        replies.add(0, c);
        return ok("id", c.get("id"));
    }

    /** uid, id: the author deletes a comment. */
    private static Object deleteComment(Request r) {
        Map<String, Object> c = find(replies, r.param("id", ""));
        if (c == null) {
            return fail("1", "评论不存在");
        }
        if (!c.get("uid").equals(r.param("uid"))) {
            return fail("2", "只能删除自己的评论");
        }
        replies.remove(c);
        return ok("desc", "删除成功");
    }

    /** Multipart id (a topic or comment) and the image part "avatar": the image joins that post. */
    @SuppressWarnings("unchecked")
    private static Object uploadImage(Request r) {
        Map<String, Object> post = find(topics, r.param("id", ""));
        if (post == null) {
            post = find(replies, r.param("id", ""));
        }
        Files.Upload image = r.files.get("avatar");
        if (post == null || image == null) {
            return fail("1", post == null ? "话题不存在" : "没有图片");
        }
        String url = Files.store(image);
        ((List<Object>) post.get("imgs")).add(url);
        return ok("url", url);
    }

    /** uid, startIndex: the topics the user wrote or commented on, newest first, each with huifu = its comments. */
    private static Object relatedToMe(Request r) {
        String uid = r.param("uid", "");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> t : topics) {
            boolean joined = t.get("createUid").equals(uid);
            for (Map<String, Object> c : repliesOf((String) t.get("id"))) {
                joined |= c.get("uid").equals(uid);
            }
            if (joined) {
                mine.add(t);
            }
        }
        List<Object> rs = new ArrayList<>();
        for (Map<String, Object> t : Users.page(mine, r.intParam("startIndex", 0), PAGE)) {
            Map<String, Object> v = view(t);
            v.put("huifu", views(repliesOf((String) t.get("id"))));
            rs.add(v);
        }
        return ok("rs", rs);
    }

    private static List<Map<String, Object>> repliesOf(String topicId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : replies) {
            if (c.get("topicId").equals(topicId)) {
                out.add(c);
            }
        }
        return out;
    }

    private static Map<String, Object> post(String uid, String content, String address) {
        Map<String, Object> m = Json.obj("id", String.valueOf(++nextId), "createUid", uid, "uid", uid,
                "content", content, "createTime", new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date()),
                "publishAddress", address);
        m.put("imgs", new ArrayList<>());
        return m;
    }

    /** A topic or comment as SubjectBean reads it: author fields from its user, imgs comma-joined. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> view(Map<String, Object> post) {
        String uid = (String) (post.containsKey("uid") ? post.get("uid") : post.get("createUid"));
        Map<String, Object> u = Users.find(uid);
        Map<String, Object> v = Json.obj("id", post.get("id"), "createUid", uid,
                "nickname", u == null ? "" : u.get("nickname"), "gender", u == null ? "M" : u.get("gender"),
                "avatarPhone", u == null ? "" : u.get("avatarPhone"), "content", post.get("content"),
                "createTime", post.get("createTime"), "publishAddress", post.get("publishAddress"),
                "imgs", String.join(",", (List<String>) (List<?>) post.get("imgs")),
                "plCount", String.valueOf(post.containsKey("topicId") ? 0 : repliesOf((String) post.get("id")).size()));
        if (post.containsKey("rid")) {
            v.put("rid", post.get("rid"));
        }
        return v;
    }

    private static List<Object> views(List<Map<String, Object>> posts) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : posts) {
            out.add(view(p));
        }
        return out;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> m : rows) {
            if (m.get("id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> ok(String key, Object value) {
        return Json.obj("status", "0", key, value);
    }

    private static Map<String, Object> fail(String status, String desc) {
        return Json.obj("status", status, "desc", desc);
    }
}
