// Stand-in for Brigadier's dispatcher: parses a typed line against the registered tree and runs the matching command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }
    public int execute(String input, S source) throws CommandSyntaxException { return execute(roots, input.trim(), new CommandContext<>(source)); }

    private int execute(List<ArgumentBuilder<S, ?>> nodes, String input, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        for (ArgumentBuilder<S, ?> node : nodes) {
            String[] parts = node.greedy() ? new String[] {input} : input.split(" +", 2);
            try { if (!node.parse(parts[0], context)) continue; } catch (CommandSyntaxException e) { error = e; continue; }
            // Commits to the first node that parses and never backs out; Brigadier parses every
            // matching sibling and keeps the best.
            if (parts.length > 1) return execute(node.children, parts[1], context);
            if (node.command != null) return node.command.run(context);
        }
        throw error;
    }
}
