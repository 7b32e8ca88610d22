// Stand-in for Minecraft's AbstractClientPlayer: the player and the item in the main hand.
package net.minecraft.client.player;

import net.minecraft.world.item.ItemStack;

public class AbstractClientPlayer {
    private ItemStack mainHandItem = ItemStack.EMPTY;

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHandItem = stack;
    }
}
