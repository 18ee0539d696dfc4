/*
 * Hooks into class_742 so that the class_8685 value returned by method_52814 is rebuilt with
 * CAPE_ID swapped in, but only when method_5667 equals CHAI_ID. The injection runs at RETURN,
 * after the original method has built its result. Extending class_1657 lets the injected code call
 * the inherited method_5667 directly.
 */
package dev.calbenex.bento_box.mixin;

import com.mojang.authlib.GameProfile;

import dev.calbenex.bento_box.BentoBoxMain;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_742.class)
public abstract class AbstractClientPlayerEntityMixin extends class_1657 {
    @Unique private static final UUID CHAI_ID = UUID.fromString("00000000-0000-4000-8000-000000000001");
    /**
     * Built once when the class loads, through BentoBoxMain.id, so the texture path sits under
     * MOD_ID.
     */
    @Unique private static final class_2960 CAPE_ID = BentoBoxMain.id("textures/cape/golden_waf_cloak.png");

    public AbstractClientPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(world, pos, yaw, gameProfile);
    }

    // Replaces the cape and elytra textures for one specific player
    @Inject(method = "method_52814", at = @At("RETURN"), cancellable = true)
    private void replaceCapeTextures(CallbackInfoReturnable<class_8685> callbackInfo) {
        if (method_5667().equals(CHAI_ID)) {
            class_8685 skinTextures = callbackInfo.getReturnValue();
			// Keeps the first, fifth and sixth components of the original result unchanged and
			// puts CAPE_ID in both the third and fourth positions.
			callbackInfo.setReturnValue(new class_8685(
                skinTextures.comp_1626(), skinTextures.comp_1911(), CAPE_ID,
                CAPE_ID, skinTextures.comp_1629(), skinTextures.comp_1630()
            ));
        }
    }
}
