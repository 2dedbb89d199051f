/*
 * Replacement of the app's news server for local runs and tests.
 * Media: generates the binaries behind the media URLs: PNG images whose colours and size follow
 * the item id and media kind, a short silent MP3 for audio, a track-less MP4 container for video
 * and a small HTML page for widgets.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {
    private Media() {
    }

    static String mimeType(String kind) {
        switch (kind) {
            case "video": return "video/mp4";
            case "audio": return "audio/mpeg";
            case "localfocusWidget": return "text/html";
            default: return "image/png";
        }
    }

    static boolean isImage(String kind) {
        return kind.equals("imgLow") || kind.equals("imgMid") || kind.equals("originalRendering");
    }

    /** Bytes for one media kind of an item. */
    static byte[] bytes(String kind, String itemId, String title) {
        switch (kind) {
            case "video": return mp4();
            case "audio": return mp3(1 + Math.floorMod(itemId.hashCode(), 3));
            case "localfocusWidget":
                return ("<!DOCTYPE html><html><body><h3>" + title.replace("<", "&lt;") + "</h3><p>item " + itemId
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            case "imgMid": return png(480, 320, itemId);
            case "originalRendering": return png(960, 640, itemId);
            default: return png(160, 120, itemId);
        }
    }

    /** RGB PNG with a diagonal two-colour gradient derived from the seed text. */
    static byte[] png(int width, int height, String seed) {
        int h = seed.hashCode();
        int[] a = {h & 0xff, (h >> 8) & 0xff, (h >> 16) & 0xff};
        int[] b = {255 - a[1], 255 - a[2], 255 - a[0]};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int t = (x + y) * 255 / (width + height);
                for (int c = 0; c < 3; c++) raw.write(a[c] + (b[c] - a[c]) * t / 255);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            z.write(raw.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: 417-byte frames whose side information is all
     * zero decode as silence. About 38 frames per second.
     */
    static byte[] mp3(int seconds) {
        int frames = 38 * seconds;
        byte[] out = new byte[frames * 417];
        for (int f = 0; f < frames; f++) {
            int o = f * 417;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xFB;
            out[o + 2] = (byte) 0x90;
            out[o + 3] = (byte) 0xC4;
        }
        return out;
    }

    /** ISO base media file with an ftyp box and a movie header only (no tracks). */
    static byte[] mp4() {
        ByteBuffer b = ByteBuffer.allocate(24 + 8 + 108);
        b.putInt(24).put(ascii("ftyp")).put(ascii("isom")).putInt(0x200).put(ascii("isom")).put(ascii("mp41"));
        b.putInt(8 + 108).put(ascii("moov"));
        b.putInt(108).put(ascii("mvhd")).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0);
        b.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
