// Stand-in for the game's Vec3i.
package net.minecraft;

import java.util.Objects;

/**
 * An integer three-axis vector, equal by x, y and z.
 */
public class class_2382 {
	private final int x;
	private final int y;
	private final int z;

	public class_2382(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int method_10263() {
		return x;
	}

	public int method_10264() {
		return y;
	}

	public int method_10260() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2382 other && x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(x, y, z);
	}
}
