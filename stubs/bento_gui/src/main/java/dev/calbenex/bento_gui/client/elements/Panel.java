// Stand-in for Bento GUI (another mod): an element holding others.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.FlowAxis;
import dev.calbenex.bento_gui.client.util.RenderOperations;

import java.util.ArrayList;
import java.util.List;

public class Panel extends BentoElement {
    private final List<BentoElement> children = new ArrayList<>();

    protected Panel() {
        super(RenderOperations.CHILD_RENDER);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Builder<?, ? extends Panel> builder() {
        return new Builder(new Panel());
    }

    /**
     * A panel with a menu background, which is not drawn here.
     */
    public static Builder<?, ? extends Panel> ofMenu() {
        return builder();
    }

    public void addChild(BentoElement child) {
        children.add(child);
    }

    /**
     * Host side: the children in the order they were added.
     */
    public List<BentoElement> getChildren() {
        return children;
    }

    public static class Builder<B extends Builder<B, E>, E extends Panel> extends BentoElement.Builder<B, E> {
        protected Builder(E element) {
            super(element);
        }

        public B spacing(int spacing) {
            return self();
        }

        public B flowAxis(FlowAxis flowAxis) {
            return self();
        }
    }
}
