// Stand-in for the game's Blocks: the block the code names.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10219 = new class_2248();
}
