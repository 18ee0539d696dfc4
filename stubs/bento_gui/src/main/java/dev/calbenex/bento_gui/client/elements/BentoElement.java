// Stand-in for Bento GUI (another mod): the base of its elements. Elements keep their state and run their
// callbacks; nothing lays them out or draws them, so the options that only do that are accepted and left unused.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.RenderOperation;

import java.time.Duration;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_7919;

public abstract class BentoElement extends class_339 {
    String name = "";
    private boolean active = true;
    private boolean enabled = true;
    private boolean hovered;
    RenderOperation[] renderOperations;
    Consumer<BentoElement> onFocusChanged = self -> {};
    Consumer<BentoElement> onHoverChanged = self -> {};
    /**
     * The element's own callback: onPress of a button, onChange of a slider or text field.
     */
    private Consumer<BentoElement> action = self -> {};

    protected BentoElement(RenderOperation... renderOperations) {
        super(0, 0, 0, 0, class_2561.method_43473());
        this.renderOperations = renderOperations;
    }

    /**
     * Host side: the name given to the builder.
     */
    public String getName() {
        return name;
    }

    /**
     * An inactive element is hidden.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The y inside the parent; with no layout every element stays at 0.
     */
    public int getLocalY() {
        return method_46427();
    }

    public int getRight() {
        return method_46426() + method_25368();
    }

    public boolean isHovered() {
        return hovered;
    }

    /**
     * Host side: the pointer moves onto or off the element.
     */
    public void setHovered(boolean hovered) {
        this.hovered = hovered;
        onHoverChanged.accept(this);
    }

    /**
     * Host side: focus moves to or from the element.
     */
    @Override
    public void method_25365(boolean focused) {
        super.method_25365(focused);
        onFocusChanged.accept(this);
    }

    /**
     * Runs the render operations in order.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        var render = new RenderOperation.Render(context, delta);
        for (var renderOperation : renderOperations) {
            renderOperation.render(this, render);
        }
    }

    @SuppressWarnings("unchecked")
    protected void setAction(Consumer<? extends BentoElement> action) {
        this.action = (Consumer<BentoElement>) action;
    }

    protected void runAction() {
        action.accept(this);
    }

    /**
     * Self-typed, so the shared options and each element's own chain in any order.
     */
    public static class Builder<B extends Builder<B, E>, E extends BentoElement> {
        protected final E element;

        protected Builder(E element) {
            this.element = element;
        }

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }

        public B name(String name) {
            element.name = name;
            return self();
        }

        public B dimensions(int width, int height) {
            element.width = width;
            element.height = height;
            return self();
        }

        /**
         * True fills the parent's width, which only a layout could tell.
         */
        public B dimensions(boolean fillWidth, int height) {
            element.height = height;
            return self();
        }

        public B dimensions(boolean fillWidth, boolean fillHeight) {
            return self();
        }

        public B width(int width) {
            element.width = width;
            return self();
        }

        public B width(boolean fill) {
            return self();
        }

        public B maxWidth(int maxWidth) {
            return self();
        }

        public B padding(int horizontal, int vertical) {
            return self();
        }

        public B alignLeft() {
            return self();
        }

        public B alignCenter() {
            return self();
        }

        public B alignMiddle() {
            return self();
        }

        public B renderOperations(RenderOperation... renderOperations) {
            element.renderOperations = renderOperations;
            return self();
        }

        public B tooltip(class_7919 tooltip) {
            return self();
        }

        public B tooltipDelay(Duration delay) {
            return self();
        }

        @SuppressWarnings("unchecked")
        public B onFocusChanged(Consumer<E> onFocusChanged) {
            element.onFocusChanged = (Consumer<BentoElement>) onFocusChanged;
            return self();
        }

        @SuppressWarnings("unchecked")
        public B onHoverChanged(Consumer<E> onHoverChanged) {
            element.onHoverChanged = (Consumer<BentoElement>) onHoverChanged;
            return self();
        }

        public E build() {
            return element;
        }
    }
}
