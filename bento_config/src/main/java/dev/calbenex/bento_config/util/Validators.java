/*
 * Holds one check per supported field type. Each check reads the field's current value from the
 * config by reflection and tests it against the range, percentage or regex annotations on that
 * field. Plain number types are widened to double and tested against Range, Min and Max.
 * BigInteger and BigDecimal parse the text bounds of BigRange, BigMin and BigMax with the type's
 * own String constructor, so the bounds keep full precision. A field without any of the relevant
 * annotations passes.
 */
package dev.calbenex.bento_config.util;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.annotations.BigMax;
import dev.calbenex.bento_config.annotations.BigMin;
import dev.calbenex.bento_config.annotations.BigRange;
import dev.calbenex.bento_config.annotations.Max;
import dev.calbenex.bento_config.annotations.Min;
import dev.calbenex.bento_config.annotations.Percentage;
import dev.calbenex.bento_config.annotations.Range;
import dev.calbenex.bento_config.annotations.Regex;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Static checks of whether a config field's current value keeps its annotations. BentoConfig.validate()
 * resets a field that fails to its default. Bounds are inclusive.
 */
public final class Validators {

    private Validators() {}

    /**
     * Keyed by the exact field class, like Parsers.DEFAULT_PARSERS.
     */
    public static final Map<Class<?>, BiFunction<BentoConfig<?>, Field, Boolean>> DEFAULT_VALIDATORS = new HashMap<>();

    public static boolean forByte(BentoConfig<?> config, Field field) {
        // Widening to double lets one range check serve every integer type; for a long beyond 2^53
        // the comparison uses the nearest double.
        return isInRange(field, ReflectionUtils.<Number>get(field, config).doubleValue());
    }

    public static boolean forShort(BentoConfig<?> config, Field field) {
        return isInRange(field, ReflectionUtils.<Number>get(field, config).doubleValue());
    }

    public static boolean forInteger(BentoConfig<?> config, Field field) {
        return isInRange(field, ReflectionUtils.<Number>get(field, config).doubleValue());
    }

    public static boolean forLong(BentoConfig<?> config, Field field) {
        return isInRange(field, ReflectionUtils.<Number>get(field, config).doubleValue());
    }

    public static boolean forFloat(BentoConfig<?> config, Field field) {
        var value = ReflectionUtils.<Number>get(field, config).doubleValue();
        // Percentage adds 0 to 1 on top of any Range, Min or Max; e.g. 1.5 with no Range passes
        // isInRange but fails here.
        return isInRange(field, value) && (!field.isAnnotationPresent(Percentage.class) || (value >= 0 && value <= 1));
    }

    public static boolean forDouble(BentoConfig<?> config, Field field) {
        // Float and double share one check, since both reach it as a Number widened to double.
        return forFloat(config, field);
    }

    public static boolean forBigInteger(BentoConfig<?> config, Field field) {
        // Bounds are parsed again on every call; a bound text that is not an integer, such as
        // "0.5", makes BigInteger's constructor throw NumberFormatException.
        return isInBigRange(field, ReflectionUtils.<BigInteger>get(field, config), BigInteger::new);
    }

    public static boolean forBigDecimal(BentoConfig<?> config, Field field) {
        BigDecimal value = ReflectionUtils.get(field, config);
        // compareTo rather than equals, because BigDecimal.equals depends on scale, and 1.00 must
        // count as within 0 to 1.
        return isInBigRange(field, value, BigDecimal::new) && (
                !field.isAnnotationPresent(Percentage.class) ||
                (value.compareTo(BigDecimal.ZERO) >= 0 && value.compareTo(BigDecimal.ONE) <= 0)
        );
    }

    public static boolean forChar(BentoConfig<?> config, Field field) {
        // The char becomes a one-character string, so Regex("[a-f]") is tested against e.g. "f".
        return matchesRegex(field, String.valueOf((char) ReflectionUtils.get(field, config)));
    }

    public static boolean forString(BentoConfig<?> config, Field field) {
        return matchesRegex(field, ReflectionUtils.get(field, config));
    }

    /**
     * For the types that have no check.
     */
    public static boolean alwaysValid(BentoConfig<?> config, Field field) {
        return true;
    }

    private static boolean isInRange(Field field, double value) {
        // Range, Min and Max are each checked and any one can fail the value, so a field may
        // combine them, e.g. Min(0) with Max(10).
        if (field.getAnnotation(Range.class) instanceof Range range && (value < range.min() || value > range.max())) {
            return false;
        }
        if (field.getAnnotation(Min.class) instanceof Min min && value < min.value()) {
            return false;
        }
        // Inclusive: 10 passes Max(10), 10.5 does not.
        return !(field.getAnnotation(Max.class) instanceof Max max && value > max.value());
    }

    private static <T extends Comparable<T>> boolean isInBigRange(Field field, T value, Function<String, T> parser) {
        // Same order and inclusive rule as isInRange, but compared with compareTo on the exact
        // type; e.g. 100000000000000000000 passes a BigRange whose max is that same text.
        if (field.getAnnotation(BigRange.class) instanceof BigRange range && (
                value.compareTo(parser.apply(range.min())) < 0 || value.compareTo(parser.apply(range.max())) > 0
        )) {
            return false;
        }
        if (field.getAnnotation(BigMin.class) instanceof BigMin min && value.compareTo(parser.apply(min.value())) < 0) {
            return false;
        }
        return !(field.getAnnotation(BigMax.class) instanceof BigMax max && value.compareTo(parser.apply(max.value())) > 0);
    }

    /**
     * String.matches, so the whole text must match.
     */
    private static boolean matchesRegex(Field field, String value) {
        // A field without Regex passes whatever its text.
        return !(field.getAnnotation(Regex.class) instanceof Regex regex) || value.matches(regex.value());
    }

}
