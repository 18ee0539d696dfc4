// Stand-in for Bento GUI (another mod): a button that steps through its options.
package dev.calbenex.bento_gui.client.elements;

import java.util.function.Consumer;

public class CycleButton<T> extends OptionElement<T> {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Builder<?, T> builder() {
        return new Builder(new CycleButton<T>());
    }

    /**
     * Host side: a click moves to the next option, then runs onPress.
     */
    public void press() {
        setValue(getValues().get((getValues().indexOf(getValue()) + 1) % getValues().size()));
    }

    public static class Builder<B extends Builder<B, T>, T> extends OptionElement.Builder<B, T, CycleButton<T>> {
        protected Builder(CycleButton<T> element) {
            super(element);
        }

        public B onPress(Consumer<CycleButton<T>> onPress) {
            element.setAction(onPress);
            return self();
        }
    }
}
