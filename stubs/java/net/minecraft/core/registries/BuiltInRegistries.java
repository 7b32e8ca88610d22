// Stand-in for Minecraft's BuiltInRegistries: the item registry, in registration order.
package net.minecraft.core.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    public static class ItemRegistry implements Iterable<Item> {
        private final Map<Identifier, Item> items = new LinkedHashMap<>();

        public Item register(Identifier id, Item item) {
            // A repeated id silently replaces the earlier item here, whereas Minecraft's registry
            // rejects a duplicate key with an exception.
            items.put(id, item);
            return item;
        }

        public Identifier getKey(Item item) {
            for (Map.Entry<Identifier, Item> entry : items.entrySet()) {
                if (entry.getValue() == item) return entry.getKey();
            }
            return null;
        }

        public Item getValue(String id) {
            for (Map.Entry<Identifier, Item> entry : items.entrySet()) {
                if (entry.getKey().toString().equals(id)) return entry.getValue();
            }
            return null;
        }

        @Override
        public Iterator<Item> iterator() {
            return items.values().iterator();
        }
    }
}
