/*
 * Fills the static parser, serializer and validator maps, keyed by exact class, that BentoConfig's
 * load, save and validate read when handling each field. All of this happens in the static
 * initializer, and the demo config is built only at its end, because register calls load, which
 * may call save, and both look handlers up in those maps. The modmenuQueue list collects every
 * config registered with addToModMenu set.
 */
package dev.calbenex.bento_config;

import de.marhali.json5.Json5Element;

import dev.calbenex.bento_config.util.Parsers;
import dev.calbenex.bento_config.util.Serializers;
import dev.calbenex.bento_config.util.Validators;
import dev.calbenex.bento_util.Color;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;

import org.apache.logging.log4j.util.TriConsumer;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The core class containing default type parsing information.
 * For more information, see {@link Parsers}, {@link Serializers}, and {@link Validators}.
 */
public class BentoConfigMain implements ModInitializer {
	public static final String MOD_ID = "bento_config";
	public static final Logger LOGGER = LoggerFactory.getLogger("Bento Box/Config");
	/**
	 * Assigned last in the static block; if it were built before the registrations, every field
	 * would log a missing parser or serializer and keep its default.
	 */
	public static final BentoConfigDemo CONFIG;

	/**
	 * register appends each config when addToModMenu is true, including CONFIG here, and
	 * registering the same config twice adds it twice.
	 */
	public static final List<BentoConfig<?>> modmenuQueue = new ArrayList<>();

	static {
		// Booleans take the three-argument overload, so their validator is alwaysValid.
		registerType(boolean.class, Parsers::forBoolean, Serializers::forBoolean);
		registerType(Boolean.class, Parsers::forBoolean, Serializers::forBoolean);

		// Primitive and boxed classes are registered separately because the maps are keyed by
		// exact class, and field.getType() returns int.class for an int field but Integer.class
		// for an Integer field.
		registerType(byte.class, Parsers::forByte, Serializers::forNumber, Validators::forByte);
		registerType(Byte.class, Parsers::forByte, Serializers::forNumber, Validators::forByte);
		registerType(short.class, Parsers::forShort, Serializers::forNumber, Validators::forShort);
		registerType(Short.class, Parsers::forShort, Serializers::forNumber, Validators::forShort);
		registerType(int.class, Parsers::forInteger, Serializers::forNumber, Validators::forInteger);
		registerType(Integer.class, Parsers::forInteger, Serializers::forNumber, Validators::forInteger);
		registerType(long.class, Parsers::forLong, Serializers::forNumber, Validators::forLong);
		registerType(Long.class, Parsers::forLong, Serializers::forNumber, Validators::forLong);
		registerType(float.class, Parsers::forFloat, Serializers::forNumber, Validators::forFloat);
		registerType(Float.class, Parsers::forFloat, Serializers::forNumber, Validators::forFloat);
		registerType(double.class, Parsers::forDouble, Serializers::forNumber, Validators::forDouble);
		registerType(Double.class, Parsers::forDouble, Serializers::forNumber, Validators::forDouble);
		registerType(BigInteger.class, Parsers::forBigInteger, Serializers::forNumber, Validators::forBigInteger);
		registerType(BigDecimal.class, Parsers::forBigDecimal, Serializers::forNumber, Validators::forBigDecimal);

		registerType(char.class, Parsers::forChar, Serializers::forChar, Validators::forChar);
		registerType(Character.class, Parsers::forChar, Serializers::forChar, Validators::forChar);
		registerType(String.class, Parsers::forString, Serializers::forString, Validators::forString);

		// This entry is reached only because getType rewrites every enum field type to Enum.class;
		// a concrete enum class put here would never be looked up.
		registerType(Enum.class, Parsers::forEnum, Serializers::forEnum);
		registerType(Color.class, Parsers::forColor, Serializers::forColor);

		// Lookup does not walk superclasses, so a field declared with a subclass of a registered
		// type logs a missing parser and is skipped.
		registerType(class_2960.class, Parsers::forIdentifier, Serializers::forIdentifier);
		registerType(class_1792.class, Parsers::forItem, Serializers::forItem);
		registerType(class_2248.class, Parsers::forBlock, Serializers::forBlock);
		registerType(class_1299.class, Parsers::forEntity, Serializers::forEntity);

		registerType(class_2338.class, Parsers::forBlockPos, Serializers::forBlockPos);
		registerType(class_1923.class, Parsers::forChunkPos, Serializers::forChunkPos);
		registerType(class_243.class, Parsers::forVec3d, Serializers::forVec3d);
		registerType(class_2382.class, Parsers::forVec3i, Serializers::forVec3i);
		registerType(class_241.class, Parsers::forVec2f, Serializers::forVec2f);

		// the demo config is registered only after all types are known
		CONFIG = new BentoConfigDemo().register(MOD_ID);
	}

	/**
	 * Left empty because all setup runs in the static initializer, which the JVM runs before the
	 * first instance of this class is created.
	 */
	@Override
	public void onInitialize() {

	}

	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	/**
	 * A later call for the same class replaces all three of its earlier entries, since each put
	 * overwrites by key.
	 */
	private static void registerType(Class<?> clazz,
                                     TriConsumer<BentoConfig<?>, Field, @NotNull Json5Element> parser,
                                     BiFunction<BentoConfig<?>, Field, @NotNull Json5Element> serializer,
                                     BiFunction<BentoConfig<?>, Field, Boolean> validator
	) {
		Parsers.DEFAULT_PARSERS.put(clazz, parser);
		Serializers.DEFAULT_SERIALIZERS.put(clazz, serializer);
		Validators.DEFAULT_VALIDATORS.put(clazz, validator);
	}

	private static void registerType(Class<?> clazz,
                                     TriConsumer<BentoConfig<?>, Field, @NotNull Json5Element> parser,
                                     BiFunction<BentoConfig<?>, Field, @NotNull Json5Element> serializer
	) {
		// Storing alwaysValid rather than leaving the entry out keeps every registered type
		// present in DEFAULT_VALIDATORS; validate's null check then matters only for unregistered
		// types.
		registerType(clazz, parser, serializer, Validators::alwaysValid);
	}
}
