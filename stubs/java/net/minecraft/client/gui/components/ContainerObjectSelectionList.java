// Stand-in for Minecraft's ContainerObjectSelectionList: rows laid out from the top, each with its own widgets.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int top, int itemHeight) {
        super(0, top, width, height, Component.literal(""));
        this.itemHeight = itemHeight;
    }

    public int getRowWidth() {
        return 220;
    }

    protected int scrollBarX() {
        return x + width / 2 + getRowWidth() / 2 + 6;
    }

    protected void replaceEntries(Collection<E> newEntries) {
        entries.clear();
        entries.addAll(newEntries);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < entries.size() && (i + 1) * itemHeight <= height; i++) {
            Entry<E> entry = entries.get(i);
            entry.contentX = x + width / 2 - getRowWidth() / 2;
            entry.contentY = y + i * itemHeight;
            entry.extractContent(graphics, mouseX, mouseY, false, delta);
            entry.visitWidgets(widget -> widget.extractRenderState(graphics, mouseX, mouseY, delta));
        }
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY) {
        for (E entry : entries) {
            for (GuiEventListener child : entry.children()) {
                if (child.isMouseOver(mouseX, mouseY)) {
                    child.mouseClicked(mouseX, mouseY);
                    return;
                }
            }
        }
    }

    public abstract static class Entry<E extends Entry<E>> {
        private int contentX;
        private int contentY;

        public int getContentX() {
            return contentX;
        }

        public int getContentY() {
            return contentY;
        }

        public abstract List<? extends GuiEventListener> children();

        public abstract List<? extends NarratableEntry> narratables();

        public abstract void visitWidgets(Consumer<AbstractWidget> visitor);

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float delta);
    }
}
