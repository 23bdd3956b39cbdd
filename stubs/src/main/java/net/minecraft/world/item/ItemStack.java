// Stand-in for Minecraft's ItemStack (the game is the host): an item with its data components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

import java.util.HashMap;
import java.util.Map;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        this.components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) this.components.get(type);
    }

    /**
     * Minecraft also treats air or a zero count as empty.
     */
    public boolean isEmpty() {
        return this.item == null;
    }
}
