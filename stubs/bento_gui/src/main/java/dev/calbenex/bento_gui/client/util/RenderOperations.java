// Stand-in for Bento GUI (another mod): the shared render operations. Only CHILD_RENDER does anything here;
// the others would draw and draw nothing.
package dev.calbenex.bento_gui.client.util;

import dev.calbenex.bento_gui.client.RenderOperation;
import dev.calbenex.bento_gui.client.elements.Panel;

public final class RenderOperations {
    /**
     * Renders each active child of a panel with its own operations.
     */
    public static final RenderOperation CHILD_RENDER = (self, render) -> ((Panel) self).getChildren().forEach(child -> {
        if (child.isActive()) {
            child.method_25394(render.context(), 0, 0, render.delta());
        }
    });
    public static final RenderOperation SCROLL_RENDER = (self, render) -> {};
    public static final RenderOperation BUTTON_RENDER = (self, render) -> {};
    public static final RenderOperation CHECKBOX_VALUE_RENDER = (self, render) -> {};

    private RenderOperations() {}
}
