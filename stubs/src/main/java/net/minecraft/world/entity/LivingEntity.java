// Stand-in for Minecraft's LivingEntity (the game is the host): holds an attribute instance for each
// registered attribute that its type has.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

import java.util.HashMap;
import java.util.Map;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    public LivingEntity(EntityType<?> type, Level level, String name, double x, double y, double z) {
        super(type, level, name, x, y, z);
        BuiltInRegistries.ATTRIBUTE.entrySet().stream()
                .filter(entry -> !type.lacks(entry.getKey().location().path()))
                .forEach(entry -> this.attributes.put(entry.getValue(), new AttributeInstance(entry.getValue())));
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return this.attributes.get(attribute.value());
    }
}
