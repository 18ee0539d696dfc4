/*
 * Builds the editing widget for one reflected config field, with the builder chosen from
 * DEFAULT_FACTORIES by the field's type. Each factory reads the field's current value from the
 * config object through ReflectionUtils. It then picks a slider, text field, toggle or cycling
 * control from the field's annotations. Its callback writes the edited value back into the field
 * (for text fields only when the text validates) and then forwards it to the onChange consumer.
 * The static block fills the shared, mutable map once at class load.
 */
package dev.calbenex.bento_config.client;

import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.annotations.Alpha;
import dev.calbenex.bento_config.annotations.BigMax;
import dev.calbenex.bento_config.annotations.BigMin;
import dev.calbenex.bento_config.annotations.Max;
import dev.calbenex.bento_config.annotations.Min;
import dev.calbenex.bento_config.annotations.Percentage;
import dev.calbenex.bento_config.annotations.Regex;
import dev.calbenex.bento_config.util.ReflectionUtils;
import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.CycleButton;
import dev.calbenex.bento_gui.client.elements.NumberSlider;
import dev.calbenex.bento_gui.client.elements.OptionSlider;
import dev.calbenex.bento_gui.client.elements.TextField;
import dev.calbenex.bento_gui.client.elements.ToggleButton;
import dev.calbenex.bento_gui.client.util.RenderOperations;
import dev.calbenex.bento_gui.client.util.ValueFormatters;
import dev.calbenex.bento_util.Color;
import dev.calbenex.bento_util.Utils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.apache.commons.lang3.function.TriFunction;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members: the factory map, the annotation helpers and one public factory per
 * supported type. Every factory has the same (config, field, onChange) signature, so each can be
 * stored as a TriFunction. The Fabric environment annotation marks the class as client-only.
 */
@Environment(EnvType.CLIENT)
public final class Factories {
    /**
     * Private so the class is never instantiated; everything is reached statically.
     */
    private Factories() {}

    /**
     * Shared registry from a field's declared class to the factory that builds its element. It is
     * a public HashMap, so other code may add or replace entries. Lookups use exact class
     * equality, so a subclass or a specific enum type does not match a superclass key by itself.
     */
    public static final Map<
            Class<?>,
            TriFunction<BentoConfig<?>, Field, Consumer<Object>, @NotNull BentoElement>
    > DEFAULT_FACTORIES = new HashMap<>();

    static {
        // Primitive and boxed forms are registered separately because boolean.class and
        // Boolean.class are distinct keys. Both keys map to the same factory.
        put(boolean.class, Factories::forBoolean);
        put(Boolean.class, Factories::forBoolean);
        put(byte.class, Factories::forByte);
        put(Byte.class, Factories::forByte);
        put(short.class, Factories::forShort);
        put(Short.class, Factories::forShort);
        put(int.class, Factories::forInteger);
        put(Integer.class, Factories::forInteger);
        put(long.class, Factories::forLong);
        put(Long.class, Factories::forLong);
        put(float.class, Factories::forFloat);
        put(Float.class, Factories::forFloat);
        put(double.class, Factories::forDouble);
        put(Double.class, Factories::forDouble);
        // The arbitrary-precision types are read with the string-based BigRange, BigMin and BigMax
        // annotations instead of the double-based ones.
        put(BigInteger.class, Factories::forBigInteger);
        put(BigDecimal.class, Factories::forBigDecimal);
        put(char.class, Factories::forChar);
        put(Character.class, Factories::forChar);
        put(String.class, Factories::forString);
        // Enum.class is the single key for enums; forEnum reads the constants of the field's own
        // declared type when it is called.
        put(Enum.class, Factories::forEnum);
        put(Color.class, Factories::forColor);
        // The remaining types are all edited as text, and a TextField builder specific to each
        // type parses that text back.
        put(class_2960.class, Factories::forIdentifier);
        put(class_1792.class, Factories::forItem);
        put(class_2248.class, Factories::forBlock);
        put(class_1299.class, Factories::forEntity);
        put(class_2338.class, Factories::forBlockPos);
        put(class_1923.class, Factories::forChunkPos);
        put(class_243.class, Factories::forVec3d);
        put(class_2382.class, Factories::forVec3i);
        put(class_241.class, Factories::forVec2f);
    }

