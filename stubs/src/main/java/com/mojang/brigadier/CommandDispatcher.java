// Stand-in for Brigadier's CommandDispatcher: holds the command tree and runs command lines through it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/** Commands are words separated by single spaces (no leading "/"), matched literal by literal. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Adds a top-level command; one already registered under that name is merged with it. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        // Returns the child now under that name, which is the older node if one merged; Brigadier
        // returns the node just built.
        return (LiteralCommandNode<S>) root.getChild(command.getLiteral());
    }

    /**
     * Walks the words of {@code input} down the tree (a node whose requirement {@code source} fails
     * counts as absent) and runs the command of the last node reached.
     *
     * @return the command's result
     * @throws CommandSyntaxException for an unknown first word or a last node without a command
     *         ("Unknown or incomplete command, ..."), or an unknown later word ("Incorrect argument ...")
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (String word : input.split(" ", -1)) {
            CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) {
                String message = node == root
                        ? CommandSyntaxException.UNKNOWN_COMMAND : CommandSyntaxException.UNKNOWN_ARGUMENT;
                throw new CommandSyntaxException(message);
            }
            node = child;
        }
        Command<S> command = node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException(CommandSyntaxException.UNKNOWN_COMMAND);
        }
        return command.run(new CommandContext<>(source, input));
    }
}
