// Stand-in for the hosts the app reaches through config URLs: the H5/policy pages, the image CDN
// (photo_domain), the video CDN (m3u8_domain), the share landing page and a video-cloud upload
// endpoint for the app's upload replacement. Part of the backend stand-in (see StubBackend).
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 页面、图片、视频、上传
 */
final class FileRoutes {

    private static final Map<String, byte[]> IMAGE_CACHE = new HashMap<>();

    /** mp4 头里的 ftyp 盒 */
    private static final byte[] FTYP = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private FileRoutes() {
    }

    static void register(StubBackend b) {
        Store st = b.store;
        b.open("GET", "/pages/{name}", r -> page(st, r.str("name")));
        b.open("GET", "/share", r -> html("分享", "<p>打开剧酷 App 查看分享内容。</p>"));
        b.open("GET", "/img/{name}", r -> image(r.str("name"), 360, 640));
        b.open("GET", "/avatar/{name}", r -> image("avatar-" + r.str("name"), 120, 120));
        b.open("GET", "/video/{dramaId}/{file}", r -> video(st, st.drama(r.str("dramaId"))));
        b.open("POST", "/vod/upload", r -> {
            String id = st.nextId("m");
            String type = r.headers.getOrDefault("content-type", "application/octet-stream");
            st.uploads.put(id, r.rawBody);
            st.uploadTypes.put(id, type);
            JsonObject x = new JsonObject();
            x.addProperty("mediaURL", r.base + "/vod/" + id);
            return new StubBackend.Raw(x.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
        b.open("GET", "/vod/{id}", r -> {
            byte[] bytes = st.uploads.get(r.str("id"));
            if (bytes == null) {
                throw new StubBackend.ApiError(400, "文件不存在");
            }
            return new StubBackend.Raw(bytes, st.uploadTypes.get(r.str("id")));
        });
    }

    /**
     * 小段 mp4 头：ftyp + moov（mvhd 时长、一条视频轨的 tkhd 宽高），取自目录的 "video"；横屏剧宽高对调。
     * 不含画面数据（mdat），播放器替身不解码。
     */
    private static StubBackend.Raw video(Store st, JsonObject drama) throws IOException {
        JsonObject v = st.cat.getAsJsonObject("video");
        int w = Store.i(v, "width", 720);
        int h = Store.i(v, "height", 1280);
        int millis = Store.i(v, "seconds", 30) * 1000;
        if (Store.i(drama, "landscapeScreen", 0) == 1) {
            int t = w;
            w = h;
            h = t;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(FTYP);
        out.writeInt(8 + 108 + 100);
        out.writeBytes("moov");
        // mvhd v0：时间单位 1000/秒
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1000);
        out.writeInt(millis);
        out.writeInt(0x00010000);
        out.writeShort(0x0100);
        out.write(new byte[10]);
        matrix(out);
        out.write(new byte[24]);
        out.writeInt(2);
        // trak > tkhd v0，宽高为 16.16 定点数
        out.writeInt(100);
        out.writeBytes("trak");
        out.writeInt(92);
        out.writeBytes("tkhd");
        out.writeInt(3);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1);
        out.writeInt(0);
        out.writeInt(millis);
        out.write(new byte[16]);
        matrix(out);
        out.writeInt(w << 16);
        out.writeInt(h << 16);
        return new StubBackend.Raw(bytes.toByteArray(), "video/mp4");
    }

    /** 单位矩阵 */
    private static void matrix(DataOutputStream out) throws IOException {
        int[] m = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int x : m) {
            out.writeInt(x);
        }
    }

    private static StubBackend.Raw page(Store st, String file) {
        String name = file.endsWith(".html") ? file.substring(0, file.length() - 5) : file;
        JsonObject titles = st.cat.getAsJsonObject("pages");
        String title = titles != null && titles.has(name) ? Store.s(titles, name) : name;
        return html(title, "<p>" + title + "（演示内容）</p>");
    }

    private static StubBackend.Raw html(String title, String body) {
        String text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new StubBackend.Raw(text.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** 按名字生成一张纯色 PNG */
    private static StubBackend.Raw image(String name, int w, int h) throws IOException {
        byte[] bytes = IMAGE_CACHE.get(name);
        if (bytes == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
            IMAGE_CACHE.put(name, bytes);
        }
        return new StubBackend.Raw(bytes, "image/png");
    }
}
