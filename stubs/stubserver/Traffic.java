package stubserver;

import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Traffic-violation service of the stand-in server (api.traffic.example, ports 8080 and 80): violations of a car, the data date,
 * driving-licence points and the highway notice page, answered from seed/traffic.json.
 */
final class Traffic {

    private static Map<String, Object> store;

    static void register() {
        store = Json.seed("traffic");
        StubServer.route("/cxqlwebservice/InDateService", Traffic::inDate);
        StubServer.route("/cxqlwebservice/SdWzcxInfoService", Traffic::violations);
        StubServer.route("/cxqlwebservice/JszService", Traffic::licence);
        StubServer.route("/navq/index.php", Traffic::page);
    }

    /** USERNAME, PASSWORD: the date the violation data was last updated. */
    static Object inDate(Request request) {
        if (request.param("USERNAME", "").isEmpty() || request.param("PASSWORD", "").isEmpty()) {
            return Json.obj("status", "1", "desc", "账号或口令为空");
        }
        return Json.obj("status", "0", "desc", Json.obj("id", "1", "IN_DATE", store.get("inDate")));
    }

    /** CLSBDH (last six of the frame number), HPHM, HPZL, WFSJ (from): the car's violations since WFSJ. */
    @SuppressWarnings("unchecked")
    static Object violations(Request request) {
        if (request.param("USERNAME", "").isEmpty() || request.param("PASSWORD", "").isEmpty()) {
            return Json.obj("status", "1", "desc", "账号或口令为空");
        }
        String frame = request.param("CLSBDH", "").toUpperCase();
        for (Map<String, Object> car : (List<Map<String, Object>>) store.get("cars")) {
            if (car.get("HPHM").equals(request.param("HPHM")) && car.get("HPZL").equals(request.param("HPZL"))
                    && frame.length() == 6 && ((String) car.get("CLSBDH")).endsWith(frame)) {
                String from = request.param("WFSJ", "");
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> v : (List<Map<String, Object>>) car.get("violations")) {
                    String year = String.valueOf(Year.now().getValue() - ((Number) v.get("yearsAgo")).intValue());
                    String wfsj = year + "-" + v.get("time");
                    if (wfsj.compareTo(from) < 0) {
                        continue;
                    }
                    String handled = (String) v.get("handled");
                    rows.add(Json.obj("HPZL", car.get("HPZL"), "HPHM", car.get("HPHM"), "WFDZ", v.get("WFDZ"),
                            "CLSJ", handled.isEmpty() ? "" : year + "-" + handled, "FKJE_MIN", v.get("FKJE_MIN"),
                            "WFBH", v.get("WFBH"), "TITLE", v.get("TITLE"), "FKJE_MAX", v.get("FKJE_MAX"), "isLook", "0",
                            "CLBJ", v.get("CLBJ"), "WFXW", v.get("WFXW"), "WFSJ", wfsj, "WFJFS", v.get("WFJFS"),
                            "WFMS", v.get("WFMS"), "IN_DATE", store.get("inDate")));
                }
                return Json.obj("status", "0", "desc", rows);
            }
        }
        return Json.obj("status", "1", "desc", "车辆信息不符");
    }

    /** JSZH, DABH (last six of the file number): the licence with its points. */
    @SuppressWarnings("unchecked")
    static Object licence(Request request) {
        String jszh = request.param("JSZH", "");
        String dabh = request.param("DABH", "");
        for (Map<String, Object> licence : (List<Map<String, Object>>) store.get("licences")) {
            if (licence.get("JSZH").equals(jszh.toUpperCase()) && dabh.length() == 6 && ((String) licence.get("DABH")).endsWith(dabh)) {
                return Json.obj("status", "0", "jsz", List.of(licence));
            }
        }
        return Json.obj("status", "1", "desc", "驾驶证号与档案编号不符");
    }

    /** index.php?r=geo/hiway: the highway notice page; its list scrolls in a marquee. */
    @SuppressWarnings("unchecked")
    static Object page(Request request) {
        if (!"geo/hiway".equals(request.param("r"))) {
            return Json.obj("status", "404", "desc", "no such page");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>高速路况</title></head><body>"
                + "<h3>高速路况</h3><MARQUEE direction=\"up\" scrollamount=\"2\">");
        for (Map<String, Object> notice : (List<Map<String, Object>>) store.get("notices")) {
            html.append("<p>").append(notice.get("time")).append(' ').append(notice.get("road")).append('：')
                    .append(notice.get("text")).append("</p>");
        }
        return html.append("</marquee></body></html>").toString();
    }
}
