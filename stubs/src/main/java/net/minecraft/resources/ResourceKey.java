// Stand-in for Minecraft's ResourceKey (the game is the host): the key of a registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
