// Stand-in for Minecraft's GuiGraphicsExtractor: draws by printing one line for each thing drawn; text of zero alpha is not drawn.
package net.minecraft.client.gui;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public void text(Font font, String text, int x, int y, int color) {
        if (color >>> 24 == 0) return;
        System.out.println("text " + x + " " + y + " " + text);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text.getString(), x, y, color);
    }

    public void item(ItemStack stack, int x, int y) {
        System.out.println("item " + x + " " + y + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    public void widget(int x, int y, int width, int height, Component message) {
        System.out.println("widget " + x + " " + y + " " + width + " " + height + " " + message.getString());
    }
}
