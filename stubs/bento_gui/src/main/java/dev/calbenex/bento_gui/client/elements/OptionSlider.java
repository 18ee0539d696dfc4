// Stand-in for Bento GUI (another mod): a slider over its options.
package dev.calbenex.bento_gui.client.elements;

import java.util.function.Consumer;

public class OptionSlider<T> extends OptionElement<T> {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Builder<?, T> builder() {
        return new Builder(new OptionSlider<T>());
    }

    public static class Builder<B extends Builder<B, T>, T> extends OptionElement.Builder<B, T, OptionSlider<T>> {
        protected Builder(OptionSlider<T> element) {
            super(element);
        }

        public B onChange(Consumer<OptionSlider<T>> onChange) {
            element.setAction(onChange);
            return self();
        }
    }
}
