// Stand-in for the game's library class of this name (stubs/ is no real game): only what the mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";

    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

    public CommandNode<S> getRoot() {
        return root;
    }

    /** Adds a top-level literal; one with the same name already registered gets the new children merged in. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        // Returns the node now in the tree, the older one after a merge; Brigadier returns the
        // newly built node.
        return root.getLiteralChild(command.getLiteral());
    }

    /** Runs an input such as "cmd sub 5" (no leading slash) for the given source. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        // Each space-separated token matches exactly one node, so no argument can span spaces,
        // unlike Brigadier's reader-based parsing.
        for (String token : input.split(" ", -1)) {
            node = step(node, token, source, arguments);
        }
        Command<S> command = node == root ? null : node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException(UNKNOWN);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> step(CommandNode<S> node, String token, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        LiteralCommandNode<S> literal = node.getLiteralChild(token);
        if (literal != null && literal.canUse(source)) {
            return literal;
        }
        List<ArgumentCommandNode<S, ?>> candidates = new ArrayList<>();
        for (ArgumentCommandNode<S, ?> argument : node.getArgumentChildren()) {
            if (argument.canUse(source)) {
                candidates.add(argument);
            }
        }
        CommandSyntaxException failure = null;
        for (ArgumentCommandNode<S, ?> argument : candidates) {
            try {
                Object value = argument.parse(token);
                arguments.put(argument.getName(), value);
                return argument;
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        if (candidates.size() == 1) {
            throw failure;
        }
        throw new CommandSyntaxException(UNKNOWN);
    }
}
