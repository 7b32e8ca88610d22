/*
 * Shows a scrollable, searchable list of every registered item except air. Each row has sliders
 * for the uniform, X, Y and Z scales plus reset and preview buttons. Typing in the search box
 * rebuilds the rows. Each row edits a copy of its item's stored entry and writes that copy back
 * into the config table whenever the row is drawn. The table is saved by Done, by Apply & Close,
 * by a row's preview button and by onClose. Done and onClose return to the parent screen; the
 * other two set the screen to null.
 */
package com.example.itemscale.screen;

import com.example.itemscale.config.ItemScaleConfig;
import com.example.itemscale.config.ItemScaleEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ItemScaleConfigScreen extends Screen {
    private final Screen parent;
    private ItemListWidget itemList;
    private EditBox searchField;
    /**
     * Lowercased search text that rebuildList matches against; empty means every item is listed.
     */
    private String currentFilter = "";
    /**
     * Raw search text put back into the box by init; set by the two-argument constructor and
     * updated by the responder.
     */
    private String initialFilter = "";

    public ItemScaleConfigScreen(Screen parent) {
        super(Component.literal("Item Display Scale Config"));
        this.parent = parent;
    }

    public ItemScaleConfigScreen(Screen parent, String initialFilter) {
        super(Component.literal("Item Display Scale Config"));
        this.parent = parent;
        // Null becomes the empty string so init can call isEmpty on it.
        this.initialFilter = initialFilter != null ? initialFilter : "";
    }

    /**
     * Layout depends on width and height. The search box and held-item button sit on row y 22, the
     * list starts at y 48, and the bottom buttons sit 28 pixels above the bottom edge.
     */
    @Override
    protected void init() {
        // Search field
        itemList = new ItemListWidget(minecraft, width, height - 96, 48, 28);
        searchField = new EditBox(font, width / 2 - 150, 22, 200, 20, Component.literal("Search..."));
        searchField.setResponder(text -> {
            currentFilter = text.toLowerCase();
            // Kept so that init, run again on a resize, puts the typed text back.
            initialFilter = text;
            rebuildList();
        });
        // The responder is already set, so setValue runs it and filters the list. This is why
        // itemList has to exist before this point.
        if (!initialFilter.isEmpty()) {
            searchField.setValue(initialFilter);
        }
        addRenderableWidget(searchField);
        // The button only fills the search box with the held item's path, and the responder then
        // rebuilds the list. An empty hand or a missing player leaves the box unchanged.
        addRenderableWidget(Button.builder(Component.literal("Edit Held Item"), button -> {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                ItemStack held = mc.player.getMainHandItem();
                if (!held.isEmpty()) {
                    Identifier itemId = BuiltInRegistries.ITEM.getKey(held.getItem());
                    searchField.setValue(itemId.getPath());
                }
            }
        }).bounds(width / 2 + 55, 22, 100, 20).build());

        // Item list
        addRenderableWidget(itemList);
        // Fills the list when no initial filter triggered the responder; otherwise it rebuilds the
        // same rows again.
        rebuildList();

        // Bottom buttons
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> {
            // Slider edits are already in the config table because each drawn row writes them
            // back, so saving here persists them.
            ItemScaleConfig.save();
            minecraft.setScreen(parent);
        }).bounds(width / 2 - 152, height - 28, 150, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Apply & Close"), button -> {
            ItemScaleConfig.save();
            minecraft.setScreen(null);
        }).bounds(width / 2 + 2, height - 28, 150, 20).build());
    }

    /**
     * Walks the whole item registry on each change of the search text and builds a fresh row for
     * every match, each row re-reading its stored entry. Example: the filter "sword" matches
     * "Diamond Sword" by name and "minecraft:diamond_sword" by id.
     */
    private void rebuildList() {
        List<ItemEntry> entries = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            if (item == Items.AIR) continue;
            String name = item.getName(ItemStack.EMPTY).getString().toLowerCase();
            Identifier itemId = BuiltInRegistries.ITEM.getKey(item);

            if (currentFilter.isEmpty() || name.contains(currentFilter) || itemId.toString().contains(currentFilter)) {
                entries.add(new ItemEntry(item));
            }
        }
        itemList.replaceEntries(entries);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The title is centred at y 8, above the search row at y 22.
        graphics.centeredText(font, title, width / 2, 8, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Saves and returns to the parent like Done; when the screen was opened by a key the
        // parent is null, so no screen is shown.
        ItemScaleConfig.save();
        minecraft.setScreen(parent);
    }

    /**
     * A row spans 420 pixels. The scroll bar sits at centre + 215, 5 pixels past the right edge of
     * a centred row.
     */
    class ItemListWidget extends ContainerObjectSelectionList<ItemEntry> {
        public ItemListWidget(Minecraft client, int width, int height, int top, int itemHeight) {
            super(client, width, height, top, itemHeight);
        }

        @Override
        public int getRowWidth() {
            return 420;
        }

        @Override
        protected int scrollBarX() {
            return width / 2 + 215;
        }

        public void replaceEntries(List<ItemEntry> entries) {
            super.replaceEntries(entries);
        }
    }

    /**
     * Each row holds its own copy of the item's entry. The sliders only hold positions until the
     * row is drawn and copies their values into it.
     */
    class ItemEntry extends ContainerObjectSelectionList.Entry<ItemEntry> {
        private final Item item;
        private final Identifier itemId;
        private final ItemScaleEntry scaleEntry;
        private final ScaleSlider sliderS;
        private final ScaleSlider sliderX;
        private final ScaleSlider sliderY;
        private final ScaleSlider sliderZ;
        private final Button resetButton;
        private final Button previewButton;

        public ItemEntry(Item item) {
            this.item = item;
            this.itemId = BuiltInRegistries.ITEM.getKey(item);
            // The copy is taken because getEntry may return the table's own object. After the
            // first setEntry, the table holds this copy.
            this.scaleEntry = ItemScaleConfig.getEntry(itemId).copy();

            // Slider positions start at the stored values, clamped by scaleToSlider to the 0.1 to
            // 3.0 range.
            sliderS = new ScaleSlider(0, 0, 56, 20, "S", scaleEntry.uniformScale);
            sliderX = new ScaleSlider(0, 0, 56, 20, "X", scaleEntry.scaleX);
            sliderY = new ScaleSlider(0, 0, 56, 20, "Y", scaleEntry.scaleY);
            sliderZ = new ScaleSlider(0, 0, 56, 20, "Z", scaleEntry.scaleZ);

            // Reset sets both the entry and the sliders to 1. setEntry then removes the item from
            // the table, and the next draw reads 1 back from the sliders.
            resetButton = Button.builder(Component.literal("R"), btn -> {
                scaleEntry.scaleX = 1.0f;
                scaleEntry.scaleY = 1.0f;
                scaleEntry.scaleZ = 1.0f;
                scaleEntry.uniformScale = 1.0f;
                sliderS.setScaleValue(1.0f);
                sliderX.setScaleValue(1.0f);
                sliderY.setScaleValue(1.0f);
                sliderZ.setScaleValue(1.0f);
                ItemScaleConfig.setEntry(itemId, scaleEntry);
            }).bounds(0, 0, 20, 20).build();

            // Stores and saves the values copied at the last draw, then sets the screen to null.
            previewButton = Button.builder(Component.literal("P"), btn -> {
                ItemScaleConfig.setEntry(itemId, scaleEntry);
                ItemScaleConfig.save();
                Minecraft.getInstance().setScreen(null);
            }).bounds(0, 0, 20, 20).build();
        }

        /**
         * The same six widgets in the same order are reported for input, narration and the widget
         * visitor.
         */
        @Override
        public List<? extends GuiEventListener> children() {
            return List.of(sliderS, sliderX, sliderY, sliderZ, resetButton, previewButton);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of(sliderS, sliderX, sliderY, sliderZ, resetButton, previewButton);
        }

        @Override
        public void visitWidgets(Consumer<AbstractWidget> visitor) {
            visitor.accept(sliderS);
            visitor.accept(sliderX);
            visitor.accept(sliderY);
            visitor.accept(sliderZ);
            visitor.accept(resetButton);
            visitor.accept(previewButton);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float delta) {
            int x = getContentX();
            int y = getContentY();

            // Item icon and name
            graphics.item(new ItemStack(item), x, y + 2);

            String name = item.getName(ItemStack.EMPTY).getString();
            // Names over 14 characters are cut to 12 plus "..", e.g. a 20-character name shows its
            // first 12 characters and "..".
            if (name.length() > 14) name = name.substring(0, 12) + "..";
            graphics.text(font, name, x + 20, y + 6, 0xFFFFFFFF);

            // Widgets are placed again on every draw at the row's current position. Sliders are 56
            // wide at 60-pixel steps from x + 110, then reset at + 240 and preview at + 264, each
            // 20 wide. The row content therefore ends at x + 394, inside the 420-pixel row.
            int sliderX0 = x + 110;
            sliderS.setX(sliderX0);
            sliderS.setY(y);
            sliderX.setX(sliderX0 + 60);
            sliderX.setY(y);
            sliderY.setX(sliderX0 + 120);
            sliderY.setY(y);
            sliderZ.setX(sliderX0 + 180);
            sliderZ.setY(y);

            // Buttons
            resetButton.setX(sliderX0 + 240);
            resetButton.setY(y);
            previewButton.setX(sliderX0 + 264);
            previewButton.setY(y);

            // Save values
            scaleEntry.uniformScale = sliderS.getScaleValue();
            scaleEntry.scaleX = sliderX.getScaleValue();
            scaleEntry.scaleY = sliderY.getScaleValue();
            scaleEntry.scaleZ = sliderZ.getScaleValue();
            // Writing back on each draw is what commits slider moves, because applyValue does
            // nothing. A row returned to all 1.00 is removed from the table by setEntry on its
            // next draw.
            ItemScaleConfig.setEntry(itemId, scaleEntry);
        }
    }

    /**
     * Maps the slider's 0 to 1 position linearly onto scales 0.1 to 3.0. A scale of 1.0 sits at
     * (1.0 − 0.1) / 2.9 ≈ 0.31 of the track.
     */
    static class ScaleSlider extends AbstractSliderButton {
        private static final float MIN_SCALE = 0.1f;
        private static final float MAX_SCALE = 3.0f;

        private final String axis;

        public ScaleSlider(int x, int y, int width, int height, String axis, float initialValue) {
            super(x, y, width, height, Component.literal(axis + " " + String.format("%.2f", initialValue)),
                    scaleToSlider(initialValue));
            this.axis = axis;
        }

        /**
         * Scales outside the range pin the handle to an end, e.g. 5.0 maps to position 1 and 0.0
         * to position 0.
         */
        private static double scaleToSlider(float scale) {
            return Math.max(0, Math.min(1, (scale - MIN_SCALE) / (MAX_SCALE - MIN_SCALE)));
        }

        private float sliderToScale() {
            // Position 0 gives 0.1, position 1 gives 3.0, and 0.5 gives 1.55.
            return MIN_SCALE + (float) value * (MAX_SCALE - MIN_SCALE);
        }

        public void setScaleValue(float scale) {
            // The field is assigned directly, so the label is refreshed here by hand.
            this.value = scaleToSlider(Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale)));
            updateMessage();
        }

        public float getScaleValue() {
            // For example, 1.23 × 20 = 24.6, which rounds to 25 and gives 1.25.
            // Round to nearest 0.05
            return Math.round(sliderToScale() * 20.0f) / 20.0f;
        }

        @Override
        protected void updateMessage() {
            // The label shows the unrounded scale to two decimal places, while getScaleValue
            // rounds to steps of 0.05.
            setMessage(Component.literal(axis + " " + String.format("%.2f", sliderToScale())));
        }

        @Override
        protected void applyValue() {
            // The value is read back via getScaleValue() when the entry is drawn.
        }
    }
}