    private record Range(double min, double max){}
    /**
     * Bounds are kept as strings so values beyond double precision survive. They are parsed with
     * the BigInteger or BigDecimal string constructor when the slider is built. A string the
     * target type cannot parse, such as "1.5" for a BigInteger, throws NumberFormatException at
     * that point.
     */
    private record BigRange(String min, String max){}
    /**
     * Returns a range only when the field carries the Range annotation, or carries both Min and
     * Max. A lone Min or Max yields null, so the caller falls back to a bounded text field. If
     * both forms are present, Range wins.
     */
    @Nullable private static Range tryGetRange(final @NotNull Field field) {
        // The annotation is written fully qualified because the nested Range record takes the
        // simple name inside this class.
        if (field.getAnnotation(dev.calbenex.bento_config.annotations.Range.class) instanceof dev.calbenex.bento_config.annotations.Range range) {
            return new Range(range.min(), range.max());
        } else if (field.getAnnotation(Min.class) instanceof Min min && field.getAnnotation(Max.class) instanceof Max max) {
            return new Range(min.value(), max.value());
        }

        return null;
    }
    /**
     * Uses the same selection rule as tryGetRange, applied to the string-valued BigRange or to
     * BigMin together with BigMax.
     */
    @Nullable private static BigRange tryGetBigRange(final @NotNull Field field) {
        if (field.getAnnotation(dev.calbenex.bento_config.annotations.BigRange.class) instanceof dev.calbenex.bento_config.annotations.BigRange range) {
            return new BigRange(range.min(), range.max());
        } else if (field.getAnnotation(BigMin.class) instanceof BigMin min && field.getAnnotation(BigMax.class) instanceof BigMax max) {
            return new BigRange(min.value(), max.value());
        }

        return null;
    }

    /**
     * Booleans always become a toggle; no annotation changes the widget.
     */
    public static BentoElement forBoolean(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return ToggleButton.builder()
                .value(ReflectionUtils.get(field, config))
                .onPress(self -> {
                    final Boolean value = self.getValue();
                    ReflectionUtils.set(field, config, value);
                    onChange.accept(value);
                })
                .valueFormatter(ValueFormatters.BOOLEAN_ENABLED_DISABLED)
                .renderOperations(
                        RenderOperations.BUTTON_RENDER,
                        RenderOperations.CHECKBOX_VALUE_RENDER
                )
                .build();
    }

