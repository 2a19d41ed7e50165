/*
 * Checks that CodecBase.charsToBytes gives the same bytes as UTF-8 encoding, for a text with an
 * umlaut, the euro sign and a surrogate-pair emoji, and returns an empty array for null.
 */
package app.checksum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CodecBaseTest {

    @Test
    public void charsRoundTripThroughUtf8Bytes() {
        String text = "Gebühr 5 € 🙂";
        byte[] bytes = CodecBase.charsToBytes(text.toCharArray());
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), bytes);
        assertEquals(text, new String(bytes, StandardCharsets.UTF_8));
        assertEquals(0, CodecBase.charsToBytes(null).length);
    }
}
