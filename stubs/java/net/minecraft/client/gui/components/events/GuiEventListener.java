// Stand-in for Minecraft's GuiEventListener: something that takes clicks and typed characters.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    default void mouseClicked(double mouseX, double mouseY) {
    }

    default void charTyped(char character) {
    }
}
