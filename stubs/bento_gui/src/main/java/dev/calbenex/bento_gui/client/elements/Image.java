// Stand-in for Bento GUI (another mod): shows a texture from the loaded mods' assets.
package dev.calbenex.bento_gui.client.elements;

import net.minecraft.class_2960;

public class Image extends BentoElement {
    private class_2960 image;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static BentoElement.Builder<?, Image> builder() {
        return new BentoElement.Builder(new Image());
    }

    public void setImage(class_2960 image) {
        this.image = image;
    }

    /**
     * Whether assets/<namespace>/<path> is missing from the class path.
     */
    public boolean isImageMissing() {
        return image == null || Image.class.getClassLoader().getResource("assets/" + image.namespace() + "/" + image.path()) == null;
    }
}
