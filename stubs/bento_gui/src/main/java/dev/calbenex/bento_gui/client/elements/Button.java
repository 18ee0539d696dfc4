// Stand-in for Bento GUI (another mod): a button.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.util.RenderOperations;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class Button extends BentoElement {
    protected Button() {
        super(RenderOperations.BUTTON_RENDER);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Builder<?, ? extends Button> builder() {
        return new Builder(new Button());
    }

    public void setOnPress(Consumer<Button> onPress) {
        setAction(onPress);
    }

    /**
     * Host side: a click, which a disabled button ignores.
     */
    public void press() {
        if (isEnabled()) {
            runAction();
        }
    }

    public static class Builder<B extends Builder<B, E>, E extends Button> extends BentoElement.Builder<B, E> {
        protected Builder(E element) {
            super(element);
        }

        public B text(class_2561 text) {
            element.method_25355(text);
            return self();
        }

        public B onPress(Consumer<E> onPress) {
            element.setAction(onPress);
            return self();
        }
    }
}
