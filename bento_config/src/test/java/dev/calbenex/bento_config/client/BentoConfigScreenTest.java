/*
 * Exercises the generated settings screen. open goes through ModMenuPlugin's factories the way Mod
 * Menu would. The helpers then walk the element tree from the current screen's first widget.
 * Option rows are named "Option" and are identified by the field name cut from their label's
 * translation key. A row's children are the name label, the editor and the reset button, in that
 * order. The tests check the layout, that editors write a field only from text that parses and
 * passes its checks, sliders and buttons, the changed marker and reset, search, the info panel,
 * Reload, Edit and Done, and what one frame draws.
 */
package dev.calbenex.bento_config.client;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.BentoConfigMain;
import dev.calbenex.bento_config.TestConfig;
import dev.calbenex.bento_config.util.ReflectionUtils;
import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.Button;
import dev.calbenex.bento_gui.client.elements.CycleButton;
import dev.calbenex.bento_gui.client.elements.Label;
import dev.calbenex.bento_gui.client.elements.NumberSlider;
import dev.calbenex.bento_gui.client.elements.OptionSlider;
import dev.calbenex.bento_gui.client.elements.Panel;
import dev.calbenex.bento_gui.client.elements.ScrollPanel;
import dev.calbenex.bento_gui.client.elements.TextField;
import dev.calbenex.bento_gui.client.elements.ToggleButton;
import dev.calbenex.bento_util.Color;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_1921;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static dev.calbenex.bento_config.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

@SuppressWarnings("unchecked")
class BentoConfigScreenTest {
    private final class_310 client = new class_310(854, 480);
    /**
     * An anonymous class_437 kept as a field, so Done can be checked to return to this exact
     * screen.
     */
    private final class_437 parent = new class_437(class_2561.method_43470("Mods")) {};

    @BeforeAll
    static void gameFolder() throws IOException {
        Files.createDirectories(Path.of("config"));
    }

    /**
     * Opens the config's screen as Mod Menu does; null opens bento_config's own.
     */
    private TestConfig open(String modId) {
        // The one-argument register puts the config on BentoConfigMain.modmenuQueue, and its
        // screen factory is then looked up by the same mod id.
        var config = modId == null ? null : new TestConfig().register(modId);
        var plugin = new ModMenuPlugin();
        // The parent is opened first, so the config screen is created over it as it would be from
        // the mod list.
        client.method_1507(parent);
        client.method_1507(config == null ? plugin.getModConfigScreenFactory().create(parent) : plugin.getProvidedConfigScreenFactories().get(modId).create(parent));
        return config;
    }

    private Stream<BentoElement> elements() {
        // The first widget of the screen is the root element; every other element is reached from
        // it.
        return elements((BentoElement) client.field_1755.getWidgets().getFirst());
    }

    private static Stream<BentoElement> elements(BentoElement element) {
        // Depth-first with each panel before its children, so the stream follows layout order,
        // which rows() and the search assertions rely on.
        return element instanceof Panel panel
                ? Stream.concat(Stream.of(element), panel.getChildren().stream().flatMap(BentoConfigScreenTest::elements))
                : Stream.of(element);
    }

    private <T extends BentoElement> T named(String name) {
        return (T) elements().filter(element -> element.getName().equals(name)).findFirst().orElseThrow();
    }

    private static String fieldName(BentoElement row) {
        var key = ((Label) ((Panel) row).getChildren().getFirst()).getText().content();
        // A key like config.bento_config.option.int_range gives "int_range": the 8 characters of
        // ".option." are skipped after its index.
        return key.substring(key.indexOf(".option.") + 8);
    }

    private List<String> rows(boolean onlyActive) {
        // With onlyActive false, rows that search has hidden are counted too.
        return elements().filter(element -> element.getName().equals("Option") && (element.isActive() || !onlyActive)).map(BentoConfigScreenTest::fieldName).toList();
    }

