package dev.calbenex.bento_config;

import de.marhali.json5.Json5;
import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Object;
import de.marhali.json5.exception.Json5Exception;

import dev.calbenex.bento_config.annotations.Ignore;
import dev.calbenex.bento_config.util.Parsers;
import dev.calbenex.bento_config.util.ReflectionUtils;
import dev.calbenex.bento_config.util.Serializers;
import dev.calbenex.bento_config.util.Validators;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2477;

import org.jetbrains.annotations.NotNull;

import static dev.calbenex.bento_config.BentoConfigMain.LOGGER;

/**
 * Base class for a config whose non-final fields without {@link Ignore}
 * are loaded from and saved to a JSON5 file using reflection.
 * @param <T> The concrete config type.
 */
public abstract class BentoConfig<T extends BentoConfig<T>> {
    /**
     * Null until register() runs; load() and save() build the path "config/<modId>.json5" from it,
     * so they only work after register().
     */
    private String modId;
    /**
     * Keyed by field name and filled in register() before load(), so it holds the field
     * initializer values, not file values; validate() resets failing fields to these.
     */
    private final Map<String, Object> defaultValues = new HashMap<>();

    /**
     * Comments are parsed and written, so the per-option comments added in save() show up in the
     * file.
     */
    private final static Json5 JSON5 = Json5.builder(builder ->
            builder
            .quoteless()
            .parseComments()
            .writeComments()
            .prettyPrinting()
            .build()
    );

    public final String getModId() {
        return modId;
    }

    public final Object getDefaultValue(String optionName) {
        return this.defaultValues.get(optionName);
    }

    /**
     * Loads the current config, allowing its values to be used.
     * @param modId The MOD_ID of the current mod.
     */
    public final T register(String modId) {
        return this.register(modId, true);
    }

    /**
     * Loads the current config, allowing its values to be used.
     *
     * @param modId The MOD_ID of the current mod.
     * @param addToModMenu Should the config be added to ModMenu?
     */
    public final T register(String modId, boolean addToModMenu) {
        this.modId = modId;

        // save the default values for later
        for (var field : this.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (
                !Modifier.isFinal(field.getModifiers()) &&
                !field.isAnnotationPresent(Ignore.class)
            ) {
                // Only fields declared on the concrete class are read, so this base class's own
                // fields are never treated as options. The same filter is repeated in load(),
                // save() and validate() and must stay identical.
                defaultValues.put(field.getName(), ReflectionUtils.get(field, self()));
            }
        }

        // Must come after the snapshot above; otherwise the defaults would be the values from the
        // file.
        load();

        if (addToModMenu) {
            // queue the config for ModMenu
            BentoConfigMain.modmenuQueue.add(this.self());
        }

        return this.self();
    }

    /**
     * Loads all the values from the current JSON5 config file.
     */
    public final void load() {
        // parse the current config
        Json5Object json5;
        try {
            json5 = (Json5Object) JSON5.parse(Files.readString(Paths.get(
                    "config/" + modId + ".json5"
            )));
            LOGGER.info("Loading config: {}.json5", modId);
        } catch (IOException e) {
            // if this happens, the config file hasn't been generated yet.
            LOGGER.info("Generating config file: {}.json5", modId);
            // Any IOException from reading, not only a missing file, ends here; save() then writes
            // the in-memory values, which are the defaults when called from register().
            save();
            return;
        } catch (Json5Exception | ClassCastException e) {
            // a syntax error, or a top-level value that isn't an object
            json5 = null;
        }


        // Fields keep their current values and validate() is skipped on this path.
        if (json5 == null) {
            LOGGER.warn("Error loading config: {}.json5", modId);
            return;
        }

        // load each field
        for (var field : this.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (
                !Modifier.isFinal(field.getModifiers()) &&
                !field.isAnnotationPresent(Ignore.class)
            ) {
                var type = getType(field);
                var parser = Parsers.DEFAULT_PARSERS.get(type);
                if (parser == null) {
                    LOGGER.warn("Missing parser: {}", type);
                    continue;
                }

                var json5Value = json5.get(field.getName());
                // An option absent from the file keeps its current value, so a newly added field
                // keeps its default until the next save() writes it.
                if (!(json5Value instanceof Json5Element json5Element)) {
                    continue;
                }

                try {
                    // A failure on one option is logged and the rest still load; that field keeps
                    // whatever value it had.
                    parser.accept(this, field, json5Element);
                } catch (RuntimeException e) {
                    LOGGER.error("Failed to parse option from {}.json5: {}\n{}",
                            modId, field.getName(), e
                    );
                }
            }
        }

        // check that the data is valid
        validate();
    }

    /**
     * Saves all the values to the current JSON5 config file.
     */
    public final void save() {
        // check that all fields are valid
        validate();

        // validate() ran first, so values that fail their check are written as their defaults.
        var json5 = new Json5Object();
        var language = class_2477.method_10517();

        for (var field : this.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (
                !Modifier.isFinal(field.getModifiers()) &&
                !field.isAnnotationPresent(Ignore.class)
            ) {
                var type = getType(field);
                var serializer = Serializers.DEFAULT_SERIALIZERS.get(type);
                if (serializer == null) {
                    LOGGER.warn("Missing serializer: {}", type);
                    continue;
                }

                // serialize the data
                var data = serializer.apply(this, field);
                var optionName = field.getName();

                // add the comment
                var translationKey = "config." + modId + ".comment." + optionName;
                // Comments come from translation keys, e.g.
                // "config.bento_config.comment.int_range"; options without one get no comment.
                if (language.method_4678(translationKey)) {
                    data.setComment(language.method_48307(translationKey));
                }

                // add the option to the JSON5
                json5.add(optionName, data);
            }
        }

        // update the contents of the JSON5 file
        try (var writer = new FileWriter("config/" + modId + ".json5")) {
            JSON5.serialize(json5, writer);
        } catch (IOException e) {
            // A failed write, such as one into a config directory that doesn't exist, is only
            // logged and not reported to the caller.
            LOGGER.error(String.valueOf(e));
        }
    }

    /**
     * Checks that all values in an object are valid.
     * If a value is invalid, it will be reset to default.
     */
    public final void validate() {
        // check that each field is valid
        for (var field : this.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (
                !Modifier.isFinal(field.getModifiers()) &&
                !field.isAnnotationPresent(Ignore.class)
            ) {
                var type = getType(field);
                var validator = Validators.DEFAULT_VALIDATORS.get(type);
                // if it has no validator associated, then it can't be wrong
                if (validator == null) continue;

                if (!validator.apply(this.self(), field)) {
                    // reset the data
                    ReflectionUtils.set(field, this, getDefaultValue(field.getName()));
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private @NotNull T self() {
        // Holds as long as each subclass passes itself as T, as BentoConfigDemo does.
        return (T) this;
    }

    private Class<?> getType(Field field) {
        var type = field.getType();
        // All enums share the single Enum.class entry; the handlers still get the Field, which
        // carries the concrete enum type.
        if (type.isEnum()) {
            type = Enum.class;
        }
        return type;
    }

}
