// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Registers every endpoint of the stand-in server, and serves uploads and the seed's images. */
final class Routes {

    private Routes() {
    }

    static void register(StubServer server) {
        UserRoutes.register(server);
        HomeRoutes.register(server);
        GrassRoutes.register(server);
        ShopRoutes.register(server);
        OrderRoutes.register(server);
        ClockInRoutes.register(server);
        MessageRoutes.register(server);
        VideoRoutes.register(server);

        // FileUpdate: multipart parts named "file"; the answer is their URLs in the order sent.
        server.on("POST", "file/upload", r -> {
            r.needUser();
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                String name = server.files.size() + 1 + "-" + Db.token().substring(0, 8);
                server.files.put(name, new StubServer.Raw(type(file.getValue()), file.getValue()));
                urls.add(server.baseUrl() + "file/" + name);
            }
            if (urls.isEmpty()) {
                throw new StubServer.ApiError(500, "图片上传失败");
            }
            return urls;
        });
        server.on("GET", "file/*", r -> {
            StubServer.Raw file = server.files.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (file == null) {
                throw new StubServer.ApiError(404, "文件不存在");
            }
            return file;
        });
        // The seed's pictures: a small PNG whose colour comes from its name.
        server.on("GET", "img/*", r -> new StubServer.Raw("image/png", png(r.path)));
    }

    private static String type(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    static byte[] png(String name) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        g.setColor(color);
        g.fillRect(0, 0, 160, 120);
        g.setColor(color.darker());
        g.fillRect(0, 84, 160, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
