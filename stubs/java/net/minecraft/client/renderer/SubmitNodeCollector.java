// Stand-in for Minecraft's SubmitNodeCollector: draws a submitted item by printing it with its pose's scale.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class SubmitNodeCollector {
    public void submitItem(PoseStack poseStack, ItemStack stack) {
        float[] scale = poseStack.last();
        System.out.println(stack.isEmpty() ? "hand empty" : String.format("hand %s %.2f %.2f %.2f",
                BuiltInRegistries.ITEM.getKey(stack.getItem()), scale[0], scale[1], scale[2]));
    }
}
