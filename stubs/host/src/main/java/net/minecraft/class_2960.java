// Stand-in for the game's Identifier: "namespace:path".
package net.minecraft;

public record class_2960(String namespace, String path) {
	public class_2960 {
		if (!namespace.matches("[a-z0-9_.-]+")) {
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
		}
		if (!path.matches("[a-z0-9_.\\-/]+")) {
			throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
		}
	}

	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	/**
	 * Text without a colon gets the namespace "minecraft".
	 */
	public static class_2960 method_60654(String text) {
		var colon = text.indexOf(':');
		// Text that starts with a colon throws here, where the game's Identifier gives the
		// namespace minecraft.
		return colon < 0 ? new class_2960("minecraft", text) : new class_2960(text.substring(0, colon), text.substring(colon + 1));
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
