/*
 * Reads a field of a BentoConfig instance through ReflectionUtils.get and turns its value into a
 * Json5Element, the inverse of the Parsers methods. Each method takes (config, field), so it fits
 * the BiFunction values of DEFAULT_SERIALIZERS, keyed by field type. Scalars become primitives,
 * while enums, colors and registry-backed values become strings. Position and vector values become
 * JSON5 arrays whose element order has to match the indexes the Parsers methods read.
 */
package dev.calbenex.bento_config.util;

import de.marhali.json5.Json5Array;
import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Primitive;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.annotations.Alpha;
import dev.calbenex.bento_util.Color;
import dev.calbenex.bento_util.Utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public final class Serializers {

    private Serializers() {}

    /**
     * Lookup table from field type to its serializer. The method references of the for* methods
     * here fit its BiFunction shape.
     */
    public static final Map<Class<?>, BiFunction<BentoConfig<?>, Field, @NotNull Json5Element>> DEFAULT_SERIALIZERS = new HashMap<>();

    public static Json5Element forBoolean(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromBoolean(ReflectionUtils.get(field, config));
    }

    public static Json5Element forNumber(BentoConfig<?> config, Field field) {
        // Takes whatever Number the field holds, so one method can serve every numeric field type.
        return Json5Primitive.fromNumber(ReflectionUtils.get(field, config));
    }

    public static Json5Element forChar(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromCharacter(ReflectionUtils.get(field, config));
    }

    public static Json5Element forEnum(BentoConfig<?> config, Field field) {
        // The (Object) cast makes the call resolve to String.valueOf(Object), so a null field
        // becomes the text "null". Otherwise the text is the constant's toString, the form
        // Parsers.forEnum matches against.
        return Json5Primitive.fromString(String.valueOf((Object) ReflectionUtils.get(field, config)));
    }

    public static Json5Element forString(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromString(ReflectionUtils.get(field, config));
    }

    public static Json5Element forColor(BentoConfig<?> config, Field field) {
        // The @Alpha annotation on the field, not the color value, decides what is passed to
        // asHexCode.
        return Json5Primitive.fromString(((Color) ReflectionUtils.get(field, config)).asHexCode(field.isAnnotationPresent(Alpha.class)));
    }

    public static Json5Element forIdentifier(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromString(((class_2960) ReflectionUtils.get(field, config)).toString());
    }

    public static Json5Element forItem(BentoConfig<?> config, Field field) {
        // Utils.stringify gives the string that is stored. forBlock and forEntity do the same for
        // their types.
        return Json5Primitive.fromString(Utils.stringify((class_1792) ReflectionUtils.get(field, config)));
    }

    public static Json5Element forBlock(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromString(Utils.stringify((class_2248) ReflectionUtils.get(field, config)));
    }

    public static Json5Element forEntity(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromString(Utils.stringify((class_1299) ReflectionUtils.get(field, config)));
    }

    public static Json5Element forBlockPos(BentoConfig<?> config, Field field) {
        var pos = (class_2338) ReflectionUtils.get(field, config);
        // Components are added as method_10263, method_10264, method_10260. Parsers.forBlockPos
        // passes indexes 0, 1, 2 to the constructor, so both orders must stay aligned for a saved
        // value to load back.
        var array = new Json5Array();
        array.add(pos.method_10263());
        array.add(pos.method_10264());
        array.add(pos.method_10260());
        return array;
    }

    public static Json5Element forChunkPos(BentoConfig<?> config, Field field) {
        var pos = (class_1923) ReflectionUtils.get(field, config);
        var array = new Json5Array();
        // field_9181 is written first and field_9180 second. Parsers.forChunkPos reads them back
        // as indexes 0 and 1.
        array.add(pos.field_9181);
        array.add(pos.field_9180);
        return array;
    }

    public static Json5Element forVec3d(BentoConfig<?> config, Field field) {
        var vec = (class_243) ReflectionUtils.get(field, config);
        var array = new Json5Array();
        // The values are added as doubles, so fractions survive and Parsers.forVec3d reads them
        // back with getAsDouble.
        array.add(vec.method_10216());
        array.add(vec.method_10214());
        array.add(vec.method_10215());
        return array;
    }

    public static Json5Element forVec3i(BentoConfig<?> config, Field field) {
        var vec = (class_2382) ReflectionUtils.get(field, config);
        var array = new Json5Array();
        array.add(vec.method_10263());
        array.add(vec.method_10264());
        array.add(vec.method_10260());
        return array;
    }

    public static Json5Element forVec2f(BentoConfig<?> config, Field field) {
        var vec = (class_241) ReflectionUtils.get(field, config);
        var array = new Json5Array();
        // field_1343 goes at index 0 and field_1342 at index 1, the order Parsers.forVec2f hands
        // to the constructor.
        array.add(vec.field_1343);
        array.add(vec.field_1342);
        return array;
    }

}
