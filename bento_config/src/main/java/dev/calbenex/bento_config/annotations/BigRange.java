package dev.calbenex.bento_config.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The BigInteger or BigDecimal option lies from min to max, both included; the bounds are text, so they can exceed long and double.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BigRange {
    String min();

    String max();
}
