// Stand-in for Mojang's Brigadier (not served here): a double argument; a word that is no number
// is a syntax error.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class DoubleArgumentType {
    private DoubleArgumentType() {
    }

    public static ArgumentType<Double> doubleArg() {
        return word -> {
            try {
                // Accepts forms such as NaN, Infinity and 1e3, which Brigadier rejects.
                return Double.parseDouble(word);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid double '" + word + "'");
            }
        };
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }
}
