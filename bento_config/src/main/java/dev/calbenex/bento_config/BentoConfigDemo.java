/*
 * Declares a sample config whose field initial values become the defaults that
 * BentoConfig.register records before load reads config/bento_config.json5 over them. Each
 * non-final field without @Ignore is parsed, serialized and validated through the handler
 * registered in BentoConfigMain for its exact declared class. The annotations are only carried
 * here; what they change is decided by the handlers that read them.
 */
package dev.calbenex.bento_config;

import dev.calbenex.bento_config.annotations.Alpha;
import dev.calbenex.bento_config.annotations.BigRange;
import dev.calbenex.bento_config.annotations.Header;
import dev.calbenex.bento_config.annotations.Ignore;
import dev.calbenex.bento_config.annotations.Max;
import dev.calbenex.bento_config.annotations.Min;
import dev.calbenex.bento_config.annotations.Paragraph;
import dev.calbenex.bento_config.annotations.Percentage;
import dev.calbenex.bento_config.annotations.Range;
import dev.calbenex.bento_config.annotations.Regex;
import dev.calbenex.bento_config.annotations.Space;
import dev.calbenex.bento_util.Color;

import java.math.BigDecimal;
import java.math.BigInteger;

import net.minecraft.class_124;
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

// demo config showing the supported option types and annotations
class BentoConfigDemo extends BentoConfig<BentoConfigDemo> {
    @Paragraph("introduction")
    @Ignore
    int introduction;

    /**
     * Each number type has its own parser and validator, but they all share
     * Serializers::forNumber; when a validator rejects a field, validate resets it to the initial
     * value written here.
     */
    @Space
    @Header("numbers")
    @Paragraph("numbers")
    public byte _byte = Byte.MAX_VALUE;
    public short _short = Short.MAX_VALUE;
    public int _int = Integer.MAX_VALUE;
    public long _long = Long.MAX_VALUE;
    public BigInteger big_integer = new BigInteger("340282366920938463463374607431768211455");
    public float _float = 3.141592f;
    public double _double = 3.141592653589793;
    public BigDecimal big_decimal = new BigDecimal("3.14159265358979323846264338327950288419716939937510");

    /**
     * int_range starts at 150, the top of its 50 to 150 bounds, so the default sits on a boundary
     * that its validator must accept.
     */
    @Header("sliders")
    @Paragraph("sliders")
    @Range(min = 0, max = 5)
    public byte byte_range = 0;
    @Range(min = -5, max = 5)
    public short short_range = 0;
    @Range(min = 50, max = 150)
    public int int_range = 150;
    @Range(min = 0, max = 1000000)
    public long long_range = 0;
    @BigRange(min = "0", max = "10000000000000000000")
    public BigInteger big_integer_range = new BigInteger("0");
    @Range(min = 0, max = 5)
    public float float_range = 0;
    @Range(min = 5000000, max = 5000005)
    public double double_range = 5000000;
    @BigRange(min = "5000000000000000", max = "5000000000000005")
    public BigDecimal big_decimal_range = new BigDecimal("5000000000000000");
    @Percentage
    public float float_percentage = 0;

    @Header("min_max")
    @Paragraph("min_max")
    @Min(0)
    public int int_min = 0;
    @Max(2048)
    public int int_max = 2048;

    @Header("text")
    @Paragraph("text")
    public String string = "Hello world!";
    @Regex("[a-z_]*")
    public String string_regex = "hello_world";
    public char _char = 'A';
    @Regex("[a-fA-F]")
    public char char_regex = 'A';

    @Header("other_types")
    @Paragraph("other_types")
    public boolean _boolean = false;
    public enum CuteOrCool {
        CUTE,
        COOL,
    }
    /**
     * getType maps every enum field to Enum.class, so this field and day_of_the_week share
     * Parsers::forEnum and Serializers::forEnum, and their validator is alwaysValid.
     */
    public CuteOrCool cute_or_cool = CuteOrCool.CUTE;
    public enum DayOfTheWeek {
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY,
    }
    public DayOfTheWeek day_of_the_week = DayOfTheWeek.MONDAY;
    public Color color = Color.ofFormatting(class_124.field_1060);
    @Alpha
    public Color color_alpha = Color.ofFormatting(class_124.field_1061);

    @Header("minecraft_types")
    @Paragraph("minecraft_types")
    public class_2960 identifier = class_2960.method_60654("widget/button");
    public class_1792 item = class_1802.field_8802;
    public class_2248 block = class_2246.field_10219;
    /**
     * The handler lookup uses field.getType(), the raw class_1299, so the wildcard type argument
     * plays no part in choosing it.
     */
    public class_1299<?> entity = class_1299.field_6046;

    @Header("vectors")
    @Paragraph("vectors")
    public class_241 vec2f = new class_241(0,0);
    public class_2382 vec3i = new class_2382(0,0,0);
    public class_243 vec3d = new class_243(0,0,0);
    public class_2338 block_pos = new class_2338(0,0,0);
    public class_1923 chunk_pos = new class_1923(0,0);

    /**
     * Like introduction, this is ignored by load and save and only carries its layout annotations.
     */
    @Space
    @Paragraph("conclusion")
    @Ignore
    int conclusion;
}
