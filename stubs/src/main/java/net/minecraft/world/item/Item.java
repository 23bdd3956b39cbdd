// Stand-in for Minecraft's Item (the game is the host): an icon with nothing behind it.
package net.minecraft.world.item;

public class Item {
}
