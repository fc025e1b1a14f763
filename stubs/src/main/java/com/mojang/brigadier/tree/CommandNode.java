// Stand-in for Brigadier's CommandNode: one node of the command tree (children by name, requirement, command).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A node of the command tree; children are kept by name in the order they were added. */
public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Predicate<S> requirement;
    private Command<S> command;

    protected CommandNode(Command<S> command, Predicate<S> requirement) {
        this.command = command;
        this.requirement = requirement;
    }

    public abstract String getName();

    public Command<S> getCommand() {
        return command;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    /** Whether {@code source} meets this node's requirement. */
    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return Collections.unmodifiableCollection(children.values());
    }

    /** The child with this name, or null. */
    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /**
     * Adds {@code node} as a child. If a child of that name exists, they merge: the new node's
     * command (if any) replaces the old one, and its children are added to the existing child.
     */
    public void addChild(CommandNode<S> node) {
        // Adding a RootCommandNode is not refused here, unlike Brigadier, which throws
        // UnsupportedOperationException.
        CommandNode<S> existing = children.get(node.getName());
        if (existing == null) {
            children.put(node.getName(), node);
            return;
        }
        if (node.getCommand() != null) {
            existing.command = node.getCommand();
        }
        for (CommandNode<S> grandchild : node.getChildren()) {
            existing.addChild(grandchild);
        }
    }
}
