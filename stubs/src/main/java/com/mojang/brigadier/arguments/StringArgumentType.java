// Stand-in for Mojang's Brigadier (not served here): a single-word string argument of letters,
// digits and _ - . + only.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType {
    private StringArgumentType() {
    }

    public static ArgumentType<String> word() {
        return word -> {
            if (!word.matches("[0-9A-Za-z_.+-]+")) {
                throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data: " + word);
            }
            return word;
        };
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
