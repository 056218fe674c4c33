// Stand-in for Brigadier's literal builder: a fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    /**
     * Public here; Brigadier's constructor is protected.
     */
    public LiteralArgumentBuilder(String literal) { this.literal = literal; }
    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }
    @Override public boolean parse(String word, CommandContext<S> context) { return word.equals(literal); }
}
