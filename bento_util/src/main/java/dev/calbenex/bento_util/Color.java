package dev.calbenex.bento_util;

import net.minecraft.class_124;

/**
 * A colour held as one ARGB int, 0xAARRGGBB.
 */
public record Color(int argb) {
    /**
     * A grey: the same value for red, green and blue.
     */
    public Color(int grey, int alpha) {
        this(alpha << 24 | grey << 16 | grey << 8 | grey);
    }

    /**
     * The formatting's colour, fully opaque.
     */
    public static Color ofFormatting(class_124 formatting) {
        return new Color(0xFF000000 | formatting.method_532());
    }

    /**
     * Reads "#RRGGBB" (fully opaque) or "#AARRGGBB"; the '#' may be left out.
     * @throws IllegalArgumentException for any other text.
     */
    public static Color parseHexCode(String hexCode) {
        var digits = hexCode.startsWith("#") ? hexCode.substring(1) : hexCode;
        if (!digits.matches("[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
            throw new IllegalArgumentException("Not a hex colour code: " + hexCode);
        }
        var value = Integer.parseUnsignedInt(digits, 16);
        return new Color(digits.length() == 6 ? 0xFF000000 | value : value);
    }

    /**
     * "#RRGGBB", or "#AARRGGBB" with alpha, as parseHexCode reads it.
     */
    public String asHexCode(boolean withAlpha) {
        return withAlpha ? String.format("#%08X", argb) : String.format("#%06X", argb & 0xFFFFFF);
    }
}
