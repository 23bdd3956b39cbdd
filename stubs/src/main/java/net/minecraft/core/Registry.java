// Stand-in for Minecraft's Registry (the game is the host): values under their namespaced ids.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Registry<T> {
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    public T register(String path, T value) {
        // Always the minecraft namespace here; the game's static Registry.register takes a full
        // id.
        this.entries.put(new ResourceKey<>(new ResourceLocation("minecraft", path)), value);
        return value;
    }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return this.entries.entrySet();
    }

    public ResourceLocation getKey(T value) {
        return this.entries.entrySet().stream().filter(entry -> entry.getValue() == value)
                .map(entry -> entry.getKey().location()).findFirst().orElse(null);
    }

    public Holder<T> wrapAsHolder(T value) {
        return () -> value;
    }
}
