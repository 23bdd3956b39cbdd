// Stand-in for Minecraft's EntityType (the game is the host): each type names the registered
// attributes its living entities lack.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

import java.util.Set;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(Set.of());
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>(Set.of(
            "attack_speed", "luck", "block_interaction_range", "entity_interaction_range", "sneaking_speed"));
    public static final EntityType<Entity> ITEM = new EntityType<>(Set.of());

    private final Set<String> lacking;

    private EntityType(Set<String> lacking) {
        this.lacking = lacking;
    }

    public boolean lacks(String attribute) {
        return this.lacking.contains(attribute);
    }
}
