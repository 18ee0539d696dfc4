/*
 * Drives BentoConfig end to end through real files in config/: register reads config/<id>.json5
 * into a TestConfig, and save writes the fields back. Separate tests cover parsing each supported
 * type, bad options and broken files, values reset to the field defaults when they break their
 * checks on load or save, a save, load and save round trip, and the Mod Menu queue. Each test uses
 * its own mod id, so the tests never share a file.
 */
package dev.calbenex.bento_config;

import dev.calbenex.bento_config.util.ReflectionUtils;
import dev.calbenex.bento_util.Color;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static dev.calbenex.bento_config.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class BentoConfigTest {
    /**
     * Every TestConfig field that carries a check annotation; the outside test compares each one
     * with a fresh default instance.
     */
    private static final String[] CHECKED = {
            "int_range", "long_min", "double_max", "short_min_max", "big_range", "big_min", "big_max", "percentage", "regex", "char_regex"
    };

    @BeforeAll
    static void gameFolder() throws IOException {
        Files.createDirectories(Path.of("config"));
    }

    @Test
    void loadsEachTypeFromItsFile() throws Exception {
        // Values sit at type edges: a long past int range, a BigInteger and BigDecimal past long
        // and double precision, colours with six and eight hex digits, positions and vectors as
        // arrays. hidden, ignored and constant all get 9 to show which of them load.
        writeConfig("types", """
                {
                  _byte: -8, _short: 300, _int: 70000, _long: 5000000000, _float: 0.25, _double: 123.25,
                  big_integer: 340282366920938463463374607431768211455,
                  big_decimal: 3.14159265358979323846264338327950288419716939937510,
                  _char: "z", string: "loaded", _boolean: true, speed: "FAST", level: "HIGH",
                  color: "#445566", color_alpha: "#40AABBCC", identifier: "mod:path/x",
                  item: "minecraft:stick", block: "minecraft:stone", entity: "minecraft:pig",
                  block_pos: [1, 64, -3], chunk_pos: [7, -8], vec3d: [0.5, -1.5, 2.0], vec3i: [9, 10, 11], vec2f: [3.5, -4.5],
                  hidden: 9, ignored: 9, constant: 9,
                }""");
        var config = new TestConfig().register("types", false);

        assertEquals(-8, config._byte);
        assertEquals(300, config._short);
        assertEquals(70000, config._int);
        assertEquals(5000000000L, config._long);
        assertEquals(0.25f, config._float);
        assertEquals(123.25, config._double);
        assertEquals(new BigInteger("340282366920938463463374607431768211455"), config.big_integer);
        assertEquals(new BigDecimal("3.14159265358979323846264338327950288419716939937510"), config.big_decimal);
        assertEquals('z', config._char);
        assertEquals("loaded", config.string);
        assertTrue(config._boolean);
        assertEquals(TestConfig.Speed.FAST, config.speed);
        assertEquals(TestConfig.Level.HIGH, config.level);
        // Six hex digits load as an opaque colour, so #445566 becomes 0xFF445566.
        assertEquals(new Color(0xFF445566), config.color);
        assertEquals(new Color(0x40AABBCC), config.color_alpha);
        assertEquals(class_2960.method_60655("mod", "path/x"), config.identifier);
        assertSame(class_7923.field_41178.method_10223(class_2960.method_60654("stick")), config.item);
        assertSame(class_7923.field_41175.method_10223(class_2960.method_60654("stone")), config.block);
        assertSame(class_7923.field_41177.method_10223(class_2960.method_60654("pig")), config.entity);
        assertEquals(new class_2338(1, 64, -3), config.block_pos);
        assertEquals(new class_1923(7, -8), config.chunk_pos);
        assertEquals(new class_243(0.5, -1.5, 2.0), config.vec3d);
        assertEquals(new class_2382(9, 10, 11), config.vec3i);
        assertTrue(config.vec2f.method_1016(new class_241(3.5f, -4.5f)));
        assertEquals(9, config.hidden);
        // Ignore and final fields keep their initial 1 although the file says 9, while Hide
        // (hidden above) still loads.
        assertEquals(1, config.ignored);
        assertEquals(1, (Integer) ReflectionUtils.get(TestConfig.class.getField("constant"), config));
    }

    @Test
    void missingUnparsableAndUnknownOptionsKeepTheirValues() {
        // _int cannot parse, speed names no constant, and every other option is missing.
        writeConfig("errors", "{ _int: \"oops\", string: \"loaded\", speed: \"NOPE\" }");
        // One-element arrays let the lambda hand back the config, since captured locals must be
        // effectively final.
        var config = new TestConfig[1];
        var log = log(() -> config[0] = new TestConfig().register("errors", false));

        assertTrue(log.contains("Failed to parse option from errors.json5: _int"), log);
        // The bad _int falls back to its default 3 while string still loads: one failing option
        // does not stop the others.
        assertEquals(3, config[0]._int);
        assertEquals("loaded", config[0].string);
        assertEquals(TestConfig.Speed.SLOW, config[0].speed);
        assertEquals(2, config[0]._short);

        // An unterminated object and a top-level array both fail the whole load. The defaults
        // stay, and the file is left exactly as written rather than overwritten.
        for (var text : new String[] {"{ _int: 5", "[5]"}) {
            writeConfig("broken", text);
            var broken = new TestConfig[1];
            log = log(() -> broken[0] = new TestConfig().register("broken", false));
            assertTrue(log.contains("Error loading config: broken.json5"), log);
            assertEquals(3, broken[0]._int);
            assertEquals(text, readConfig("broken"));
        }
    }

    @Test
    void loadAndSaveResetValuesOutsideTheirChecks() throws Exception {
        // Each value sits just outside its check: 11 above Range max 10, -1 below Min 0, 10.5
        // above Max 10, 1.5 above a percentage's 1, "ABC" against [a-z]+, 'g' against [a-f].
        writeConfig("outside", """
                { int_range: 11, long_min: -1, double_max: 10.5, short_min_max: -1, big_range: -1,
                  big_min: -0.5, big_max: 11, percentage: 1.5, regex: "ABC", char_regex: "g" }""");
        var outside = new TestConfig().register("outside", false);
        var defaults = new TestConfig();
        for (var name : CHECKED) {
            var field = TestConfig.class.getField(name);
            // The cast selects assertEquals(Object, Object) for the generic return, so boxed
            // values are compared with equals whatever the field type.
            assertEquals((Object) ReflectionUtils.get(field, defaults), ReflectionUtils.get(field, outside), name);
        }

        // The same options exactly on their bounds, which must load since every bound is
        // inclusive; big_range's bound is larger than a long.
        writeConfig("inside", """
                { int_range: 10, long_min: 0, double_max: 10, short_min_max: 0, big_range: 100000000000000000000,
                  big_min: 0, big_max: 10, percentage: 1, regex: "xyz", char_regex: "f" }""");
        var inside = new TestConfig().register("inside", false);
        assertEquals(10, inside.int_range);
        assertEquals(0, inside.long_min);
        assertEquals(10, inside.double_max);
        assertEquals(0, inside.short_min_max);
        assertEquals(new BigInteger("100000000000000000000"), inside.big_range);
        // signum rather than equals, because BigDecimal equality depends on scale.
        assertEquals(0, inside.big_min.signum());
        assertEquals(BigInteger.TEN, inside.big_max);
        assertEquals(1, inside.percentage);
        assertEquals("xyz", inside.regex);
        assertEquals('f', inside.char_regex);

        // save validates first: int_range -1 is reset to its default 5 and regex "A" to "abc",
        // both in memory and in the written file.
        inside.int_range = -1;
        inside.regex = "A";
        inside.save();
        assertEquals(5, inside.int_range);
        assertEquals("abc", inside.regex);
        assertTrue(readConfig("inside").contains("int_range: 5,"));
    }

    @Test
    void saveWritesWhatLoadReadsBack() {
        var config = new TestConfig().register("round_trip", false);
        // Every option is moved off its default, so the file holds saved values rather than
        // defaults.
        config._byte = 9; config._short = 9; config._int = 9; config._long = 9; config._float = 9.5f; config._double = 9.5;
        config.big_integer = new BigInteger("99999999999999999999999"); config.big_decimal = new BigDecimal("9.000000000000000000009");
        config._char = 'n'; config.string = "saved"; config._boolean = true; config.speed = TestConfig.Speed.FAST;
        config.level = TestConfig.Level.MEDIUM; config.color = new Color(0xFF010203); config.color_alpha = new Color(0x10203040);
        config.identifier = class_2960.method_60655("saved", "id"); config.item = class_7923.field_41178.method_10223(class_2960.method_60654("stick"));
        config.block = class_7923.field_41175.method_10223(class_2960.method_60654("stone"));
        config.entity = class_7923.field_41177.method_10223(class_2960.method_60654("pig"));
        config.block_pos = new class_2338(9, 9, 9); config.chunk_pos = new class_1923(9, 9); config.vec3d = new class_243(9, 9, 9);
        config.vec3i = new class_2382(9, 9, 9); config.vec2f = new class_241(9, 9); config.int_range = 9; config.percentage = 0.9f;
        config.hidden = 9; config.ignored = 9;
        config.save();
        var text = readConfig("round_trip");
        // Ignore and final fields are left out of the file entirely.
        assertFalse(text.contains("ignored"), text);
        assertFalse(text.contains("constant"), text);

        var reloaded = new TestConfig().register("round_trip", false);
        reloaded.save();
        // Loading and saving again gives identical text, so every type survives a save followed by
        // a load.
        assertEquals(text, readConfig("round_trip"));
        assertEquals(new Color(0x10203040), reloaded.color_alpha);
        // ignored was 9 in memory but was never saved, so the reload keeps its initial 1.
        assertEquals(1, reloaded.ignored);
    }

    @Test
    void registerQueuesForModMenuUnlessAskedNotTo() {
        // The one-argument register queues the config for Mod Menu; passing false keeps it off the
        // queue.
        var queued = new TestConfig().register("queued");
        var unqueued = new TestConfig().register("unqueued", false);
        assertTrue(BentoConfigMain.modmenuQueue.contains(queued));
        assertFalse(BentoConfigMain.modmenuQueue.contains(unqueued));
    }
}
