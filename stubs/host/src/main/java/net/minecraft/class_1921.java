// Stand-in for the game's RenderLayer.
package net.minecraft;

public class class_1921 {
	private static final class_1921 GUI = new class_1921();

	public static class_1921 method_51785() {
		return GUI;
	}
}
