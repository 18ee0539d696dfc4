// Stand-in for the game's Items: the item the code names.
package net.minecraft;

public class class_1802 {
	public static final class_1792 field_8802 = new class_1792();
}
