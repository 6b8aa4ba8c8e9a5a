// Stand-in for the app's backend: draws a captcha's digits into a PNG (a built-in 5x7 pixel font, so
// no system fonts are needed) with a few noise pixels.
package stub.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class CaptchaImage {

    private static final String[][] DIGITS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11110", "00001", "00001", "01110", "00001", "00001", "11110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"},
    };
    private static final int SCALE = 4;
    private static final int PAD = 8;

    private CaptchaImage() {
    }

    static byte[] png(String digits) {
        int cell = 6 * SCALE;
        int width = PAD * 2 + digits.length() * cell;
        int height = PAD * 2 + 7 * SCALE;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(digits.hashCode());
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, 0xF2F2F2);
            }
        }
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            if (c < '0' || c > '9') {
                continue;
            }
            String[] glyph = DIGITS[c - '0'];
            int left = PAD + i * cell;
            int top = PAD + random.nextInt(3) - 1;
            for (int row = 0; row < glyph.length; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph[row].charAt(col) != '1') {
                        continue;
                    }
                    for (int dy = 0; dy < SCALE; dy++) {
                        for (int dx = 0; dx < SCALE; dx++) {
                            image.setRGB(left + col * SCALE + dx, top + row * SCALE + dy, 0x2A4D8F);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < width * height / 40; i++) {
            image.setRGB(random.nextInt(width), random.nextInt(height), random.nextInt(0xFFFFFF));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
