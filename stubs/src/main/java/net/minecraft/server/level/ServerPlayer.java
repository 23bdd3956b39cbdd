// Stand-in for Minecraft's ServerPlayer (the game is the host): a player with a chat log, at most
// one open menu and a permission level (0 for players who are no operator, 4 for operators).
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Closing leaves null here; in Minecraft the player's own inventory menu takes its place.
 */
public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();
    public ChestMenu containerMenu;
    public Component menuTitle;
    public int permissionLevel;
    private final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, String name, double x, double y, double z) {
        super(server.overworld(), name, x, y, z);
        this.server = server;
    }

    public void openMenu(SimpleMenuProvider provider) {
        this.containerCounter++;
        this.containerMenu = provider.createMenu(this.containerCounter, new Inventory(), this);
        this.menuTitle = provider.getDisplayName();
    }

    public void closeContainer() {
        this.containerMenu = null;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this.server, this);
    }
}
