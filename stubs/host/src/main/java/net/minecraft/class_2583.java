// Stand-in for the game's Style.
package net.minecraft;

/**
 * Keeps only bold and italic, unlike the game's Style.
 */
public record class_2583(boolean bold, boolean italic) {
	public static final class_2583 field_24360 = new class_2583(false, false);

	public class_2583 method_10982(boolean bold) {
		return new class_2583(bold, italic);
	}

	public class_2583 method_10978(boolean italic) {
		return new class_2583(bold, italic);
	}
}
