// Stand-in for brigadier's LiteralCommandNode: only what the fbt mod calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        super(literal, requirement, command);
    }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        // A mismatch returns false with the word still consumed; brigadier restores the cursor and
        // throws.
        return reader.readUnquotedString().equals(getName());
    }
}
