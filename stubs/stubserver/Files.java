package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Uploaded files of the stand-in server, kept in memory and served back at http://upload.example:8080/files/<id>.<ext>. */
public final class Files {

    public static final class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private static final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private static final AtomicInteger next = new AtomicInteger(1);

    static void register() {
        StubServer.route("/files/*", request -> {
            byte[] bytes = stored.get(request.path.substring("/files/".length()));
            return bytes != null ? bytes : Json.obj("status", "404", "desc", "no such file");
        });
        StubServer.route("/img/*", request -> placeholder(request.path.substring("/img/".length())));
    }

    /** A solid PNG for seed image URLs: /img/RRGGBB.png or /img/RRGGBB-WxH.png (default 64x64). */
    static byte[] placeholder(String name) throws java.io.IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([0-9a-fA-F]{6})(?:-(\\d{1,4})x(\\d{1,4}))?\\.png").matcher(name);
        if (!m.matches()) {
            throw new IllegalArgumentException("not an image name: " + name);
        }
        int w = m.group(2) == null ? 64 : Integer.parseInt(m.group(2));
        int h = m.group(3) == null ? 64 : Integer.parseInt(m.group(3));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(m.group(1), 16);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Stores an upload and returns the URL it is served at. */
    public static String store(Upload upload) {
        String name = upload.name;
        String id = next.getAndIncrement() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        stored.put(id, upload.bytes);
        return "http://upload.example:8080/files/" + id;
    }
}
