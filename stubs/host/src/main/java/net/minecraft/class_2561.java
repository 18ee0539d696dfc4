// Stand-in for the game's Text: a translation key or a literal string, with a style.
package net.minecraft;

public record class_2561(String content, boolean translatable, class_2583 style) {
	public static class_2561 method_43471(String key) {
		return new class_2561(key, true, class_2583.field_24360);
	}

	public static class_2561 method_43470(String string) {
		return new class_2561(string, false, class_2583.field_24360);
	}

	public static class_2561 method_43473() {
		return method_43470("");
	}

	public class_2561 method_10862(class_2583 style) {
		return new class_2561(content, translatable, style);
	}

	public class_2561 method_27661() {
		return new class_2561(content, translatable, style);
	}

	/**
	 * Host side: the string shown.
	 */
	public String getString() {
		return translatable ? class_2477.method_10517().method_48307(content) : content;
	}
}
