// Stand-in for Minecraft's Entity (the game is the host): a named thing of some type at a point.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Unlike Minecraft's Entity, position is fixed and the bounding box is a zero-size point, not
 * sized by the entity's dimensions.
 */
public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final String name;
    private final double x;
    private final double y;
    private final double z;

    public Entity(EntityType<?> type, Level level, String name, double x, double y, double z) {
        this.type = type;
        this.level = level;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public Level level() {
        return this.level;
    }

    public Component getName() {
        return Component.literal(this.name);
    }

    public AABB getBoundingBox() {
        return new AABB(this.x, this.y, this.z, this.x, this.y, this.z);
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public double distanceToSqr(Entity other) {
        return this.distanceToSqr(other.x, other.y, other.z);
    }
}
