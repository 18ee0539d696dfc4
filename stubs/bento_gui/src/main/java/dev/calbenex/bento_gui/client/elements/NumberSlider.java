// Stand-in for Bento GUI (another mod): a slider over a range of numbers.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class NumberSlider<T extends Number> extends BentoElement implements ValueElement<T> {
    private final Function<String, T> parser;
    private T value;
    private T min;
    private T max;

    private NumberSlider(Function<String, T> parser) {
        this.parser = parser;
    }

    public static Builder<?, Byte> ofByte() {
        return of(Byte::valueOf);
    }

    public static Builder<?, Short> ofShort() {
        return of(Short::valueOf);
    }

    public static Builder<?, Integer> ofInteger() {
        return of(Integer::valueOf);
    }

    public static Builder<?, Long> ofLong() {
        return of(Long::valueOf);
    }

    public static Builder<?, Float> ofFloat() {
        return of(Float::valueOf);
    }

    public static Builder<?, Double> ofDouble() {
        return of(Double::valueOf);
    }

    public static Builder<?, BigInteger> ofBigInteger() {
        return of(BigInteger::new);
    }

    public static Builder<?, BigDecimal> ofBigDecimal() {
        return of(BigDecimal::new);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static <T extends Number> Builder<?, T> of(Function<String, T> parser) {
        return new Builder(new NumberSlider<>(parser));
    }

    @Override
    public T getValue() {
        return value;
    }

    /**
     * The value is held inside the range, then onChange runs.
     */
    @Override
    public void setValue(T value) {
        if (min != null && compare(value, min) < 0) {
            value = min;
        } else if (max != null && compare(value, max) > 0) {
            value = max;
        }
        this.value = value;
        runAction();
    }

    @Override
    public class_2561 method_25369() {
        return class_2561.method_43470(String.valueOf(value));
    }

    private static int compare(Number a, Number b) {
        return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
    }

    public static class Builder<B extends Builder<B, T>, T extends Number> extends BentoElement.Builder<B, NumberSlider<T>> {
        protected Builder(NumberSlider<T> element) {
            super(element);
        }

        public B value(T value) {
            element.value = value;
            return self();
        }

        public B range(T min, T max) {
            element.min = min;
            element.max = max;
            return self();
        }

        /**
         * The range 0 to 1.
         */
        public B percent() {
            return range(element.parser.apply("0"), element.parser.apply("1"));
        }

        public B onChange(Consumer<NumberSlider<T>> onChange) {
            element.setAction(onChange);
            return self();
        }
    }
}
