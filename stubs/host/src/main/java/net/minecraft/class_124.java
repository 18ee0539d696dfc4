// Stand-in for the game's Formatting: the text colours the code names.
package net.minecraft;

public enum class_124 {
	field_1060(0x55FF55),
	field_1061(0xFF5555),
	field_1068(0xFFFFFF),
	field_1080(0xAAAAAA);

	private final int colorValue;

	class_124(int colorValue) {
		this.colorValue = colorValue;
	}

	/**
	 * The colour as 0xRRGGBB.
	 */
	public Integer method_532() {
		return colorValue;
	}
}
