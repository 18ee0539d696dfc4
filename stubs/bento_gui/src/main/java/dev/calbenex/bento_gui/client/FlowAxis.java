// Stand-in for Bento GUI (another mod): the direction in which a panel lays out its children.
package dev.calbenex.bento_gui.client;

public enum FlowAxis {
    VERTICAL,
    HORIZONTAL
}