    private Panel row(String field) {
        return (Panel) elements().filter(element -> element.getName().equals("Option") && fieldName(element).equals(field)).findFirst().orElseThrow();
    }

    private <T extends BentoElement> T editor(String field) {
        // Index 1 is the editor, between the name label (first) and the reset button (last).
        return (T) row(field).getChildren().get(1);
    }

    private static Object get(BentoConfig<?> config, String field) throws Exception {
        return ReflectionUtils.get(config.getClass().getField(field), config);
    }

    @Test
    void showsTheTitleFooterDecorationsAndOneRowPerOption() {
        open(null);
        assertEquals("Bento Config Demo", ((Label) named("Title")).getText().getString());
        assertEquals(List.of("Search", "Edit", "Reload", "Done"), ((Panel) named("Footer")).getChildren().stream().map(BentoElement::getName).toList());
        // The demo has 2 spaces, 7 headers and 9 paragraphs, counted over the whole tree.
        assertEquals(List.of(2L, 7L, 9L), Stream.of("Space", "Header", "Paragraph").map(name -> elements().filter(element -> element.getName().equals(name)).count()).toList());
        assertEquals(37, rows(false).size());
        // Unnamed children are shown by class name, so the editor appears as "TextField".
        assertEquals(List.of("Option name", "TextField", "Reset"), row("_int").getChildren().stream().map(element -> element.getName().isEmpty() ? element.getClass().getSimpleName() : element.getName()).toList());

        open("rows");
        var rows = rows(false);
        // TestConfig has 37 fields; hidden, ignored and constant get no row, leaving 34.
        assertEquals(34, rows.size());
        assertFalse(rows.contains("hidden") || rows.contains("ignored") || rows.contains("constant"));
    }

    @Test
    void eachEditorWritesItsFieldOnlyFromGoodText() throws Exception {
        var config = open("editors");
        // Each entry gives the field, the typed text and the value expected afterwards, boxed with
        // the field's exact type, since (byte) -5 and the Integer -5 are not equal.
        Object[][] good = {
                {"_byte", "-5", (byte) -5}, {"_short", "300", (short) 300}, {"_int", "42", 42}, {"_long", "5000000000", 5000000000L},
                {"_float", "0.25", 0.25f}, {"_double", "2.5", 2.5}, {"big_integer", "340282366920938463463374607431768211455", new BigInteger("340282366920938463463374607431768211455")},
                {"big_decimal", "1.000000000000000000001", new BigDecimal("1.000000000000000000001")}, {"_char", "z", 'z'}, {"string", "typed", "typed"},
                {"color", "#445566", new Color(0xFF445566)}, {"color_alpha", "#40AABBCC", new Color(0x40AABBCC)}, {"identifier", "mod:x", class_2960.method_60655("mod", "x")},
                {"item", "minecraft:stick", class_7923.field_41178.method_10223(class_2960.method_60654("stick"))},
                {"block", "minecraft:stone", class_7923.field_41175.method_10223(class_2960.method_60654("stone"))},
                {"entity", "minecraft:pig", class_7923.field_41177.method_10223(class_2960.method_60654("pig"))},
                {"block_pos", "1, 64, -3", new class_2338(1, 64, -3)}, {"chunk_pos", "7, -8", new class_1923(7, -8)},
                {"vec3d", "0.5, -1.5, 2", new class_243(0.5, -1.5, 2)}, {"vec3i", "9, 10, 11", new class_2382(9, 10, 11)},
                {"long_min", "0", 0L}, {"double_max", "10", 10.0}, {"big_min", "0", BigDecimal.ZERO}, {"big_max", "10", BigInteger.TEN},
                {"regex", "xyz", "xyz"}, {"char_regex", "f", 'f'},
        };
        for (var option : good) {
            ((TextField<?>) editor((String) option[0])).type((String) option[1]);
            assertEquals(option[2], get(config, (String) option[0]), (String) option[0]);
        }
        ((TextField<?>) editor("vec2f")).type("3.5, -4.5");
        assertTrue(config.vec2f.method_1016(new class_241(3.5f, -4.5f)));

        // Each text fails a different way: 128 overflows a byte, "4x" is no number, two characters
        // for a char, eight hex digits without Alpha and six with it, an upper-case id, an unknown
        // item, two coordinates for three, a non-number, and values just past Min, Max, BigMin,
        // BigMax and Regex.
        String[][] bad = {
                {"_byte", "128"}, {"_int", "4x"}, {"_char", "zz"}, {"color", "#12345678"}, {"color_alpha", "#123456"}, {"identifier", "Bad:Id"},
                {"item", "minecraft:nope"}, {"block_pos", "1, 2"}, {"vec2f", "1, x"}, {"long_min", "-1"}, {"double_max", "10.5"},
                {"big_min", "-1"}, {"big_max", "11"}, {"regex", "ABC"}, {"char_regex", "g"},
        };
        for (var option : bad) {
            // Snapshot before typing; the field must be unchanged afterwards.
            var before = get(config, option[0]);
            ((TextField<?>) editor(option[0])).type(option[1]);
            assertEquals(before, get(config, option[0]), option[0]);
        }
    }

