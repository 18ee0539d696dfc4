package dev.calbenex.bento_config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The game folder that the tests run in (surefire's working directory), and the log.
 */
public final class TestSupport {
    private TestSupport() {}

    /**
     * Writes config/<id>.json5, creating config/ first.
     */
    public static void writeConfig(String modId, String text) {
        try {
            Files.createDirectories(Path.of("config"));
            Files.writeString(configFile(modId), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String readConfig(String modId) {
        try {
            return Files.readString(configFile(modId));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Path configFile(String modId) {
        return Path.of("config", modId + ".json5");
    }

    /**
     * What the action logs (slf4j-simple writes to System.err).
     */
    public static String log(Runnable action) {
        var log = new ByteArrayOutputStream();
        var stderr = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setErr(stderr);
        }
        return log.toString();
    }
}
