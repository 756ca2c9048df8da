// Stand-in for Brigadier: runs registered literal commands word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            node = node.children.get(word);
            if (node == null) throw new CommandSyntaxException("Unknown command: " + input);
        }
        // A final node without executes throws NullPointerException here; Brigadier throws
        // CommandSyntaxException.
        return node.command.run(new LiteralArgumentBuilder.CommandContext<>(source));
    }
}
