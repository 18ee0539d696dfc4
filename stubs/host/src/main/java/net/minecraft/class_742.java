// Stand-in for the game's AbstractClientPlayerEntity: every player has the default skin, without cape or elytra.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
	public class_742(class_1937 world, GameProfile gameProfile) {
		super(world, new class_2338(0, 0, 0), 0, gameProfile);
	}

	public class_8685 method_52814() {
		return new class_8685(class_2960.method_60654("textures/entity/player/wide/steve.png"), null, null, null, class_8685.Model.WIDE, true);
	}
}
