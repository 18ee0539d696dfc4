// Stand-in for Bento GUI (another mod): a button that flips a Boolean.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;

import java.util.function.Function;

import net.minecraft.class_2561;

/**
 * A button holding a Boolean: press flips it only while enabled, and setValue stores the value,
 * then calls the parent button's press.
 */
public class ToggleButton extends Button implements ValueElement<Boolean> {
    private Boolean value = false;
    private Function<Boolean, class_2561> valueFormatter = value -> class_2561.method_43470(String.valueOf(value));

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Builder<?> builder() {
        return new Builder(new ToggleButton());
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public void setValue(Boolean value) {
        this.value = value;
        super.press();
    }

    /**
     * Host side: a click flips the value, then runs onPress.
     */
    @Override
    public void press() {
        if (isEnabled()) {
            setValue(!value);
        }
    }

    @Override
    public class_2561 method_25369() {
        return valueFormatter.apply(value);
    }

    public static class Builder<B extends Builder<B>> extends Button.Builder<B, ToggleButton> {
        protected Builder(ToggleButton element) {
            super(element);
        }

        public B value(Boolean value) {
            element.value = value;
            return self();
        }

        public B valueFormatter(Function<Boolean, class_2561> valueFormatter) {
            element.valueFormatter = valueFormatter;
            return self();
        }
    }
}
