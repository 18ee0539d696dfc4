// Stand-in for Bento GUI (another mod): what CycleButton and OptionSlider share, a list of options with a text
// each and the index of the chosen one.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public abstract class OptionElement<T> extends BentoElement implements ValueElement<T> {
    final List<class_2561> texts = new ArrayList<>();
    final List<T> values = new ArrayList<>();
    int index;

    @Override
    public T getValue() {
        return values.get(index);
    }

    @Override
    public void setValue(T value) {
        index = values.indexOf(value);
        runAction();
    }

    /**
     * Host side: the options' values in order.
     */
    public List<T> getValues() {
        return values;
    }

    @Override
    public class_2561 method_25369() {
        return texts.get(index);
    }

    public static class Builder<B extends Builder<B, T, E>, T, E extends OptionElement<T>> extends BentoElement.Builder<B, E> {
        protected Builder(E element) {
            super(element);
        }

        public B addOption(class_2561 text, T value) {
            element.texts.add(text);
            element.values.add(value);
            return self();
        }

        public B index(int index) {
            element.index = index;
            return self();
        }
    }
}
