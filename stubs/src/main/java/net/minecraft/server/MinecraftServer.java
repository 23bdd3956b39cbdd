// Stand-in for Minecraft's dedicated server (the game is the host): one level, its players, the
// command dispatcher and the console's message log.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final List<String> console = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();
    private final Level level = new Level();

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    public Level overworld() {
        return this.level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null);
    }
}
