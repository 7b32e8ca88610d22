/*
 * Loads the saved scale table, then registers two key mappings that start unbound and share one
 * category. At the end of every client tick it checks both keys and opens the scale config screen
 * with no parent screen. The edit-held key opens the screen already filtered to the main-hand
 * item's path, and falls back to the unfiltered screen when the hand is empty.
 */
package com.example.itemscale;

import com.example.itemscale.config.ItemScaleConfig;
import com.example.itemscale.screen.ItemScaleConfigScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class ItemScaleClientMod implements ClientModInitializer {
	private static KeyMapping openConfigKey;
	private static KeyMapping editHeldKey;

	@Override
	public void onInitializeClient() {
		ItemScaleConfig.load();

		KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("itemscale", "category"));
		openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.itemscale.open_config",
				InputConstants.Type.KEYSYM,
				InputConstants.UNKNOWN.getValue(),
				category
		));
		editHeldKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.itemscale.edit_held",
				InputConstants.Type.KEYSYM,
				InputConstants.UNKNOWN.getValue(),
				category
		));

		ClientTickEvents.END_CLIENT_TICK.register((client) -> {
			// With no player in the world, neither key is checked and no screen opens; the
			// held-item lookup below needs a player.
			if (client.player == null) return;

			if (openConfigKey.consumeClick()) {
				client.setScreen(new ItemScaleConfigScreen(null));
			}

			if (editHeldKey.consumeClick()) {
				ItemStack held = client.player.getMainHandItem();
				if (!held.isEmpty()) {
					Identifier itemId = BuiltInRegistries.ITEM.getKey(held.getItem());
					// Only the id's path is passed, e.g. "diamond_sword" for
					// minecraft:diamond_sword. The screen matches it as a substring of item names
					// and full ids, so several items may be listed.
					client.setScreen(new ItemScaleConfigScreen(null, itemId.getPath()));
				} else {
					client.setScreen(new ItemScaleConfigScreen(null));
				}
			}
		});
	}
}
