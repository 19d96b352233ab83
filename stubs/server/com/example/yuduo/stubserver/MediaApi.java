// Stand-in for the app's server (which can't be had): the media the catalogue points at, under
// http://api.example/media/ — img/* (a generated picture, one colour per name), audio/*.mp3
// (two seconds of silent MPEG audio frames), video/*.mp4 (an MP4 header), page/*.html (an advert
// page) and live/*.m3u8 (a live playlist). Byte ranges ("Range: bytes=a-b") are honoured.
package com.example.yuduo.stubserver;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class MediaApi {

    static final String BASE = "http://" + StubServer.HOST_A + "/media/";

    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    MediaApi(Store store) {
    }

    void register(StubServer server) {
        server.routePrefix(StubServer.HOST_A, "/media/", this::media);
    }

    private Reply media(Req req) throws Exception {
        if (!"GET".equals(req.method) && !"HEAD".equals(req.method)) {
            return Reply.text(405, "text/plain", "method not allowed");
        }
        String name = req.path.substring("/media/".length());
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type;
        byte[] body = cache.get(name);
        switch (ext) {
            case "jpg":
            case "jpeg":
                type = "image/jpeg";
                break;
            case "png":
                type = "image/png";
                break;
            case "mp3":
                type = "audio/mpeg";
                break;
            case "mp4":
                type = "video/mp4";
                break;
            case "html":
                type = "text/html;charset=UTF-8";
                break;
            case "m3u8":
                type = "application/vnd.apple.mpegurl";
                break;
            default:
                return Reply.text(404, "text/plain", "no media " + name);
        }
        // Every name with one of the known endings gets made-up bytes, built on first request and
        // then served from the cache, so a name the catalogue never mentions still answers 200,
        // where a host serving stored files would answer 404.
        if (body == null) {
            body = make(name, ext);
            cache.put(name, body);
        }
        return range(req, type, body);
    }

    private static byte[] make(String name, String ext) throws Exception {
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
                return picture(name, "png".equals(ext) ? "png" : "jpg");
            case "mp3":
                return silentMp3(2);
            case "mp4":
                return mp4Header();
            case "html":
                return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>育朵</title></head><body>"
                        + "<h3>育朵</h3><p>" + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            default:
                return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\n"
                        + BASE + "audio/" + name.substring(name.lastIndexOf('/') + 1).replaceAll("\\.[^.]*$", "")
                        + ".mp3\n").getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A picture whose colours come from its name (banners wide, the rest square). */
    private static byte[] picture(String name, String format) throws Exception {
        System.setProperty("java.awt.headless", "true");
        boolean wide = name.contains("banner") || name.contains("advert");
        int w = wide ? 750 : 300;
        int h = wide ? 340 : 300;
        int hash = name.hashCode();
        Color a = new Color(120 + (hash & 0x7f), 120 + ((hash >> 8) & 0x7f), 120 + ((hash >> 16) & 0x7f));
        Color b = a.darker();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, a, w, h, b));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 2 - h / 6, h / 3, h / 3, h / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz frames with no audio data: silence. */
    private static byte[] silentMp3(int seconds) {
        int frameLength = 144 * 128000 / 44100; // 417 bytes
        int frames = seconds * 44100 / 1152 + 1;
        byte[] out = new byte[frames * frameLength];
        for (int f = 0; f < frames; f++) {
            int o = f * frameLength;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xFB;
            out[o + 2] = (byte) 0x90;
            out[o + 3] = (byte) 0x64;
        }
        return out;
    }

    /** An ftyp box followed by an empty free box. */
    private static byte[] mp4Header() {
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        byte[] free = {0, 0, 0, 8, 'f', 'r', 'e', 'e'};
        byte[] out = new byte[ftyp.length + free.length];
        System.arraycopy(ftyp, 0, out, 0, ftyp.length);
        System.arraycopy(free, 0, out, ftyp.length, free.length);
        return out;
    }

    private static Reply range(Req req, String type, byte[] body) {
        String range = req.header("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] bounds = range.substring(6).split("-", -1);
            try {
                long start = bounds[0].isEmpty() ? body.length - Long.parseLong(bounds[1]) : Long.parseLong(bounds[0]);
                long end = bounds[0].isEmpty() || bounds[1].isEmpty() ? body.length - 1 : Math.min(Long.parseLong(bounds[1]), body.length - 1);
                if (start < 0 || start >= body.length || end < start) {
                    return Reply.empty(416).header("Content-Range", "bytes */" + body.length);
                }
                byte[] part = new byte[(int) (end - start + 1)];
                System.arraycopy(body, (int) start, part, 0, part.length);
                return Reply.bytes(206, type, part).header("Accept-Ranges", "bytes")
                        .header("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
            } catch (NumberFormatException e) {
                // not a range we read: whole body
            }
        }
        return Reply.bytes(200, type, body).header("Accept-Ranges", "bytes")
                .header("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
    }
}
