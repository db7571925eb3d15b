package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Base64;

import org.junit.Test;

public class Base64CodecTest {
    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (i * 37 + 11);
        }
        return b;
    }

    /** Without line breaks the text is standard Base64, padded or not, and decodes back. */
    @Test
    public void encodesWithAndWithoutPaddingAndDecodesBack() {
        for (int n = 0; n <= 7; n++) {
            byte[] data = bytes(n);
            String plain = Base64Codec.encodeToString(data, 2);
            assertEquals(Base64.getEncoder().encodeToString(data), plain);
            assertEquals(Base64.getEncoder().withoutPadding().encodeToString(data), Base64Codec.encodeToString(data, 3));
            assertArrayEquals(data, Base64Codec.decode(plain));
        }
    }

    /** By default a line break follows every 76 characters and the last line; CRLF with flag 4. */
    @Test
    public void wrapsLinesOf76Characters() {
        byte[] data = bytes(60);
        String text = Base64Codec.encodeToString(data, 0);
        String expected = Base64.getEncoder().encodeToString(data);
        assertEquals(expected.substring(0, 76) + "\n" + expected.substring(76) + "\n", text);
        assertEquals(expected.substring(0, 76) + "\r\n" + expected.substring(76) + "\r\n", Base64Codec.encodeToString(data, 4));
        assertArrayEquals(data, Base64Codec.decode(text));
        assertEquals("", Base64Codec.encodeToString(new byte[0], 0));
    }

    /** The URL-safe alphabet (flag 8) uses '-' and '_'. */
    @Test
    public void urlSafeAlphabet() {
        byte[] data = {(byte) 0xfb, (byte) 0xff, (byte) 0xbf};
        assertEquals("-_-_", Base64Codec.encodeToString(data, 8 | 2));
    }
}
