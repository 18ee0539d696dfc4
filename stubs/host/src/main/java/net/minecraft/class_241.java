// Stand-in for the game's Vec2f, which has no equals of its own: method_1016 compares two.
package net.minecraft;

public class class_241 {
	public final float field_1343;
	public final float field_1342;

	public class_241(float x, float y) {
		this.field_1343 = x;
		this.field_1342 = y;
	}

	public boolean method_1016(class_241 other) {
		return field_1343 == other.field_1343 && field_1342 == other.field_1342;
	}
}
