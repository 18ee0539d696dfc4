/*
 * Declares one public field for each option type BentoConfig supports and one for each check
 * annotation. Each field is initialised with the default that a failed load falls back to and that
 * reset restores. Header splits them into a "types" and a "checks" section. hidden, ignored and
 * constant show the three ways a field is kept off the settings screen or out of the file.
 */
package dev.calbenex.bento_config;

import dev.calbenex.bento_config.annotations.Alpha;
import dev.calbenex.bento_config.annotations.BigMax;
import dev.calbenex.bento_config.annotations.BigMin;
import dev.calbenex.bento_config.annotations.BigRange;
import dev.calbenex.bento_config.annotations.Header;
import dev.calbenex.bento_config.annotations.Hide;
import dev.calbenex.bento_config.annotations.Ignore;
import dev.calbenex.bento_config.annotations.Max;
import dev.calbenex.bento_config.annotations.Min;
import dev.calbenex.bento_config.annotations.Percentage;
import dev.calbenex.bento_config.annotations.Range;
import dev.calbenex.bento_config.annotations.Regex;
import dev.calbenex.bento_util.Color;

import java.math.BigDecimal;
import java.math.BigInteger;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;

/**
 * A mod's own config, as a user of the library writes it: each supported type and annotation.
 */
public class TestConfig extends BentoConfig<TestConfig> {
    /**
     * The screen tests expect Speed to be edited with a CycleButton and Level with an
     * OptionSlider.
     */
    public enum Speed { SLOW, FAST }
    public enum Level { LOW, MEDIUM, HIGH }

    @Header("types")
    public byte _byte = 1;
    public short _short = 2;
    public int _int = 3;
    public long _long = 4;
    public float _float = 5.5f;
    public double _double = 6.5;
    public BigInteger big_integer = BigInteger.TEN;
    public BigDecimal big_decimal = new BigDecimal("0.1");
    public char _char = 'c';
    public String string = "text";
    public boolean _boolean = false;
    public Speed speed = Speed.SLOW;
    public Level level = Level.LOW;
    /**
     * The alpha byte is 0xFF, so a six-digit colour text matches this default.
     */
    public Color color = new Color(0xFF112233);
    /**
     * Alpha keeps the 0x80 alpha and lets the option take eight hex digits.
     */
    @Alpha
    public Color color_alpha = new Color(0x80112233);
    public class_2960 identifier = class_2960.method_60655("test", "id");
    public class_1792 item = class_1802.field_8802;
    public class_2248 block = class_2246.field_10219;
    public class_1299<?> entity = class_1299.field_6046;
    public class_2338 block_pos = new class_2338(1, 2, 3);
    public class_1923 chunk_pos = new class_1923(4, 5);
    public class_243 vec3d = new class_243(1.5, 2.5, 3.5);
    public class_2382 vec3i = new class_2382(6, 7, 8);
    public class_241 vec2f = new class_241(0.5f, 1.5f);

    /**
     * The default 5 lies inside 0 to 10 and is what out-of-range values are reset to.
     */
    @Header("checks")
    @Range(min = 0, max = 10)
    public int int_range = 5;
    @Min(0)
    public long long_min = 1;
    @Max(10)
    public double double_max = 1;
    @Min(0)
    @Max(10)
    public short short_min_max = 5;
    /**
     * The max is text because it exceeds the range of long.
     */
    @BigRange(min = "0", max = "100000000000000000000")
    public BigInteger big_range = BigInteger.ONE;
    @BigMin("0")
    public BigDecimal big_min = BigDecimal.ONE;
    @BigMax("10")
    public BigInteger big_max = BigInteger.ONE;
    /**
     * The default 0.5 lies in the 0 to 1 that Percentage requires.
     */
    @Percentage
    public float percentage = 0.5f;
    @Regex("[a-z]+")
    public String regex = "abc";
    /**
     * On a char, Regex tests a one-character string, so only a to f pass.
     */
    @Regex("[a-f]")
    public char char_regex = 'a';

    /**
     * Loaded and saved, but given no row on the screen.
     */
    @Hide
    public int hidden = 1;
    @Ignore
    public int ignored = 1;
    /**
     * A final field is neither loaded nor saved; as a boxed Integer it is not a compile-time
     * constant.
     */
    public final Integer constant = 1;
}
