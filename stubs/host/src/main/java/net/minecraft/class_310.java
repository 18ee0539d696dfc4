// Stand-in for the game's MinecraftClient: a window and the screen shown.
package net.minecraft;

public class class_310 {
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;
	private final class_1041 window;

	/**
	 * Host side: a client whose window has this scaled size.
	 */
	public class_310(int width, int height) {
		this.window = new class_1041(width, height);
	}

	public class_1041 method_22683() {
		return window;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.init(this);
		}
	}
}
