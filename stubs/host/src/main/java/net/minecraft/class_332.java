// Stand-in for the game's DrawContext, a renderer: it draws nothing.
package net.minecraft;

public class class_332 {
	public void method_51739(class_1921 layer, int x1, int y1, int x2, int y2, int color) {
	}

	public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
	}
}
