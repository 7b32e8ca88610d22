/*
 * Gives the mod-list integration a factory that opens the config screen, using the screen that
 * asked for it as the parent to return to.
 */
package com.example.itemscale.modmenu;

import com.example.itemscale.screen.ItemScaleConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ItemScaleModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ItemScaleConfigScreen(parent);
    }
}
