/*
 * Checks that Color's hex codes read back with and without alpha, that six digits are made opaque,
 * that formatting colours and the grey constructor give the expected ints, that malformed codes
 * throw, and that the tryParse helpers give null on bad text.
 */
package dev.calbenex.bento_util;

import net.minecraft.class_124;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BentoUtilTest {
    @Test
    void hexCodesReadBackWithAndWithoutAlpha() {
        // Alpha 0x80, not FF, so the two hex forms differ.
        var color = new Color(0x80112233);
        assertEquals("#80112233", color.asHexCode(true));
        assertEquals("#112233", color.asHexCode(false));
        assertEquals(color, Color.parseHexCode(color.asHexCode(true)));
        assertEquals(new Color(0xFF112233), Color.parseHexCode("112233"));
        assertEquals(new Color(0xFF55FF55), Color.ofFormatting(class_124.field_1060));
        // Grey 255 fills red, green and blue with FF, and alpha 36 is 0x24, giving 0x24FFFFFF.
        assertEquals(0x24FFFFFF, new Color(255, 36).argb());
    }

    @Test
    void malformedHexCodesThrow() {
        // Five or seven digits, a non-hex letter, empty text and a lone "#" each fail the pattern.
        for (var text : new String[] {"#12345", "#1234567", "#GG0000", "", "#"}) {
            assertThrows(IllegalArgumentException.class, () -> Color.parseHexCode(text), text);
        }
    }

    @Test
    void tryParseGivesNullOnBadText() {
        assertEquals((byte) -128, Utils.tryParseByte("-128"));
        // 128 is one past the byte maximum.
        assertNull(Utils.tryParseByte("128"));
        assertNull(Utils.tryParseShort("1.5"));
        assertNull(Utils.tryParseBigInteger("12a"));
        assertNull(Utils.tryParseBigDecimal(""));
    }
}
