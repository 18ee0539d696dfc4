// Stand-in for the game's defaulted Registry: ids to entries and back; an unknown id gives the default entry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
	private final Map<class_2960, T> entries = new HashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();
	private final class_2960 defaultId;

	public class_2378(String defaultId) {
		this.defaultId = class_2960.method_60654(defaultId);
	}

	/**
	 * Host side: adds an entry, as the game does at start.
	 */
	public void register(String id, T entry) {
		entries.put(class_2960.method_60654(id), entry);
		ids.put(entry, class_2960.method_60654(id));
	}

	public T method_10223(class_2960 id) {
		return entries.getOrDefault(id, entries.get(defaultId));
	}

	public class_2960 method_10221(T entry) {
		return ids.getOrDefault(entry, defaultId);
	}

	public boolean method_10250(class_2960 id) {
		return entries.containsKey(id);
	}
}
