/*
 * Checks the Mod Menu plugin from outside. Its own factory must build a BentoConfigScreen with the
 * demo's title. Its provided factories must take every config waiting in
 * BentoConfigMain.modmenuQueue and leave that queue empty. BentoGuiMissingScreen must show its
 * texts in a fixed order and wire its three buttons. The last test sets screens on the shared
 * client in order, parent first, so the reload button has a screen to return to.
 */
package dev.calbenex.bento_config.client;

import dev.calbenex.bento_config.BentoConfigMain;
import dev.calbenex.bento_config.TestConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static dev.calbenex.bento_config.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class ModMenuPluginTest {
    private final class_310 client = new class_310(854, 480);
    private final class_437 parent = new class_437(class_2561.method_43470("Mods")) {};

    @BeforeAll
    static void gameFolder() throws IOException {
        // Created once before all tests, since the configs these tests register and write live
        // under the relative config folder.
        Files.createDirectories(Path.of("config"));
    }

    @Test
    void modConfigScreenFactoryMakesTheSettingsScreen() {
        var screen = new ModMenuPlugin().getModConfigScreenFactory().create(parent);
        assertInstanceOf(BentoConfigScreen.class, screen);
        assertEquals("Bento Config Demo", screen.method_25440().getString());
    }

    @Test
    void providedFactoriesHoldOneScreenPerQueuedConfigAndEmptyTheQueue() {
        // Registering a second mod's config queues it, so the plugin's map should hold it next to
        // the demo's own MOD_ID.
        new TestConfig().register("other_mod");
        var factories = new ModMenuPlugin().getProvidedConfigScreenFactories();
        assertEquals(Set.of(BentoConfigMain.MOD_ID, "other_mod"), factories.keySet());
        assertTrue(BentoConfigMain.modmenuQueue.isEmpty());
        assertEquals("config.other_mod.title", factories.get("other_mod").create(parent).method_25440().content());
    }

    @Test
    void fallbackScreenOpensThePageOrTheFileOrReloads() {
        var config = new TestConfig().register("fallback", false);
        // The parent is put on screen first. Reload must bring that same instance back, which the
        // last assertion checks by identity.
        client.method_1507(parent);
        client.method_1507(new BentoGuiMissingScreen(parent, config));

        var widgets = client.field_1755.getWidgets();
        assertEquals(List.of(
                "config.fallback.title", "gui.bento_config.bento_gui_missing", "gui.bento_config.install_bento_gui",
                "gui.bento_config.open_modrinth", "gui.bento_config.open_config", "gui.bento_config.reload_and_quit"
        ), widgets.stream().map(widget -> widget.method_25369().content()).toList());
        // Skipping the first widget, the config title, every other text must be a key that the
        // language from class_2477 holds.
        widgets.stream().skip(1).forEach(widget -> assertTrue(class_2477.method_10517().method_4678(widget.method_25369().content())));
        assertTrue(widgets.get(1).method_25369().style().bold());

        // After the title, the notice and the install line come the three buttons, in order: page,
        // file and reload.
        var buttons = widgets.stream().skip(3).map(class_4185.class::cast).toList();
        assertTrue(log(buttons.get(0)::press).contains("https://modrinth.com/mod/bento-gui"));
        assertTrue(log(buttons.get(1)::press).contains(configFile("fallback").toString()));
        // The file changes on disk after the screen is open. So 77 in the field shows that the
        // reload read it again.
        writeConfig("fallback", "{ _int: 77 }");
        buttons.get(2).press();
        assertEquals(77, config._int);
        assertSame(parent, client.field_1755);
    }
}
