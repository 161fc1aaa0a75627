package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** JSON for the stand-in server: Maps, Lists, Strings, Numbers, Booleans and null, both ways. */
public final class Json {

    /** A map from alternating keys and values, in order. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The seed data of one area: stubs/stubserver/seed/AREA.json. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> seed(String area) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(Paths.get(System.getProperty("stubserver.seed", "stubs/stubserver/seed"), area + ".json"));
            return (Map<String, Object>) parse(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed " + area, e);
        }
    }

    public static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                write(String.valueOf(e.getKey()), out);
                out.append(':');
                write(e.getValue(), out);
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                out.append(sep);
                write(item, out);
                sep = ",";
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
            }
            out.append('"');
        }
    }

    public static Object parse(String text) {
        int[] at = { 0 };
        // Text after the first value is never read or checked, unlike standard JSON, where only
        // whitespace may follow.
        Object value = read(text, at);
        return value;
    }

    private static Object read(String s, int[] at) {
        skip(s, at);
        char c = s.charAt(at[0]);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            at[0]++;
            while (true) {
                skip(s, at);
                if (s.charAt(at[0]) == '}') {
                    at[0]++;
                    return map;
                }
                String key = (String) read(s, at);
                skip(s, at);
                at[0]++; // ':'
                map.put(key, read(s, at));
                skip(s, at);
                // A missing comma between members is accepted here, unlike the JSON standard.
                if (s.charAt(at[0]) == ',') {
                    at[0]++;
                }
            }
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            at[0]++;
            while (true) {
                skip(s, at);
                if (s.charAt(at[0]) == ']') {
                    at[0]++;
                    return list;
                }
                list.add(read(s, at));
                skip(s, at);
                if (s.charAt(at[0]) == ',') {
                    at[0]++;
                }
            }
        }
        if (c == '"') {
            StringBuilder out = new StringBuilder();
            for (at[0]++; s.charAt(at[0]) != '"'; at[0]++) {
                char d = s.charAt(at[0]);
                if (d == '\\') {
                    d = s.charAt(++at[0]);
                    // Only u, n and t escapes are mapped; any other escaped character is kept as
                    // it stands, so \r, \b and \f read as the letters r, b and f, where standard
                    // JSON gives control characters.
                    if (d == 'u') {
                        d = (char) Integer.parseInt(s.substring(at[0] + 1, at[0] + 5), 16);
                        at[0] += 4;
                    } else if (d == 'n') {
                        d = '\n';
                    } else if (d == 't') {
                        d = '\t';
                    }
                }
                out.append(d);
            }
            at[0]++;
            return out.toString();
        }
        int start = at[0];
        while (at[0] < s.length() && ",}] \n\r\t".indexOf(s.charAt(at[0])) < 0) {
            at[0]++;
        }
        String word = s.substring(start, at[0]);
        if (word.equals("null")) {
            return null;
        }
        if (word.equals("true") || word.equals("false")) {
            return Boolean.valueOf(word);
        }
        // A number with an exponent but no point, such as 1e5, goes to Long.valueOf and throws,
        // though standard JSON allows it.
        return word.contains(".") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
    }

    private static void skip(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) {
            at[0]++;
        }
    }
}
