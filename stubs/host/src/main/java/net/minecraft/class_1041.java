// Stand-in for the game's Window; its components are named by the getters the code calls (scaled width, height).
package net.minecraft;

public record class_1041(int method_4486, int method_4502) {
}
