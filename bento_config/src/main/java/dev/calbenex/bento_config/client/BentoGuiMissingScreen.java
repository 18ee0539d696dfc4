/*
 * Stands in for the editor when bento_gui is not loaded. method_25426 places centred text lines
 * explaining the situation, plus buttons that open a web page, open the config file and return.
 * Closing reloads the config from disk instead of saving it, so edits made by hand in the file
 * take effect.
 */
package dev.calbenex.bento_config.client;

import dev.calbenex.bento_config.BentoConfig;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;

@Environment(EnvType.CLIENT)
public class BentoGuiMissingScreen extends class_437 {
    private final class_437 parent;
    private final BentoConfig<?> config;

    /**
     * Protected, so it can only be created from this package or a subclass; ModMenuPlugin does so.
     */
    protected BentoGuiMissingScreen(class_437 parent, BentoConfig<?> config) {
        super(class_2561.method_43471("gui.bento_config.bento_gui_missing"));
        this.parent = parent;
        this.config = config;
    }

    protected void method_25426() {
        var window = field_22787.method_22683();
        var centerX = window.method_4486() / 2;
        var centerY = window.method_4502() / 2;

        var title = new class_7842(class_2561.method_43471("config." + config.getModId() + ".title"), field_22793);
        var missing = new class_7842(class_2561.method_43471("gui.bento_config.bento_gui_missing").method_10862(
            class_2583.field_24360.method_10982(true)
        ), field_22793);
        var install = new class_7842(class_2561.method_43471("gui.bento_config.install_bento_gui"), field_22793);

        // Each line is centred by subtracting half its width from centerX. The bold line sits 20
        // above the install line, which is centred vertically.
        title.method_48229(centerX - title.method_25368() / 2, 12);
        missing.method_48229(centerX - missing.method_25368() / 2, centerY - missing.method_25364() / 2 - 20);
        install.method_48229(centerX - install.method_25368() / 2, centerY - install.method_25364() / 2);

        // Two 100-wide buttons with an 8-unit gap: the left one spans centerX-104 to centerX-4,
        // and the right one spans centerX+4 to centerX+104.
        var openModrinth = class_4185.method_46430(class_2561.method_43471("gui.bento_config.open_modrinth"), button ->
            class_156.method_668().method_670("https://modrinth.com/mod/bento-gui")
        ).method_46434(centerX - 104, centerY + 15, 100, 20).method_46431();
        var openConfig = class_4185.method_46430(class_2561.method_43471("gui.bento_config.open_config"), button ->
            class_156.method_668().method_60932(Path.of("config/" + config.getModId() + ".json5"))
        ).method_46434(centerX + 4, centerY + 15, 100, 20).method_46431();
        // Anchored 26 above the bottom of the window and offset 75 left of centre.
        var reloadAndQuit = class_4185.method_46430(class_2561.method_43471("gui.bento_config.reload_and_quit"), button ->
            method_25419()
        ).method_46433(centerX - 75, window.method_4502() - 26).method_46431();

        method_37063(title);
        method_37063(missing);
        method_37063(install);
        method_37063(openModrinth);
        method_37063(openConfig);
        method_37063(reloadAndQuit);
    }

    @Override
    public void method_25419() {
        // The reload happens only when field_22787 is present, together with the return to parent.
        if (this.field_22787 != null) {
            config.load();
            this.field_22787.method_1507(parent);
        }
    }
}
