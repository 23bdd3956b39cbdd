// Stand-in for Minecraft's Inventory (the game is the host): the mod only hands it on.
package net.minecraft.world.entity.player;

public class Inventory {
}
