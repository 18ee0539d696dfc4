package dev.calbenex.example;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.calbenex.bento_box.mixin.AbstractClientPlayerEntityMixin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Does the host's part, run in a game folder: Fabric Loader calling the mods' main entrypoints, the game drawing
 * players with bento_box's client mixin applied, and Mod Menu opening bento_config's screen.
 */
public class Start {
    /**
     * The player that AbstractClientPlayerEntityMixin names.
     */
    private static final UUID CHAI_ID = UUID.fromString("00000000-0000-4000-8000-000000000001");

    public static void main(String[] args) throws Exception {
        var loader = FabricLoader.getInstance();
        System.out.println("== Fabric Loader: mods " + loader.getModIds());
        // Created before the entrypoints run, so initializers that write their configs have a
        // folder.
        Files.createDirectories(Path.of("config"));
        for (var entrypoint : loader.getEntrypoints("main", ModInitializer.class)) {
            System.out.println("main entrypoint " + entrypoint.getClass().getName());
            entrypoint.onInitialize();
        }
        // The directory stream is closed by try-with-resources. Sorting keeps the listing in a
        // stable order.
        try (var files = Files.list(Path.of("config"))) {
            System.out.println("config/ holds " + files.map(Path::toString).sorted().toList());
        }

        System.out.println("== The game draws players, with bento_box's client mixin applied");
        var world = new class_1937();
        // Chai's fixed id is the one the mixin names. Alex gets a random id, so the two lines show
        // whether the handler acts only on Chai.
        for (var profile : List.of(new GameProfile(CHAI_ID, "Chai"), new GameProfile(UUID.randomUUID(), "Alex"))) {
            // The textures as class_742 gives them, before any handler changes them.
            var skinTextures = new class_742(world, profile).method_52814();
            // Mixin merges the handler into class_742; here it runs on an instance of the mixin class itself.
            var player = new AbstractClientPlayerEntityMixin(world, new class_2338(0, 0, 0), 0, profile) {};
            skinTextures = runReturnInjectors(player, "method_52814", skinTextures);
            System.out.println(profile.name() + ": cape " + skinTextures.comp_1627() + ", elytra " + skinTextures.comp_1628());
        }

        System.out.println("== Mod Menu");
        var client = new class_310(854, 480);
        var modMenu = new class_437(class_2561.method_43470("Mods")) {};
        // The Mod Menu screen must be current first, since each factory receives it as the parent.
        client.method_1507(modMenu);
        for (var plugin : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
            var factory = plugin.getModConfigScreenFactory();
            System.out.println("provided config screens: " + plugin.getProvidedConfigScreenFactories().keySet());
            client.method_1507(factory.create(modMenu));
            var screen = client.field_1755;
            // One render pass at mouse 0, 0 with delta 0.05, before the widgets are listed.
            screen.method_25394(new class_332(), 0, 0, 0.05f);
            System.out.println(screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\":");
            for (var widget : screen.getWidgets()) {
                if (loader.isModLoaded("bento_gui")) {
                    ElementTree.print(widget, "  ");
                } else {
                    // Without bento_gui, only the widget's class name and message are printed.
                    System.out.println("  " + widget.getClass().getSimpleName() + ": \"" + widget.method_25369().getString() + "\"");
                }
            }
        }
    }

    /**
     * Runs each @Inject handler of the mixin that targets the method at RETURN, as Mixin does.
     */
    private static class_8685 runReturnInjectors(AbstractClientPlayerEntityMixin player, String method, class_8685 returnValue) throws ReflectiveOperationException {
        // getDeclaredMethods returns methods in no set order, so the order in which several
        // matching handlers run is not fixed.
        for (var handler : AbstractClientPlayerEntityMixin.class.getDeclaredMethods()) {
            var inject = handler.getAnnotation(Inject.class);
            // A handler qualifies only if its method list names the target and at least one of its
            // @At values is "RETURN".
            if (inject != null && Arrays.asList(inject.method()).contains(method) && Arrays.stream(inject.at()).anyMatch(at -> at.value().equals("RETURN"))) {
                // Each callback starts from the value the previous handler left, so handlers
                // chain. Cancellable comes from the annotation.
                var callbackInfo = new CallbackInfoReturnable<>(method, inject.cancellable(), returnValue);
                // Needed because handlers may be private.
                handler.setAccessible(true);
                handler.invoke(player, callbackInfo);
                returnValue = callbackInfo.getReturnValue();
            }
        }
        // Unchanged when no handler matches.
        return returnValue;
    }
}
