// Stand-in for Bento GUI (another mod): one step of drawing an element.
package dev.calbenex.bento_gui.client;

import dev.calbenex.bento_gui.client.elements.BentoElement;

import net.minecraft.class_332;

@FunctionalInterface
public interface RenderOperation {
    void render(BentoElement self, Render render);

    record Render(class_332 context, float delta) {}
}
