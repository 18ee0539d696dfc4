// Stand-in for Bento GUI (another mod): a panel that scrolls. With no layout there is no content height to
// bound the scroll, and no animation: the smooth scroll is the scroll.
package dev.calbenex.bento_gui.client.elements;

public class ScrollPanel extends Panel {
    private double scroll;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Panel.Builder<?, ScrollPanel> builder() {
        return new Panel.Builder(new ScrollPanel());
    }

    public double getScroll() {
        return scroll;
    }

    public void setScroll(double scroll, boolean instant) {
        this.scroll = scroll;
    }

    public double getSmoothScroll() {
        return scroll;
    }

    public int getScrollerWidth() {
        return 6;
    }

    /**
     * Lays the children out at once: there is no layout here.
     */
    public void reflowNow() {
    }
}
