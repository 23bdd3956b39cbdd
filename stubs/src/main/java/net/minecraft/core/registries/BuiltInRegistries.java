// Stand-in for Minecraft's BuiltInRegistries (the game is the host): the attributes the mod offers,
// with the game's default values, and the entity types the stand-in server spawns.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class BuiltInRegistries {
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        // Only twelve attributes are registered, far fewer than the game has.
        ATTRIBUTE.register("max_health", new Attribute(20.0D));
        ATTRIBUTE.register("movement_speed", new Attribute(0.7D));
        ATTRIBUTE.register("attack_damage", new Attribute(2.0D));
        ATTRIBUTE.register("attack_speed", new Attribute(4.0D));
        ATTRIBUTE.register("armor", new Attribute(0.0D));
        ATTRIBUTE.register("armor_toughness", new Attribute(0.0D));
        ATTRIBUTE.register("knockback_resistance", new Attribute(0.0D));
        ATTRIBUTE.register("luck", new Attribute(0.0D));
        ATTRIBUTE.register("scale", new Attribute(1.0D));
        ATTRIBUTE.register("block_interaction_range", new Attribute(4.5D));
        ATTRIBUTE.register("entity_interaction_range", new Attribute(3.0D));
        ATTRIBUTE.register("sneaking_speed", new Attribute(0.3D));
        // Only three entity types, where the game registers many.
        ENTITY_TYPE.register("player", EntityType.PLAYER);
        ENTITY_TYPE.register("zombie", EntityType.ZOMBIE);
        ENTITY_TYPE.register("item", EntityType.ITEM);
    }

    private BuiltInRegistries() {
    }
}
