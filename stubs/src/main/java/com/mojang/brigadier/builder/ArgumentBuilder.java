// Stand-in for Brigadier's argument builder: a node of the command tree with its children and its command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Command<S> command;

    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    protected abstract T getThis();
    public boolean greedy() { return false; }
    // Whether the word matches; an argument puts its value into the context.
    public abstract boolean parse(String word, CommandContext<S> context) throws CommandSyntaxException;
}
