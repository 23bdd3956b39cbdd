// Stand-in for Minecraft's EntityArgument (the game is the host): @s, @p, @a, @e or a player's name,
// resolved against the source's server when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class EntityArgument {
    private EntityArgument() {
    }

    public static ArgumentType<String> entities() {
        return word -> word;
    }

    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        Entity self = source.getEntity();
        List<ServerPlayer> players = source.getServer().getPlayerList().getPlayers();
        List<? extends Entity> found = switch (selector) {
            case "@s" -> self == null ? List.of() : List.of(self);
            case "@p" -> players.stream()
                    .min(Comparator.comparingDouble(player -> self == null ? player.distanceToSqr(0, 64, 0) : player.distanceToSqr(self)))
                    .stream().toList();
            case "@a" -> players;
            case "@e" -> source.getServer().overworld().getAllEntities();
            // Other words match only player names here; the game's selector also takes UUIDs and
            // bracketed filters such as @e[type=zombie].
            default -> players.stream().filter(player -> player.getName().getString().equals(selector)).toList();
        };
        if (found.isEmpty()) {
            throw new CommandSyntaxException("No entity was found");
        }
        return found;
    }
}
