// Stand-in for the game's library class of this name (stubs/ is no real game): only what the mod calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A node of the command tree; literal and argument children are kept apart, each keyed by name. */
public abstract class CommandNode<S> {
    private final String name;
    private final Map<String, LiteralCommandNode<S>> literals = new LinkedHashMap<>();
    private final Map<String, ArgumentCommandNode<S, ?>> arguments = new LinkedHashMap<>();
    private Command<S> command;
    private final Predicate<S> requirement;

    protected CommandNode(String name, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.command = command;
        this.requirement = requirement == null ? s -> true : requirement;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<LiteralCommandNode<S>> getLiteralChildren() {
        return Collections.unmodifiableCollection(literals.values());
    }

    public Collection<ArgumentCommandNode<S, ?>> getArgumentChildren() {
        return Collections.unmodifiableCollection(arguments.values());
    }

    public Collection<CommandNode<S>> getChildren() {
        List<CommandNode<S>> all = new ArrayList<>(literals.values());
        all.addAll(arguments.values());
        return Collections.unmodifiableList(all);
    }

    public LiteralCommandNode<S> getLiteralChild(String literal) {
        return literals.get(literal);
    }

    /**
     * Adds a child; if a child of the same kind and name exists, the new one is merged into it
     * (its command replaces the old one if set, its children are merged recursively).
     * Returns the node that is now in the tree.
     */
    public CommandNode<S> addChild(CommandNode<S> node) {
        CommandNode<S> existing;
        if (node instanceof LiteralCommandNode<S> literal) {
            existing = literals.putIfAbsent(literal.getName(), literal);
        } else if (node instanceof ArgumentCommandNode<S, ?> argument) {
            existing = arguments.putIfAbsent(argument.getName(), argument);
        } else {
            throw new IllegalArgumentException("Cannot add a " + node.getClass().getSimpleName() + " as a child");
        }
        if (existing == null) {
            return node;
        }
        if (node.command != null) {
            existing.command = node.command;
        }
        for (CommandNode<S> child : node.getChildren()) {
            existing.addChild(child);
        }
        return existing;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + name + "]";
    }
}
