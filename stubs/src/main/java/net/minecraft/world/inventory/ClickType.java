// Stand-in for Minecraft's ClickType (the game is the host): only a plain click.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP
}