    /**
     * Byte fields get a slider when tryGetRange finds bounds; otherwise they get a text field
     * validated against whichever single bound is present.
     */
    public static BentoElement forByte(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        if (tryGetRange(field) instanceof Range range) {
            // The current value and both bounds are narrowed to byte. A bound outside -128..127
            // wraps during the cast: 200.0 becomes 200 as an int and then -56 as a byte.
            return NumberSlider.ofByte()
                    .value((byte) ReflectionUtils.get(field, config))
                    .range((byte) range.min(), (byte) range.max())
                    .onChange(self -> {
                        final Byte value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        // The Object cast selects the String.valueOf(Object) overload for whatever
        // ReflectionUtils.get returns.
        TextField.Builder<?, Byte> textField = TextField.ofByte()
                .text(String.valueOf((Object) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final Byte value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        // At most one of Min and Max can reach this point, since both together produce a Range and
        // take the slider path above. That means the else-if never drops a bound. With @Min(5),
        // "7" passes and "3" fails, and text that parses to null is rejected as well.
        if (field.getAnnotation(Min.class) instanceof Min min) {
            textField.validationPredicate(s -> {
                final Byte parsed = Utils.tryParseByte(s);
                return parsed != null && parsed >= min.value();
            });
        } else if (field.getAnnotation(Max.class) instanceof Max max) {
            textField.validationPredicate(s -> {
                final Byte parsed = Utils.tryParseByte(s);
                return parsed != null && parsed <= max.value();
            });
        }

        return textField.build();
    }

    /**
     * Same layout as forByte with short narrowing. A Range bound is cast to short, so fractional
     * bounds are truncated and values outside -32768..32767 wrap.
     */
    public static BentoElement forShort(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        if (tryGetRange(field) instanceof Range range) {
            return NumberSlider.ofShort()
                    .value((short) ReflectionUtils.get(field, config))
                    .range((short) range.min(), (short) range.max())
                    .onChange(self -> {
                        final Short value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        TextField.Builder<?, Short> textField = TextField.ofShort()
                .text(String.valueOf((Object) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final Short value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        // Utils.tryParseShort converts the text, and the boxed result is compared numerically with
        // the annotation's bound.
        if (field.getAnnotation(Min.class) instanceof Min min) {
            textField.validationPredicate(s -> {
                final Short parsed = Utils.tryParseShort(s);
                return parsed != null && parsed >= min.value();
            });
        } else if (field.getAnnotation(Max.class) instanceof Max max) {
            textField.validationPredicate(s -> {
                final Short parsed = Utils.tryParseShort(s);
                return parsed != null && parsed <= max.value();
            });
        }

        return textField.build();
    }

    /**
     * Same slider-or-text-field choice as forByte, using int casts. A Range bound of 3.0E9 does
     * not wrap here; it saturates to Integer.MAX_VALUE, because Java's double-to-int narrowing
     * clamps.
     */
    public static BentoElement forInteger(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        if (tryGetRange(field) instanceof Range range) {
            return NumberSlider.ofInteger()
                    .value((int) ReflectionUtils.get(field, config))
                    .range((int) range.min(), (int) range.max())
                    .onChange(self -> {
                        final Integer value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        TextField.Builder<?, Integer> textField = TextField.ofInteger()
                .text(String.valueOf((Object) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final Integer value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        if (field.getAnnotation(Min.class) instanceof Min min) {
            textField.validationPredicate(s -> {
                // Guava's Ints.tryParse returns null for text that is not a decimal int or that
                // overflows it, such as "2147483648". Such text is therefore rejected before the
                // bound is compared.
                final Integer parsed = Ints.tryParse(s);
                return parsed != null && parsed >= min.value();
            });
        } else if (field.getAnnotation(Max.class) instanceof Max max) {
            textField.validationPredicate(s -> {
                final Integer parsed = Ints.tryParse(s);
                return parsed != null && parsed <= max.value();
            });
        }

        return textField.build();
    }

    /**
     * Long fields follow the same pattern. The Range record holds its bounds as doubles, so a long
     * bound above 2^53 may already have been rounded before this cast.
     */
    public static BentoElement forLong(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        if (tryGetRange(field) instanceof Range range) {
            return NumberSlider.ofLong()
                    .value((long) ReflectionUtils.get(field, config))
                    .range((long) range.min(), (long) range.max())
                    .onChange(self -> {
                        final Long value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        TextField.Builder<?, Long> textField = TextField.ofLong()
                .text(String.valueOf((Object) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final Long value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        if (field.getAnnotation(Min.class) instanceof Min min) {
            textField.validationPredicate(s -> {
                // Longs.tryParse returns null for out-of-range text such as "9223372036854775808",
                // and the predicate treats null as invalid.
                final Long parsed = Longs.tryParse(s);
                return parsed != null && parsed >= min.value();
            });
        } else if (field.getAnnotation(Max.class) instanceof Max max) {
            textField.validationPredicate(s -> {
                final Long parsed = Longs.tryParse(s);
                return parsed != null && parsed <= max.value();
            });
        }

        return textField.build();
    }

    /**
     * Float fields have three paths in priority order. Percentage yields a percent slider and
     * ignores any range annotations. Otherwise a Range or a Min and Max pair yields a bounded
     * slider, and failing both a text field is used.
     */
    public static BentoElement forFloat(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        if (field.getAnnotation(Percentage.class) != null) {
            return NumberSlider.ofFloat()
                    .value((float) ReflectionUtils.get(field, config))
                    .percent()
                    .onChange(self -> {
                        final Float value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        if (tryGetRange(field) instanceof Range range) {
            return NumberSlider.ofFloat()
                    .value((float) ReflectionUtils.get(field, config))
                    .range((float) range.min(), (float) range.max())
                    .onChange(self -> {
                        final Float value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        TextField.Builder<?, Float> textField = TextField.ofFloat()
                .text(String.valueOf((Object) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final Float value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        // Floats.tryParse returns null for text it cannot parse, so such text fails validation
        // before any bound is checked.
        if (field.getAnnotation(Min.class) instanceof Min min) {
            textField.validationPredicate(s -> {
                final Float parsed = Floats.tryParse(s);
                return parsed != null && parsed >= min.value();
            });
        } else if (field.getAnnotation(Max.class) instanceof Max max) {
            textField.validationPredicate(s -> {
                final Float parsed = Floats.tryParse(s);
                return parsed != null && parsed <= max.value();
            });
        }

        return textField.build();
    }

    /**
     * Same three-way choice as forFloat. The Range bounds are passed as doubles directly, so no
     * narrowing or truncation happens on this path.
     */
    public static BentoElement forDouble(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        if (field.getAnnotation(Percentage.class) != null) {
            return NumberSlider.ofDouble()
                    .value((double) ReflectionUtils.get(field, config))
                    .percent()
                    .onChange(self -> {
                        final Double value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        if (tryGetRange(field) instanceof Range range) {
            return NumberSlider.ofDouble()
                    .value((double) ReflectionUtils.get(field, config))
                    .range(range.min(), range.max())
                    .onChange(self -> {
                        final Double value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        TextField.Builder<?, Double> textField = TextField.ofDouble()
                .text(String.valueOf((Object) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final Double value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        // With @Max(1.0), "0.5" and "1" pass while "1.01" fails. Doubles.tryParse gives null for
        // text like "abc", which also fails.
        if (field.getAnnotation(Min.class) instanceof Min min) {
            textField.validationPredicate(s -> {
                final Double parsed = Doubles.tryParse(s);
                return parsed != null && parsed >= min.value();
            });
        } else if (field.getAnnotation(Max.class) instanceof Max max) {
            textField.validationPredicate(s -> {
                final Double parsed = Doubles.tryParse(s);
                return parsed != null && parsed <= max.value();
            });
        }

        return textField.build();
    }

    /**
     * Arbitrary-size integers use the string-based annotations. A BigRange gives a slider;
     * otherwise a text field is built and checked against BigMin or BigMax.
     */
    public static BentoElement forBigInteger(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        if (tryGetBigRange(field) instanceof BigRange range) {
            return NumberSlider.ofBigInteger()
                    .value(ReflectionUtils.get(field, config))
                    .range(new BigInteger(range.min()), new BigInteger(range.max()))
                    .onChange(self -> {
                        final BigInteger value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        // The initial text is the field's decimal form from String.valueOf, which is the text
        // "null" when the field holds null.
        TextField.Builder<?, BigInteger> textField = TextField.ofBigInteger()
                .text(String.valueOf((Object) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final BigInteger value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        if (field.getAnnotation(BigMin.class) instanceof BigMin min) {
            textField.validationPredicate(s -> {
                final BigInteger parsed = Utils.tryParseBigInteger(s);
                // The bound string is reparsed on each validation call. compareTo >= 0 accepts
                // values equal to the bound, so BigMin("10") accepts "10" and rejects "9".
                return parsed != null && parsed.compareTo(new BigInteger(min.value())) >= 0;
            });
        } else if (field.getAnnotation(BigMax.class) instanceof BigMax max) {
            textField.validationPredicate(s -> {
                final BigInteger parsed = Utils.tryParseBigInteger(s);
                return parsed != null && parsed.compareTo(new BigInteger(max.value())) <= 0;
            });
        }

        return textField.build();
    }

    /**
     * BigDecimal fields follow forDouble's order: Percentage first, then BigRange or a BigMin and
     * BigMax pair, then a text field.
     */
    public static BentoElement forBigDecimal(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        if (field.getAnnotation(Percentage.class) != null) {
            return NumberSlider.ofBigDecimal()
                    .value(ReflectionUtils.get(field, config))
                    .percent()
                    .onChange(self -> {
                        final BigDecimal value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        if (tryGetBigRange(field) instanceof BigRange range) {
            return NumberSlider.ofBigDecimal()
                    .value(ReflectionUtils.get(field, config))
                    .range(new BigDecimal(range.min()), new BigDecimal(range.max()))
                    .onChange(self -> {
                        final BigDecimal value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    })
                    .build();
        }

        TextField.Builder<?, BigDecimal> textField = TextField.ofBigDecimal()
                .text(String.valueOf((Object) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final BigDecimal value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        if (field.getAnnotation(BigMin.class) instanceof BigMin min) {
            textField.validationPredicate(s -> {
                final BigDecimal parsed = Utils.tryParseBigDecimal(s);
                // BigDecimal.compareTo ignores scale, so with BigMin("1.0") both "1" and "1.00"
                // compare equal to the bound and pass.
                return parsed != null && parsed.compareTo(new BigDecimal(min.value())) >= 0;
            });
        } else if (field.getAnnotation(BigMax.class) instanceof BigMax max) {
            textField.validationPredicate(s -> {
                final BigDecimal parsed = Utils.tryParseBigDecimal(s);
                return parsed != null && parsed.compareTo(new BigDecimal(max.value())) <= 0;
            });
        }

        return textField.build();
    }

    /**
     * Characters always use a text field. No range annotations are read; only an optional Regex
     * annotation constrains the text.
     */
    public static BentoElement forChar(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        TextField.Builder<?, Character> builder = TextField.ofChar()
                .text(String.valueOf((Object) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final Character value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        if (field.getAnnotation(Regex.class) instanceof Regex regex) {
            // String.matches requires the whole text to match, so @Regex("[a-z]") accepts "q" but
            // rejects "qq" and "Q". The pattern is recompiled on every call.
            builder.validationPredicate(s -> s.matches(regex.value()));
        }

        return builder.build();
    }

    /**
     * Unlike the numeric factories, strings skip the String.valueOf conversion; the field's value
     * is passed straight in as the initial text.
     */
    public static BentoElement forString(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        TextField.Builder<?, String> builder = TextField.ofString()
                .text(ReflectionUtils.get(field, config))
                .onChange(self -> {
                    final String value = self.getValue();
                    // With a Regex, a non-matching edit still reaches onChange but leaves the
                    // field at its last accepted value.
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                });

        if (field.getAnnotation(Regex.class) instanceof Regex regex) {
            builder.validationPredicate(s -> s.matches(regex.value()));
        }

        return builder.build();
    }

    /**
     * Enum controls list every constant of the field's declared type in declaration order. That
     * type must be an enum, because getEnumConstants returns null for other classes.
     */
    public static BentoElement forEnum(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        final Object[] enums = field.getType().getEnumConstants();

        // Use OptionSlider if there are more than 2 options
        if (enums.length > 2) {
            // In the option slider path, onChange writes the chosen constant with no validity
            // check, since every option is one of the type's constants.
            OptionSlider.Builder<?, Object> builder = OptionSlider.builder()
                    .onChange(self -> {
                        final Object value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    });

            // The loop index matches the option's position, so index(i) points at the option added
            // in the same iteration.
            for (int i = 0; i < enums.length; i++) {
                Object e = enums[i];

                // The key is built from the mod id, the enum's simple class name and the
                // constant's toString. For example, mod "mymod", enum Mode and constant FAST give
                // "config.mymod.enum.Mode.FAST"; an overridden toString changes the key.
                String key = "config." + config.getModId() + ".enum." + field.getType().getSimpleName() + "." + e.toString();
                // If class_2477.method_10517().method_4678(key) returns true, the label comes from
                // class_2561.method_43471 applied to the key. Otherwise class_2561.method_43470
                // wraps the raw toString text.
                class_2561 text = class_2477.method_10517().method_4678(key)
                        ? class_2561.method_43471(key)
                        : class_2561.method_43470(e.toString());

                builder.addOption(text, e);

                // Identity comparison suffices because each enum constant is a single instance.
                // The field is reread on every pass. If it matches no constant, for example when
                // it is null, index is never called and the builder's default selection stands.
                if (ReflectionUtils.get(field, config) == e) {
                    builder.index(i);
                }
            }

            return builder.build();
        } else {
            // With two or fewer constants a CycleButton is built instead; its onPress writes the
            // value and notifies in the same order as the slider branch.
            CycleButton.Builder<?, Object> builder = CycleButton.builder()
                    .onPress(self -> {
                        final Object value = self.getValue();
                        ReflectionUtils.set(field, config, value);
                        onChange.accept(value);
                    });

            for (int i = 0; i < enums.length; i++) {
                Object e = enums[i];

                // The key is built the same way as in the slider branch, so both branches share
                // one set of translation keys.
                String key = "config." + config.getModId() + ".enum." + field.getType().getSimpleName() + "." + e.toString();
                class_2561 text = class_2477.method_10517().method_4678(key)
                        ? class_2561.method_43471(key)
                        : class_2561.method_43470(e.toString());

                builder.addOption(text, e);

                // Preselects the constant the field currently holds; a field that matches nothing
                // keeps the builder's default index.
                if (ReflectionUtils.get(field, config) == e) {
                    builder.index(i);
                }
            }

            return builder.build();
        }
    }

    /**
     * Colors are edited as hex text. The Alpha annotation picks both the builder variant and
     * whether asHexCode includes the alpha channel, so the initial text and the parser use the
     * same layout.
     */
    public static BentoElement forColor(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        // Declared without an initializer and assigned in both branches, so onChange is attached
        // only once below, to whichever builder was chosen.
        TextField.Builder<?, Color> builder;
        if (field.isAnnotationPresent(Alpha.class)) {
            builder = TextField.ofAlphaColor()
                    .text(((Color) ReflectionUtils.get(field, config)).asHexCode(true));
        } else {
            builder = TextField.ofColor()
                    .text(((Color) ReflectionUtils.get(field, config)).asHexCode(false));
        }

        // As in the other text factories, hex text that fails validation is not written to the
        // field but still reaches the consumer.
        return builder
                .onChange(self -> {
                    final Color value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * The initial text comes from the value's toString, so the field must be non-null when the
     * element is built. TextField.ofIdentifier parses edits back.
     */
    public static BentoElement forIdentifier(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return TextField.ofIdentifier()
                .text(ReflectionUtils.get(field, config).toString())
                .onChange(self -> {
                    final class_2960 value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * The item, block, entity, position and vector factories share one pattern. Utils.stringify
     * renders the current value as the initial text, the matching TextField builder parses edits
     * back, and only text that passes validation is stored.
     */
    public static BentoElement forItem(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return TextField.ofItem()
                .text(Utils.stringify((class_1792) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final class_1792 value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * The cast to class_2248 selects the matching stringify overload for this type.
     */
    public static BentoElement forBlock(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return TextField.ofBlock()
                .text(Utils.stringify((class_2248) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final class_2248 value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * class_1299 is generic, so the cast uses a wildcard, and the value read back from the text
     * field keeps that wildcard type.
     */
    public static BentoElement forEntity(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return TextField.ofEntity()
                .text(Utils.stringify((class_1299<?>) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final class_1299<?> value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * The text comes from Utils.stringify and is parsed back by TextField.ofBlockPos. The two must
     * agree on the layout for an unedited value to validate.
     */
    public static BentoElement forBlockPos(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return TextField.ofBlockPos()
                .text(Utils.stringify((class_2338) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final class_2338 value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * Same round trip as forBlockPos, through TextField.ofChunkPos.
     */
    public static BentoElement forChunkPos(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return TextField.ofChunkPos()
                .text(Utils.stringify((class_1923) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final class_1923 value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * The vector factories differ only in the cast and the builder; each writes the parsed vector
     * back only when isValidText holds.
     */
    public static BentoElement forVec3d(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return TextField.ofVec3d()
                .text(Utils.stringify((class_243) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final class_243 value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * The cast to class_2382 decides which stringify overload renders the initial text.
     */
    public static BentoElement forVec3i(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return TextField.ofVec3i()
                .text(Utils.stringify((class_2382) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final class_2382 value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * Like the other text factories, this one calls onChange even when the typed text is invalid.
     */
    public static BentoElement forVec2f(
            final @NotNull BentoConfig<?> config,
            final @NotNull Field field,
            final @NotNull Consumer<Object> onChange
    ) {
        return TextField.ofVec2f()
                .text(Utils.stringify((class_241) ReflectionUtils.get(field, config)))
                .onChange(self -> {
                    final class_241 value = self.getValue();
                    if (self.isValidText()) {
                        ReflectionUtils.set(field, config, value);
                    }
                    onChange.accept(value);
                })
                .build();
    }

    /**
     * Registers a factory under an exact class key. HashMap.put replaces any earlier entry, so a
     * later registration for the same class wins.
     */
    private static void put(
            final Class<?> clazz,
            final TriFunction<
                    BentoConfig<?>,
                    Field,
                    Consumer<Object>,
                    @NotNull BentoElement
            > factory
    ) {
        DEFAULT_FACTORIES.put(clazz, factory);
    }
}
