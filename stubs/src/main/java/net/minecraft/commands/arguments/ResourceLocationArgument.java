// Stand-in for Minecraft's ResourceLocationArgument (the game is the host): a namespaced id such as
// "minecraft:luck" of lower-case letters, digits and _ - . (and / in the path); no namespace means
// "minecraft".
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public final class ResourceLocationArgument {
    private ResourceLocationArgument() {
    }

    public static ArgumentType<ResourceLocation> id() {
        return word -> {
            if (!word.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
                throw new CommandSyntaxException("Invalid ID: " + word);
            }
            int split = word.indexOf(':');
            return split < 0 ? new ResourceLocation("minecraft", word)
                    : new ResourceLocation(word.substring(0, split), word.substring(split + 1));
        };
    }

    public static ResourceLocation getId(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }
}
