// Stand-in for the game's Screen: a title and the widgets that init adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	private final List<class_339> widgets = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	protected void method_25426() {
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	protected <T extends class_339> T method_37063(T widget) {
		widgets.add(widget);
		return widget;
	}

	public class_2561 method_25440() {
		return field_22785;
	}

	/**
	 * Host side: the client shows the screen; its widgets are built anew.
	 */
	public final void init(class_310 client) {
		field_22787 = client;
		field_22793 = client.field_1772;
		widgets.clear();
		method_25426();
	}

	/**
	 * Host side: one frame.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		widgets.forEach(widget -> widget.method_25394(context, mouseX, mouseY, delta));
	}

	/**
	 * Host side: the widgets that init added.
	 */
	public List<class_339> getWidgets() {
		return widgets;
	}
}
