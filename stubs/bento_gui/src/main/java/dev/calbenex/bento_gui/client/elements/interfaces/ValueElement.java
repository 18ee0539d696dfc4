// Stand-in for Bento GUI (another mod): an element that edits a value.
package dev.calbenex.bento_gui.client.elements.interfaces;

public interface ValueElement<T> {
    T getValue();

    /**
     * Shows the value and runs the element's own callback, as a change by the player does.
     */
    void setValue(T value);
}
