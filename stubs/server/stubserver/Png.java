/*
 * Builds a PNG in memory by filling unfiltered 8-bit RGB scanlines, deflating them into a single
 * IDAT chunk between IHDR and IEND, and framing each chunk with its length and CRC32. sniff
 * separately maps leading magic bytes to a content type, and falls back to the declared type or to
 * application/octet-stream.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Small generated PNG pictures for the stand-in's media (advert photos, logos, icons): a colour
 * taken from the name with a lighter diagonal band, so different pictures look different.
 */
final class Png {

    private Png() {
    }

    /** A width x height RGB PNG whose colours follow from the key. */
    static byte[] generate(String key, int width, int height) {
        int hash = key.hashCode();
        int r = 60 + (hash & 0x7f);
        int g = 60 + ((hash >> 8) & 0x7f);
        int b = 60 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                boolean band = Math.abs((x - y * width / Math.max(1, height)) % (width / 2 + 1)) < width / 8;
                int k = band ? 50 : 0;
                raw[i++] = (byte) Math.min(255, r + k);
                raw[i++] = (byte) Math.min(255, g + k);
                raw[i++] = (byte) Math.min(255, b + k);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13);
        ihdr.putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", deflate(raw));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) out.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The content type of uploaded bytes, from their first bytes (PNG, JPEG, GIF, WebP, PDF). */
    static String sniff(byte[] data, String declared) {
        if (data.length >= 8 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') return "image/png";
        if (data.length >= 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) return "image/jpeg";
        if (data.length >= 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') return "image/gif";
        if (data.length >= 12 && data[0] == 'R' && data[1] == 'I' && data[8] == 'W' && data[9] == 'E') return "image/webp";
        if (data.length >= 4 && data[0] == '%' && data[1] == 'P' && data[2] == 'D' && data[3] == 'F') return "application/pdf";
        return declared == null || declared.isBlank() ? "application/octet-stream" : declared;
    }
}
