/*
 * Turns items, blocks, entity types and vectors into text, and parses numbers without throwing.
 * Registry objects become the id that their class_7923 registry gives through method_10221.
 * Vectors join their components with ", ". Each parser catches NumberFormatException and returns
 * null, so callers test for null instead of catching.
 */
package dev.calbenex.bento_util;

import java.math.BigDecimal;
import java.math.BigInteger;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Text forms of game values, and number parsing that gives null instead of throwing.
 */
public final class Utils {

    /**
     * Only static helpers, so no instance is ever made.
     */
    private Utils() {}

    /**
     * The registry id, "namespace:path", as class_2960.method_60654 reads it back. The same holds
     * for blocks and entity types.
     */
    public static String stringify(class_1792 item) {
        return class_7923.field_41178.method_10221(item).toString();
    }

    public static String stringify(class_2248 block) {
        return class_7923.field_41175.method_10221(block).toString();
    }

    public static String stringify(class_1299<?> entity) {
        return class_7923.field_41177.method_10221(entity).toString();
    }

    /**
     * The components joined by ", ", for example "1, 64, -3". Block positions take this form too.
     */
    public static String stringify(class_2382 vec) {
        return vec.method_10263() + ", " + vec.method_10264() + ", " + vec.method_10260();
    }

    public static String stringify(class_1923 pos) {
        // Two int components, field_9181 then field_9180. For example, 3 and -5 give "3, -5".
        return pos.field_9181 + ", " + pos.field_9180;
    }

    public static String stringify(class_243 vec) {
        // Doubles print in Double.toString form, so whole values keep ".0": "1.0, 64.5, -3.0".
        return vec.method_10216() + ", " + vec.method_10214() + ", " + vec.method_10215();
    }

    public static String stringify(class_241 vec) {
        // Two floats in Float.toString form, for example "0.5, 1.0".
        return vec.field_1343 + ", " + vec.field_1342;
    }

    public static @Nullable Byte tryParseByte(String string) {
        try {
            // Accepts -128 to 127. "128" overflows and gives null, and so does null, since parsing
            // null throws NumberFormatException.
            return Byte.parseByte(string);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static @Nullable Short tryParseShort(String string) {
        try {
            // Accepts -32768 to 32767 in whole numbers only, so "1.5" gives null.
            return Short.parseShort(string);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static @Nullable BigInteger tryParseBigInteger(String string) {
        try {
            // No range limit. A leading sign is allowed, but any non-digit such as "12a" gives
            // null.
            return new BigInteger(string);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static @Nullable BigDecimal tryParseBigDecimal(String string) {
        try {
            // Accepts exponents such as "1e3", while empty text gives null.
            return new BigDecimal(string);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
