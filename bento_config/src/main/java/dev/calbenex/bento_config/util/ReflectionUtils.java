package dev.calbenex.bento_config.util;

import java.lang.reflect.Field;

/**
 * Field access by reflection, with failures turned into unchecked exceptions.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {}

    /**
     * The field's value, cast to whatever type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Field field, Object object) {
        try {
            return (T) field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

}
