// Stand-in for the game's ChunkPos.
package net.minecraft;

/**
 * A chunk position, equal by both coordinates.
 */
public class class_1923 {
	public final int field_9181;
	public final int field_9180;

	public class_1923(int x, int z) {
		this.field_9181 = x;
		this.field_9180 = z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_1923 other && field_9181 == other.field_9181 && field_9180 == other.field_9180;
	}

	@Override
	public int hashCode() {
		return 31 * field_9181 + field_9180;
	}
}
