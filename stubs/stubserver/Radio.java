package stubserver;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room of the stand-in server: the programme on air (by the station's clock, Asia/Shanghai; the system property
 * stubserver.now=HH:mm sets it) with its anchors (users, see {@link Users#find}), and the studio chat:
 * each user's messages to the studio (text, photo, voice) and their upload. Seeded from seed/radio.json.
 */
public final class Radio {

    private static final String P = "/fm926_new/playonline/";
    private static final List<Map<String, Object>> programmes = new ArrayList<>();
    private static final List<Map<String, Object>> messages = new ArrayList<>();

    @SuppressWarnings("unchecked")
    static synchronized void register() {
        Map<String, Object> seed = Json.seed("radio");
        for (Object row : (List<Object>) seed.get("programmes")) {
            programmes.add((Map<String, Object>) row);
        }
        for (Object row : (List<Object>) seed.get("messages")) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) row);
            if ("2".equals(m.get("type")) && !String.valueOf(m.get("src")).startsWith("http")) {
                m.put("src", Files.store(new Files.Upload(String.valueOf(m.get("src")), silence(3))));
            }
            messages.add(m);
        }
        on("/fm926/playonline/playonline_selCurProgram", Radio::nowPlaying);
        on(P + "search_selDatum", Radio::studioList);
        on(P + "search_insertDatum", Radio::studioSend);
    }

    private static void on(String path, StubServer.Handler handler) {
        StubServer.route(Radio.class, path, handler);
    }

    /** desc: [the programme on air] or [] off air; dj: its anchors' id, nickname, avatar. */
    @SuppressWarnings("unchecked")
    private static Object nowPlaying(Request r) {
        String now = System.getProperty("stubserver.now");
        String hhmm = now != null ? now : LocalTime.now(ZoneId.of("Asia/Shanghai")).toString().substring(0, 5);
        List<Object> desc = new ArrayList<>(), dj = new ArrayList<>();
        for (Map<String, Object> p : programmes) {
            if (hhmm.compareTo((String) p.get("startTime")) >= 0 && hhmm.compareTo((String) p.get("endTime")) < 0) {
                Map<String, Object> programme = new LinkedHashMap<>(p);
                programme.remove("dj");
                desc.add(programme);
                for (Object id : (List<Object>) p.get("dj")) {
                    Map<String, Object> u = Users.find((String) id);
                    if (u != null) {
                        dj.add(Json.obj("id", u.get("id"), "nickname", u.get("nickname"), "avatar", u.get("avatar")));
                    }
                }
            }
        }
        return Json.obj("status", "0", "desc", desc, "dj", dj);
    }

    /** The messages user cid sent to the studio, oldest first. */
    private static Object studioList(Request r) {
        String cid = r.param("cid", "");
        if (Users.find(cid) == null) {
            return Json.obj("status", "1", "desc", "请先登录");
        }
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (cid.equals(m.get("cid"))) {
                mine.add(Json.obj("addTime", m.get("addTime"), "type", m.get("type"), "src", m.get("src")));
            }
        }
        return Json.obj("status", "0", "desc", mine);
    }

    /** type 4 with content (form), or type 1 (photo) / 2 (voice) with a file part (multipart). */
    private static Object studioSend(Request r) {
        String cid = r.param("cid", ""), type = r.param("type", "");
        if (Users.find(cid) == null) {
            return Json.obj("status", "1", "desc", "请先登录");
        }
        String src;
        if (type.equals("4")) {
            src = r.param("content", "").trim();
            if (src.isEmpty()) {
                return Json.obj("status", "2", "desc", "内容不能为空");
            }
        } else if (type.equals("1") || type.equals("2")) {
            Files.Upload file = r.files.get("file");
            if (file == null || file.bytes.length == 0) {
                return Json.obj("status", "2", "desc", "文件为空");
            }
            src = Files.store(file);
        } else {
            return Json.obj("status", "2", "desc", "类型错误");
        }
        messages.add(Json.obj("cid", cid, "addTime", String.valueOf(System.currentTimeMillis() / 1000), "type", type, "src", src));
        return Json.obj("status", "0", "desc", "发送成功");
    }

    /** An AMR-NB file of the given seconds of silence (NO_DATA frames, 50 a second). */
    static byte[] silence(int seconds) {
        byte[] amr = new byte[6 + 50 * seconds];
        System.arraycopy("#!AMR\n".getBytes(), 0, amr, 0, 6);
        java.util.Arrays.fill(amr, 6, amr.length, (byte) 0x7C);
        return amr;
    }
}
