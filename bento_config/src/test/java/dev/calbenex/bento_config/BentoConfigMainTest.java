/*
 * Runs the real bento_config entrypoints in a fresh config folder. It checks that the demo config
 * file they write lists every non-Ignore field of BentoConfigDemo, in the order getDeclaredFields
 * reports, with comment lines. It also checks that registering and saving the demo again
 * reproduces the same text exactly, and that ids use the mod's namespace.
 */
package dev.calbenex.bento_config;

import de.marhali.json5.Json5;

import dev.calbenex.bento_config.annotations.Ignore;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static dev.calbenex.bento_config.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class BentoConfigMainTest {
    @BeforeAll
    static void newGameFolder() throws IOException {
        Files.createDirectories(Path.of("config"));
        // Deleting the file first means the entrypoint writes the defaults instead of reading a
        // file left by an earlier run.
        Files.deleteIfExists(configFile(BentoConfigMain.MOD_ID));
    }

    @Test
    void startWritesTheDemoConfigAndASecondStartReadsItBack() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

        var text = readConfig(BentoConfigMain.MOD_ID);
        var options = Arrays.stream(BentoConfigDemo.class.getDeclaredFields())
                .filter(field -> !field.isAnnotationPresent(Ignore.class))
                .map(Field::getName)
                .toList();
        assertEquals(37, options.size());
        // Compared as ordered lists, so key order must match field order as well as the set of
        // keys.
        assertEquals(options, List.copyOf(new Json5().parse(text).getAsJson5Object().keySet()));
        assertTrue(text.contains("// A whole number from 50 to 150.\n  int_range: 150,"), text);

        // register(..., false) reads back the file just written; saving it unchanged must give
        // identical text.
        new BentoConfigDemo().register(BentoConfigMain.MOD_ID, false).save();
        assertEquals(text, readConfig(BentoConfigMain.MOD_ID));
    }

    @Test
    void idIsInTheModsNamespace() {
        assertEquals("bento_config:textures/gui/x.png", BentoConfigMain.id("textures/gui/x.png").toString());
    }
}
