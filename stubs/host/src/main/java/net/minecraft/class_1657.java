// Stand-in for the game's PlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public abstract class class_1657 {
	private final GameProfile gameProfile;

	/**
	 * The world, position and yaw are ignored in this stub, unlike the game, whose player takes
	 * its world, place and facing from them.
	 */
	public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
		this.gameProfile = gameProfile;
	}

	public UUID method_5667() {
		return gameProfile.id();
	}
}
