/*
 * Holds the mod's startup hook, which only logs one message, and a static helper other code uses
 * to build class_2960 values for this mod.
 */
package dev.calbenex.bento_box;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BentoBoxMain implements ModInitializer {
	public static final String MOD_ID = "bento_box";
	public static final Logger LOGGER = LoggerFactory.getLogger("Bento Box");

	@Override
	public void onInitialize() {
		LOGGER.info("\u14da\u160f\u15e2");
	}

	/**
	 * Every call passes MOD_ID as the first argument, so callers give only the path.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
