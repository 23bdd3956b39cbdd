// Stand-in for Minecraft's ChestMenu (the game is the host): keeps its container so that the host
// can show the slots; clicks do nothing unless a subclass handles them.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu {
    private final SimpleContainer container;

    /**
     * Unlike Minecraft, there is no check that the container holds rows × 9 slots.
     */
    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, SimpleContainer container, int rows) {
        this.container = container;
    }

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
    }

    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public SimpleContainer getContainer() {
        return this.container;
    }
}
