// Stand-in for Minecraft's SimpleContainer (the game is the host): a fixed row of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

import java.util.Arrays;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        this.items = new ItemStack[size];
        Arrays.fill(this.items, ItemStack.EMPTY);
    }

    public void setItem(int slot, ItemStack stack) {
        this.items[slot] = stack;
    }

    public ItemStack getItem(int slot) {
        return this.items[slot];
    }

    public int getContainerSize() {
        return this.items.length;
    }
}
