// Stand-in for Fabric Loader's FabricLoader: the loaded mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import de.marhali.json5.Json5;
import de.marhali.json5.Json5Array;
import de.marhali.json5.Json5Object;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final List<Json5Object> mods = new ArrayList<>();

	private FabricLoader() {
		try {
			var files = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
			while (files.hasMoreElements()) {
				try (var in = files.nextElement().openStream()) {
					mods.add(new Json5().parse(in).getAsJson5Object());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public boolean isModLoaded(String id) {
		return getModIds().contains(id);
	}

	/**
	 * Host side: the ids of the loaded mods, in class path order.
	 */
	public List<String> getModIds() {
		return mods.stream().map(mod -> mod.get("id").getAsString()).toList();
	}

	/**
	 * Host side: a new instance of each class that a mod lists under the entrypoint key.
	 */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		var entrypoints = new ArrayList<T>();
		for (var mod : mods) {
			if (mod.get("entrypoints") instanceof Json5Object keys && keys.get(key) instanceof Json5Array classNames) {
				for (var className : classNames) {
					try {
						entrypoints.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException("Failed to create entrypoint " + className, e);
					}
				}
			}
		}
		return entrypoints;
	}
}
