// Stand-in for Bento GUI (another mod): a text box whose text is read as a value of its type.
package dev.calbenex.bento_gui.client.elements;

import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;
import dev.calbenex.bento_util.Color;
import dev.calbenex.bento_util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class TextField<T> extends BentoElement implements ValueElement<T> {
    /**
     * Gives null for text that doesn't read as the type.
     */
    private final Function<String, T> reader;
    private final Function<T, String> writer;
    private String text = "";
    private class_2561 placeholder = class_2561.method_43473();
    private Predicate<String> validationPredicate = text -> true;

    private TextField(Function<String, T> reader, Function<T, String> writer) {
        this.reader = reader;
        this.writer = writer;
    }

    public static Builder<?, String> ofString() {
        return of(text -> text);
    }

    public static Builder<?, Byte> ofByte() {
        return of(Utils::tryParseByte);
    }

    public static Builder<?, Short> ofShort() {
        return of(Utils::tryParseShort);
    }

    public static Builder<?, Integer> ofInteger() {
        return of(Ints::tryParse);
    }

    public static Builder<?, Long> ofLong() {
        return of(Longs::tryParse);
    }

    public static Builder<?, Float> ofFloat() {
        return of(Floats::tryParse);
    }

    public static Builder<?, Double> ofDouble() {
        return of(Doubles::tryParse);
    }

    public static Builder<?, BigInteger> ofBigInteger() {
        return of(Utils::tryParseBigInteger);
    }

    public static Builder<?, BigDecimal> ofBigDecimal() {
        return of(Utils::tryParseBigDecimal);
    }

    public static Builder<?, Character> ofChar() {
        return of(text -> text.length() == 1 ? text.charAt(0) : null);
    }

    /**
     * "#RRGGBB".
     */
    public static Builder<?, Color> ofColor() {
        return of(text -> readColor(text, 6), color -> color.asHexCode(false));
    }

    /**
     * "#AARRGGBB".
     */
    public static Builder<?, Color> ofAlphaColor() {
        return of(text -> readColor(text, 8), color -> color.asHexCode(true));
    }

    public static Builder<?, class_2960> ofIdentifier() {
        return of(TextField::readIdentifier);
    }

    public static Builder<?, class_1792> ofItem() {
        return of(text -> readEntry(text, class_7923.field_41178), Utils::stringify);
    }

    public static Builder<?, class_2248> ofBlock() {
        return of(text -> readEntry(text, class_7923.field_41175), Utils::stringify);
    }

    public static Builder<?, class_1299<?>> ofEntity() {
        return of(text -> readEntry(text, class_7923.field_41177), Utils::stringify);
    }

    /**
     * Positions and vectors read the form of Utils.stringify: the components joined by commas.
     */
    public static Builder<?, class_2338> ofBlockPos() {
        return of(text -> readNumbers(text, 3, Ints::tryParse) instanceof List<Integer> n ? new class_2338(n.get(0), n.get(1), n.get(2)) : null, Utils::stringify);
    }

    public static Builder<?, class_1923> ofChunkPos() {
        return of(text -> readNumbers(text, 2, Ints::tryParse) instanceof List<Integer> n ? new class_1923(n.get(0), n.get(1)) : null, Utils::stringify);
    }

    public static Builder<?, class_243> ofVec3d() {
        return of(text -> readNumbers(text, 3, Doubles::tryParse) instanceof List<Double> n ? new class_243(n.get(0), n.get(1), n.get(2)) : null, Utils::stringify);
    }

    public static Builder<?, class_2382> ofVec3i() {
        return of(text -> readNumbers(text, 3, Ints::tryParse) instanceof List<Integer> n ? new class_2382(n.get(0), n.get(1), n.get(2)) : null, Utils::stringify);
    }

    public static Builder<?, class_241> ofVec2f() {
        return of(text -> readNumbers(text, 2, Floats::tryParse) instanceof List<Float> n ? new class_241(n.get(0), n.get(1)) : null, Utils::stringify);
    }

    private static <T> Builder<?, T> of(Function<String, T> reader) {
        return of(reader, String::valueOf);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static <T> Builder<?, T> of(Function<String, T> reader, Function<T, String> writer) {
        return new Builder(new TextField<>(reader, writer));
    }

    private static Color readColor(String text, int digits) {
        try {
            return text.replace("#", "").length() == digits ? Color.parseHexCode(text) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static class_2960 readIdentifier(String text) {
        try {
            return class_2960.method_60654(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static <E> E readEntry(String text, class_2378<E> registry) {
        var id = readIdentifier(text);
        return id != null && registry.method_10250(id) ? registry.method_10223(id) : null;
    }

    private static <N> List<N> readNumbers(String text, int count, Function<String, N> parser) {
        var parts = text.split(",");
        var numbers = new ArrayList<N>();
        for (var part : parts) {
            var number = parser.apply(part.trim());
            if (number == null) {
                return null;
            }
            numbers.add(number);
        }
        return numbers.size() == count ? numbers : null;
    }

    public String getText() {
        return text;
    }

    /**
     * The text read as the type, or null.
     */
    @Override
    public T getValue() {
        return reader.apply(text);
    }

    /**
     * Writes the value as text, then runs onChange.
     */
    @Override
    public void setValue(T value) {
        type(writer.apply(value));
    }

    /**
     * Whether the text reads as the type and passes the validation predicate.
     */
    public boolean isValidText() {
        return getValue() != null && validationPredicate.test(text);
    }

    /**
     * Host side: the player types a new text, then onChange runs.
     */
    public void type(String text) {
        this.text = text;
        runAction();
    }

    @Override
    public class_2561 method_25369() {
        return text.isEmpty() ? placeholder : class_2561.method_43470(text);
    }

    public static class Builder<B extends Builder<B, T>, T> extends BentoElement.Builder<B, TextField<T>> {
        protected Builder(TextField<T> element) {
            super(element);
        }

        public B text(String text) {
            element.text = text;
            return self();
        }

        public B placeholder(class_2561 placeholder) {
            element.placeholder = placeholder;
            return self();
        }

        public B validationPredicate(Predicate<String> validationPredicate) {
            element.validationPredicate = validationPredicate;
            return self();
        }

        public B onChange(Consumer<TextField<T>> onChange) {
            element.setAction(onChange);
            return self();
        }
    }
}
