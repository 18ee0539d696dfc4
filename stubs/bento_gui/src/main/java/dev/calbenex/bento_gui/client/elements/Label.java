// Stand-in for Bento GUI (another mod): a line of text.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_util.Color;

import net.minecraft.class_124;
import net.minecraft.class_2561;

public class Label extends BentoElement {
    private Color enabledColor = Color.ofFormatting(class_124.field_1068);

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Builder<?> builder() {
        return new Builder(new Label());
    }

    /**
     * A label whose text slides when it is too long to fit, which is not drawn here.
     */
    public static Builder<?> ofSliding() {
        return builder();
    }

    public class_2561 getText() {
        return method_25369();
    }

    public void setText(class_2561 text) {
        method_25355(text);
    }

    /**
     * Host side: the colour of the text while enabled.
     */
    public Color getEnabledColor() {
        return enabledColor;
    }

    public void setEnabledColor(Color enabledColor) {
        this.enabledColor = enabledColor;
    }

    public static class Builder<B extends Builder<B>> extends BentoElement.Builder<B, Label> {
        protected Builder(Label element) {
            super(element);
        }

        public B text(class_2561 text) {
            element.setText(text);
            return self();
        }

        public B enabledColor(Color color) {
            element.setEnabledColor(color);
            return self();
        }
    }
}
