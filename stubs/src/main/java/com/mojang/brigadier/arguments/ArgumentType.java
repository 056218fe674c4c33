// Stand-in for Brigadier's argument type: parses one word, or the rest of the line where it is greedy.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
    default boolean greedy() { return false; }
}
