/*
 * Turns JSON5 elements from a config file into values and writes them into fields of a BentoConfig
 * instance, with one static method per value type. Every method has the same (config, field,
 * element) shape, so it can be stored in DEFAULT_PARSERS as a TriConsumer keyed by class. Each
 * method reads the element with a Json5Element accessor, builds the value and hands it to
 * ReflectionUtils.set. Scalars come from primitives or strings. Registry-backed types come from a
 * string passed through class_2960.method_60654, and position or vector types come from a JSON5
 * array read by index.
 */
package dev.calbenex.bento_config.util;

import de.marhali.json5.Json5Element;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_util.Color;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.apache.logging.log4j.util.TriConsumer;
import org.jetbrains.annotations.NotNull;

public final class Parsers {

    private Parsers() {}

    /**
     * Lookup table from field type to its parser. The values have the same signature as the for*
     * methods here, so method references to them fit directly.
     */
    public static final Map<Class<?>, TriConsumer<BentoConfig<?>, Field, @NotNull Json5Element>> DEFAULT_PARSERS = new HashMap<>();

    public static void forBoolean(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, element.getAsBoolean());
    }

    public static void forByte(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, element.getAsByte());
    }

    public static void forShort(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, element.getAsShort());
    }

    public static void forInteger(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, element.getAsInt());
    }

    public static void forLong(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, element.getAsLong());
    }

    public static void forFloat(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, element.getAsFloat());
    }

    public static void forDouble(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, element.getAsDouble());
    }

    public static void forBigInteger(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        // Reading the string form and parsing it avoids any fixed-size numeric type, so large
        // values keep every digit. Text such as "12.5" makes the BigInteger constructor throw
        // NumberFormatException.
        ReflectionUtils.set(field, config, new BigInteger(element.getAsString()));
    }

    public static void forBigDecimal(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        // As with BigInteger, the string form keeps every decimal digit instead of rounding
        // through a double.
        ReflectionUtils.set(field, config, new BigDecimal(element.getAsString()));
    }

    public static void forChar(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        // Only the first character is kept: "ab" sets 'a', and an empty string throws
        // StringIndexOutOfBoundsException.
        ReflectionUtils.set(field, config, element.getAsString().charAt(0));
    }

    public static void forString(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, element.getAsString());
    }

    public static void forEnum(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        var string = element.getAsString();

        // Match the enum constant by its string form; unknown values leave the field unchanged
        for (var e : field.getType().getEnumConstants()) {
            if (e.toString().equals(string)) {
                ReflectionUtils.set(field, config, e);
                break;
            }
        }
    }

    public static void forColor(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, Color.parseHexCode(element.getAsString()));
    }

    public static void forIdentifier(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, class_2960.method_60654(element.getAsString()));
    }

    public static void forItem(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        // The string becomes a class_2960 that is looked up with method_10223 on
        // class_7923.field_41178. forBlock and forEntity take the same path with other class_7923
        // fields.
        ReflectionUtils.set(field, config, class_7923.field_41178.method_10223(class_2960.method_60654(element.getAsString())));
    }

    public static void forBlock(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, class_7923.field_41175.method_10223(class_2960.method_60654(element.getAsString())));
    }

    public static void forEntity(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        ReflectionUtils.set(field, config, class_7923.field_41177.method_10223(class_2960.method_60654(element.getAsString())));
    }

    public static void forBlockPos(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        var array = element.getAsJson5Array();
        // Expects an array whose first three elements read as ints, passed in index order 0, 1, 2
        // to the class_2338 constructor. Any further elements are ignored.
        ReflectionUtils.set(field, config, new class_2338(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt()));
    }

    public static void forChunkPos(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        var array = element.getAsJson5Array();
        // Only indexes 0 and 1 are read, each as an int.
        ReflectionUtils.set(field, config, new class_1923(array.get(0).getAsInt(), array.get(1).getAsInt()));
    }

    public static void forVec3d(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        var array = element.getAsJson5Array();
        // Same layout as forBlockPos, but each element is read as a double, so 1.5 keeps its
        // fraction.
        ReflectionUtils.set(field, config, new class_243(array.get(0).getAsDouble(), array.get(1).getAsDouble(), array.get(2).getAsDouble()));
    }

    public static void forVec3i(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        var array = element.getAsJson5Array();
        ReflectionUtils.set(field, config, new class_2382(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt()));
    }

    public static void forVec2f(BentoConfig<?> config, Field field, @NotNull Json5Element element) {
        var array = element.getAsJson5Array();
        // Two elements are read as floats, in index order 0 and 1.
        ReflectionUtils.set(field, config, new class_241(array.get(0).getAsFloat(), array.get(1).getAsFloat()));
    }

}
