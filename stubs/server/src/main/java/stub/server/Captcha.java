package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Image captcha: four random digits drawn with a 5x7 pixel font into a small PNG (written by hand, so
 * no fonts or AWT are needed), with jitter and noise dots.
 */
public class Captcha {

    private static final String[] FONT = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};
    private static final int SCALE = 4, W = 120, H = 44;

    private final SecureRandom random = new SecureRandom();

    public String newText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append((char) ('0' + random.nextInt(10)));
        return sb.toString();
    }

    public byte[] png(String text) {
        int[][] rgb = new int[H][W];
        for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) rgb[y][x] = 0xF2F2E6;
        for (int i = 0; i < text.length(); i++) {
            String glyph = FONT[text.charAt(i) - '0'];
            int ox = 8 + i * 28 + random.nextInt(4), oy = 4 + random.nextInt(10);
            int color = new int[]{0x1F3A93, 0x8E2222, 0x1E6B30, 0x5B2C6F}[random.nextInt(4)];
            for (int gy = 0; gy < 7; gy++) for (int gx = 0; gx < 5; gx++) {
                if (glyph.charAt(gy * 5 + gx) != '1') continue;
                for (int dy = 0; dy < SCALE; dy++) for (int dx = 0; dx < SCALE; dx++) {
                    int x = ox + gx * SCALE + dx, y = oy + gy * SCALE + dy;
                    if (x < W && y < H) rgb[y][x] = color;
                }
            }
        }
        for (int n = 0; n < 160; n++) rgb[random.nextInt(H)][random.nextInt(W)] = 0x777777;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < H; y++) {
                z.write(0);
                for (int x = 0; x < W; x++) {
                    z.write(rgb[y][x] >> 16);
                    z.write(rgb[y][x] >> 8);
                    z.write(rgb[y][x]);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(W);
            d.writeInt(H);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
