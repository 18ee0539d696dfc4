// Stand-in for the game's Language: the en_us.json translations of every loaded mod, as Fabric API loads them.
package net.minecraft;

import de.marhali.json5.Json5;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_2477 {
	private static final class_2477 INSTANCE = new class_2477();
	private final Map<String, String> translations = new HashMap<>();

	private class_2477() {
		for (var id : FabricLoader.getInstance().getModIds()) {
			try (var in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json")) {
				if (in != null) {
					// A key found in two mods keeps the later mod's text, and the game's own
					// translations are not loaded in this stub.
					new Json5().parse(in).getAsJson5Object().entrySet()
						.forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public static class_2477 method_10517() {
		return INSTANCE;
	}

	public boolean method_4678(String key) {
		return translations.containsKey(key);
	}

	public String method_48307(String key) {
		return method_4679(key, key);
	}

	public String method_4679(String key, String fallback) {
		return translations.getOrDefault(key, fallback);
	}
}
