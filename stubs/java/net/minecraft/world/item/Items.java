// Stand-in for Minecraft's Items: air and a few items, registered in this order.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Items {
    public static final Item AIR = register("air", "Air");
    public static final Item STICK = register("stick", "Stick");
    public static final Item STONE = register("stone", "Stone");
    public static final Item APPLE = register("apple", "Apple");
    public static final Item GOLDEN_APPLE = register("golden_apple", "Golden Apple");
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", "Enchanted Golden Apple");
    public static final Item DIAMOND_SWORD = register("diamond_sword", "Diamond Sword");

    private static Item register(String path, String name) {
        // Each item gets a fixed English name here, where Minecraft's item names are translatable
        // keys.
        return BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("minecraft", path), new Item(name));
    }
}
