/*
 * Checks the bento_box mod from the outside: its main entrypoint logs a greeting, its ids land in
 * its own namespace, the player mixin changes the skin textures for one fixed profile only, and
 * fabric.mod.json points at a mixin config that lists the mixin as a client mixin. The mixin test
 * never goes through Mixin itself. skinTextures builds the unmodified result from a fresh
 * class_742, hands it to the mixin's handler inside a CallbackInfoReturnable, and reads back
 * whatever the handler left there.
 */
package dev.calbenex.bento_box;

import com.mojang.authlib.GameProfile;

import de.marhali.json5.Json5;

import dev.calbenex.bento_box.mixin.AbstractClientPlayerEntityMixin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import static org.junit.jupiter.api.Assertions.*;

class BentoBoxTest {
    /**
     * The one profile id the test expects the mixin to change; any other UUID must get the
     * textures unchanged.
     */
    private static final UUID CHAI_ID = UUID.fromString("00000000-0000-4000-8000-000000000001");

    @Test
    void mainEntrypointLogsItsGreeting() {
        var log = new ByteArrayOutputStream();
        var stderr = System.err;
        // Logging is captured by pointing System.err at the buffer while the initializers run;
        // autoflush puts each write in the buffer at once.
        System.setErr(new PrintStream(log, true));
        try {
            // Runs every initializer declared under the "main" entrypoint, this mod's included.
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        } finally {
            // Restored in finally, so an initializer that throws does not leave System.err
            // redirected for later tests.
            System.setErr(stderr);
        }
        // The captured log is passed as the failure message, so a failed match shows what was
        // actually logged.
        assertTrue(log.toString().contains("Bento Box - \u14da\u160f\u15e2"), log.toString());
    }

    @Test
    void idIsInTheModsNamespace() {
        assertEquals("bento_box:textures/x.png", BentoBoxMain.id("textures/x.png").toString());
    }

    @Test
    void mixinGivesOnlyChaiTheCapeAndElytra() throws Exception {
        var chai = skinTextures(CHAI_ID);
        var cape = BentoBoxMain.id("textures/cape/golden_waf_cloak.png");
        var original = new class_742(new class_1937(), new GameProfile(CHAI_ID, "Chai")).method_52814();
        // Expected value: the unmodified textures with only the third and fourth components
        // replaced by the cape id; the other four are copied from the original.
        assertEquals(new class_8685(original.comp_1626(), original.comp_1911(), cape, cape, original.comp_1629(), original.comp_1630()), chai);
        // Resources for an id live at assets/<namespace>/<path> on the classpath, so this proves
        // the cape texture ships with the mod.
        assertNotNull(getClass().getClassLoader().getResource("assets/" + cape.namespace() + "/" + cape.path()));

        var other = UUID.randomUUID();
        // A random UUID stands for every other player, whose textures must equal what class_742
        // returns unmodified.
        assertEquals(new class_742(new class_1937(), new GameProfile(other, "Alex")).method_52814(), skinTextures(other));
    }

    @Test
    void mixinConfigListsTheMixinForTheClient() {
        var mod = new Json5().parse(getClass().getResourceAsStream("/fabric.mod.json")).getAsJson5Object();
        // The first entry of fabric.mod.json's "mixins" array is the resource name of the mixin
        // config, which is then parsed in turn.
        var mixins = new Json5().parse(getClass().getResourceAsStream("/" + mod.getAsJson5Array("mixins").get(0).getAsString())).getAsJson5Object();
        assertEquals(AbstractClientPlayerEntityMixin.class.getPackageName(), mixins.get("package").getAsString());
        // Only the first "client" entry is checked, so the mixin must be listed first.
        assertEquals(AbstractClientPlayerEntityMixin.class.getSimpleName(), mixins.getAsJson5Array("client").get(0).getAsString());
    }

    /**
     * The client player's skin textures with the mixin's handler run at RETURN, as Mixin runs it.
     */
    private static class_8685 skinTextures(UUID id) throws Exception {
        var profile = new GameProfile(id, "player");
        // Pre-filled with the unmodified result, as at RETURN; cancellable is true because Mixin
        // only lets a handler replace the return value of a cancellable callback.
        var callbackInfo = new CallbackInfoReturnable<>("method_52814", true, new class_742(new class_1937(), profile).method_52814());
        // The mixin class is built through an empty anonymous subclass with the same profile, so
        // its handler can run on a real object.
        var player = new AbstractClientPlayerEntityMixin(new class_1937(), new class_2338(0, 0, 0), 0, profile) {};
        // getDeclaredMethod also finds a non-public handler, and setAccessible lets invoke call
        // it.
        var handler = AbstractClientPlayerEntityMixin.class.getDeclaredMethod("replaceCapeTextures", CallbackInfoReturnable.class);
        handler.setAccessible(true);
        handler.invoke(player, callbackInfo);
        // The handler works by changing the callback's return value, so the result is read from
        // there.
        return callbackInfo.getReturnValue();
    }
}