    @Test
    void slidersAndButtonsEditRangesPercentagesBooleansAndEnums() {
        // Each editor writes its field as soon as it changes; no save happens before the
        // assertions.
        var config = open("sliders");
        ((NumberSlider<Integer>) editor("int_range")).setValue(7);
        ((NumberSlider<Short>) editor("short_min_max")).setValue((short) 9);
        ((NumberSlider<BigInteger>) editor("big_range")).setValue(new BigInteger("100000000000000000000"));
        ((NumberSlider<Float>) editor("percentage")).setValue(0.75f);
        ((ToggleButton) editor("_boolean")).press();
        ((CycleButton<?>) editor("speed")).press();
        ((OptionSlider<Object>) editor("level")).setValue(TestConfig.Level.HIGH);

        assertEquals(7, config.int_range);
        assertEquals(9, config.short_min_max);
        // The slider accepts big_range's upper bound, which is larger than a long.
        assertEquals(new BigInteger("100000000000000000000"), config.big_range);
        assertEquals(0.75f, config.percentage);
        assertTrue(config._boolean);
        assertEquals(TestConfig.Speed.FAST, config.speed);
        assertEquals(TestConfig.Level.HIGH, config.level);
    }

    @Test
    void aChangeMarksTheLabelAndResetPutsTheDefaultBack() {
        var config = open("reset");
        var label = (Label) row("_int").getChildren().getFirst();
        var reset = (Button) row("_int").getChildren().getLast();
        ((TextField<?>) editor("_int")).type("42");
        // A changed value colours the label with class_124.field_1068, italicises it and enables
        // reset.
        assertEquals(Color.ofFormatting(class_124.field_1068), label.getEnabledColor());
        assertTrue(label.getText().style().italic());
        assertTrue(reset.isEnabled());

        // Reset restores the default 3 in the field and in the editor's text, and puts back the
        // plain label and a disabled reset button.
        reset.press();
        assertEquals(3, config._int);
        assertEquals("3", ((TextField<?>) editor("_int")).getText());
        assertEquals(Color.ofFormatting(class_124.field_1080), label.getEnabledColor());
        assertFalse(label.getText().style().italic());
        assertFalse(reset.isEnabled());

        // class_241 has no equals of its own
        ((TextField<?>) editor("vec2f")).type("9, 9");
        ((TextField<?>) editor("vec2f")).type("0.5, 1.5");
        assertFalse(((Button) row("vec2f").getChildren().getLast()).isEnabled());
        assertFalse(((Label) row("vec2f").getChildren().getFirst()).getText().style().italic());
    }

