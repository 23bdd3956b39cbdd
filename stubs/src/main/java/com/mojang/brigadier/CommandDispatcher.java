// Stand-in for Mojang's Brigadier (not served here): holds the registered command trees and runs a
// typed line through them, one space-separated word a node; a node the source may not use is unseen.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Trees are kept unmerged, so a later tree under an already used literal is never reached;
     * Brigadier merges such trees.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        this.roots.add(command);
    }

    public int execute(String line, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = this.roots;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        // One word per argument here; in Brigadier each argument type reads as much input as it
        // parses.
        for (String word : line.trim().split(" +")) {
            List<ArgumentBuilder<S, ?>> usable = children.stream().filter(child -> child.canUse(source)).toList();
            node = this.literal(usable, word);
            if (node == null) {
                node = usable.stream().filter(child -> child instanceof RequiredArgumentBuilder).findFirst()
                        .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + line));
                RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) node;
                arguments.put(argument.getName(), argument.getType().parse(word));
            }
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> literal(List<ArgumentBuilder<S, ?>> children, String word) {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                return child;
            }
        }
        return null;
    }
}
