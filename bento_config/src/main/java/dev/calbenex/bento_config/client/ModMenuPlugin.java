/*
 * Mod Menu entry point that supplies config screen factories: the editor when bento_gui is loaded
 * and the fallback screen otherwise. Configs waiting in BentoConfigMain.modmenuQueue become
 * factories keyed by mod id on the next getProvidedConfigScreenFactories call, and the queue is
 * then cleared.
 */
package dev.calbenex.bento_config.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.calbenex.bento_config.BentoConfigMain;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ModMenuPlugin implements ModMenuApi {
    /**
     * Evaluated once, when the class is initialised.
     */
    private static final boolean IS_BENTO_GUI_INSTALLED = FabricLoader.getInstance().isModLoaded("bento_gui");
    /**
     * Accumulates across calls, so earlier entries persist; a repeated mod id replaces the earlier
     * factory.
     */
    public static final Map<String, ConfigScreenFactory<?>> screenFactories = new HashMap<>();

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return IS_BENTO_GUI_INSTALLED
            ? parent -> new BentoConfigScreen(parent, BentoConfigMain.CONFIG)
            : parent -> new BentoGuiMissingScreen(parent, BentoConfigMain.CONFIG);
    }

    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        // Each queued config is registered at most once, because the queue is emptied after being
        // drained.
        if (!BentoConfigMain.modmenuQueue.isEmpty()) {
            for (var config : BentoConfigMain.modmenuQueue) {
                if (IS_BENTO_GUI_INSTALLED) {
                    screenFactories.put(config.getModId(), parent -> new BentoConfigScreen(parent, config));
                } else {
                    screenFactories.put(config.getModId(), parent -> new BentoGuiMissingScreen(parent, config));
                }
            }
            BentoConfigMain.modmenuQueue.clear();
        }
        return screenFactories;
    }
}
