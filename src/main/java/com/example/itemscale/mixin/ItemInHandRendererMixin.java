/*
 * Wraps the first-person hand and item render with a scale transform taken from the config entry
 * for the item being drawn. The head injection pushes a scaled pose only when the combined scale
 * differs from 1, and records this in a per-instance flag. The tail injection pops that pose when
 * the flag is set and then clears the flag. Pose stack pushes and pops therefore pair up within
 * one call.
 */
package com.example.itemscale.mixin;

import com.example.itemscale.config.ItemScaleConfig;
import com.example.itemscale.config.ItemScaleEntry;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {
    /**
     * Set when a scaled pose was pushed before the held item is drawn
     * and has to be popped again afterwards.
     */
    @Unique
    private boolean itemscale$needsPop;

    @Inject(method = "renderArmWithItem", at = @At("HEAD"))
    private void itemscale$beforeRenderItem(AbstractClientPlayer player, float tickDelta, float pitch, InteractionHand hand, float swingProgress, ItemStack item, float equipProgress, PoseStack poseStack, SubmitNodeCollector collector, int light, CallbackInfo ci) {
        // The flag is cleared first, so the early return for an empty stack cannot leave a value
        // from the previous hand behind.
        itemscale$needsPop = false;
        if (item.isEmpty()) return;

        Identifier itemId = BuiltInRegistries.ITEM.getKey(item.getItem());
        ItemScaleEntry entry = ItemScaleConfig.getEntry(itemId);

        // Each axis factor is multiplied by the uniform one, e.g. X 2.0 with S 0.5 gives 1.0 on X,
        // and Y 1.0 with S 0.5 gives 0.5 on Y.
        float uniform = entry.uniformScale;
        float sx = entry.scaleX * uniform;
        float sy = entry.scaleY * uniform;
        float sz = entry.scaleZ * uniform;

        // An overall identity scale skips the push, so unchanged items need no pop.
        if (sx != 1.0f || sy != 1.0f || sz != 1.0f) {
            poseStack.pushPose();
            poseStack.scale(sx, sy, sz);
            itemscale$needsPop = true;
        }
    }

    @Inject(method = "renderArmWithItem", at = @At("TAIL"))
    private void itemscale$afterRenderItem(AbstractClientPlayer player, float tickDelta, float pitch, InteractionHand hand, float swingProgress, ItemStack item, float equipProgress, PoseStack poseStack, SubmitNodeCollector collector, int light, CallbackInfo ci) {
        if (itemscale$needsPop) {
            poseStack.popPose();
            itemscale$needsPop = false;
        }
    }
}
