// Stand-in for the game's Registries: the entries the code names and a few more (ids picked for the stand-in).
package net.minecraft;

public class class_7923 {
	public static final class_2378<class_1792> field_41178 = new class_2378<>("air");
	public static final class_2378<class_2248> field_41175 = new class_2378<>("air");
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>("pig");

	static {
		field_41178.register("air", new class_1792());
		field_41178.register("diamond_sword", class_1802.field_8802);
		field_41178.register("stick", new class_1792());
		field_41175.register("air", new class_2248());
		field_41175.register("grass_block", class_2246.field_10219);
		field_41175.register("stone", new class_2248());
		field_41177.register("pig", new class_1299<>());
		field_41177.register("ender_dragon", class_1299.field_6046);
	}
}