    @Test
    void searchShowsRowsWhoseLabelOrFieldNameHoldsTheText() {
        open(null);
        var search = (TextField<String>) named("Search");
        // "COLOUR" is not part of either field name, so these rows are found through their label
        // text, with case ignored.
        search.type("COLOUR");
        assertEquals(List.of("color", "color_alpha"), rows(true));
        search.type("_range");
        // "_range" matches field names, and the rows come back in layout order.
        assertEquals(List.of("byte_range", "short_range", "int_range", "long_range", "big_integer_range", "float_range", "double_range", "big_decimal_range"), rows(true));
        // While a search is active, spaces, headers and paragraphs are hidden.
        assertTrue(elements().filter(element -> List.of("Space", "Header", "Paragraph").contains(element.getName())).noneMatch(BentoElement::isActive));

        search.type("");
        // An empty search shows everything again except the "Info " elements, which follow hover
        // and focus instead.
        assertTrue(elements().filter(element -> !element.getName().startsWith("Info ")).allMatch(BentoElement::isActive));
    }

    @Test
    void hoverOrFocusShowsTheOptionOnTheInfoPanel() {
        open(null);
        Label name = named("Info name");
        BentoElement description = named("Info description");
        // Focus wins over hover: while int_range is focused, hovering _int keeps int_range on the
        // info panel.
        row("int_range").method_25365(true);
        assertTrue(name.isActive());
        assertEquals("config.bento_config.option.int_range", name.getText().content());
        assertEquals("config.bento_config.comment.int_range", description.method_25369().content());

        row("_int").setHovered(true);
        assertEquals("config.bento_config.option.int_range", name.getText().content());

        // Hover only takes over after focus is dropped and the hover starts again.
        row("int_range").method_25365(false);
        row("_int").setHovered(false);
        row("_int").setHovered(true);
        assertEquals("config.bento_config.option._int", name.getText().content());
        // The description text for _int is empty.
        assertEquals("", description.method_25369().getString());
    }

    @Test
    void reloadEditAndDone() {
        var config = open("buttons");
        var screen = client.field_1755;
        ((ScrollPanel) named("Options")).setScroll(40, true);
        writeConfig("buttons", "{ _int: 77 }");
        ((Button) named("Reload")).press();
        assertNotSame(screen, client.field_1755);
        assertEquals(40, ((ScrollPanel) named("Options")).getScroll());
        assertEquals(77, config._int);
        assertEquals("77", ((TextField<?>) editor("_int")).getText());

        // Edit logs the path of the config file.
        assertTrue(log(((Button) named("Edit"))::press).contains(configFile("buttons").toString()));

        ((TextField<?>) editor("_int")).type("78");
        ((Button) named("Done")).press();
        assertSame(parent, client.field_1755);
        assertTrue(readConfig("buttons").contains("_int: 78,"));
    }

    @Test
    void aFrameDrawsTheRowHighlightAndTheResetIcons() {
        open("render");
        var fills = new ArrayList<Integer>();
        var textures = new ArrayList<class_2960>();
        // Records the colour of each method_51739 call and the texture of each method_25290 call;
        // any other drawing goes unrecorded.
        var context = new class_332() {
            @Override
            public void method_51739(class_1921 layer, int x1, int y1, int x2, int y2, int color) {
                fills.add(color);
            }

            @Override
            public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
                textures.add(texture);
            }
        };
        row("_int").setHovered(true);
        client.field_1755.method_25394(context, 0, 0, 0.2f);
        // Exactly one fill is drawn, the hovered row's highlight, in Color(255, 36).
        assertEquals(List.of(new Color(255, 36).argb()), fills);
        // 34 textures, one per TestConfig row, and each of them is reset_enabled; reset_disabled
        // is only checked to exist on the classpath.
        assertEquals(34, textures.size());
        assertTrue(textures.stream().allMatch(BentoConfigMain.id("textures/gui/reset_enabled.png")::equals));
        assertNotNull(getClass().getResource("/assets/bento_config/textures/gui/reset_disabled.png"));
    }
}
