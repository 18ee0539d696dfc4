// Stand-in for the game's Vec3d; its components are named by the getters the code calls (x, y, z).
package net.minecraft;

public record class_243(double method_10216, double method_10214, double method_10215) {
}
