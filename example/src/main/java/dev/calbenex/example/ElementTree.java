/*
 * Prints a Bento GUI widget tree, one line per element. Each line holds the element's name, or its
 * class name when the name is empty, its message text, the value of a ValueElement and "(hidden)"
 * for an inactive one. It recurses into Panel children with two more spaces of indent.
 */
package dev.calbenex.example;

import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.Panel;
import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;

import net.minecraft.class_339;

/**
 * Prints Bento GUI's elements; only loaded when Bento GUI is installed.
 */
class ElementTree {
    static void print(class_339 widget, String indent) {
        // Every widget passed in must be a BentoElement, or the cast throws ClassCastException.
        var element = (BentoElement) widget;
        var name = element.getName().isEmpty() ? element.getClass().getSimpleName() : element.getName();
        var line = indent + name + ": \"" + element.method_25369().getString() + "\"";
        if (element instanceof ValueElement<?> valueElement) {
            line += " = " + valueElement.getValue();
        }
        System.out.println(line + (element.isActive() ? "" : " (hidden)"));
        if (element instanceof Panel panel) {
            panel.getChildren().forEach(child -> print(child, indent + "  "));
        }
    }
}
