// Stand-in for the game's ClickableWidget: position, size, focus and message; it draws nothing.
package net.minecraft;

/**
 * Holds no visible or active flag, unlike the game's widget.
 */
public abstract class class_339 {
	private int x;
	private int y;
	protected int width;
	protected int height;
	private boolean focused;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_48229(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public int method_25368() {
		return width;
	}

	public int method_25364() {
		return height;
	}

	public boolean method_25370() {
		return focused;
	}

	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}
}
