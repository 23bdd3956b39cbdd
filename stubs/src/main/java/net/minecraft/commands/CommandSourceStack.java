// Stand-in for Minecraft's CommandSourceStack (the game is the host): who runs a command, the
// console (no entity, every permission) or an entity; messages go to the console's or the player's log.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.List;
import java.util.function.Supplier;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(MinecraftServer server, Entity entity) {
        this.server = server;
        this.entity = entity;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        this.output().add(message.get().getString());
    }

    public void sendFailure(Component message) {
        this.output().add("ERROR: " + message.getString());
    }

    private List<String> output() {
        return this.entity instanceof ServerPlayer player ? player.messages : this.server.console;
    }

    public boolean hasPermission(int level) {
        // A non-player entity always fails, even for level 0, which Minecraft grants it.
        return this.entity == null || this.entity instanceof ServerPlayer player && player.permissionLevel >= level;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public MinecraftServer getServer() {
        return this.server;
    }
}
