// Stand-in for Minecraft's Player (the game is the host): a living entity of the player type.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Player(Level level, String name, double x, double y, double z) {
        super(EntityType.PLAYER, level, name, x, y, z);
    }
}
