// Stand-in for Minecraft's client: the player, the screen shown and the game's key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final AbstractClientPlayer player = new AbstractClientPlayer();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Font font = new Font();
    public Screen screen;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 854, 480);
    }
}
