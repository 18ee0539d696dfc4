// Stand-in for the game's TextRenderer: a fixed width of 6 for each character.
package net.minecraft;

public class class_327 {
	public int method_27525(class_2561 text) {
		return text.getString().length() * 6;
	}
}
