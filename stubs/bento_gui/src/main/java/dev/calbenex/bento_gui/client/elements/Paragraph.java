// Stand-in for Bento GUI (another mod): a block of wrapped text.
package dev.calbenex.bento_gui.client.elements;

import net.minecraft.class_2561;

public class Paragraph extends BentoElement {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Builder<?> builder() {
        return new Builder(new Paragraph());
    }

    public void setText(class_2561 text) {
        method_25355(text);
    }

    /**
     * The text is not wrapped here, so there is nothing to scroll.
     */
    public void setScroll(double scroll, boolean instant) {
    }

    public static class Builder<B extends Builder<B>> extends BentoElement.Builder<B, Paragraph> {
        protected Builder(Paragraph element) {
            super(element);
        }

        public B text(class_2561 text) {
            element.setText(text);
            return self();
        }

        public B fitToContentHeight() {
            return self();
        }
    }
}
