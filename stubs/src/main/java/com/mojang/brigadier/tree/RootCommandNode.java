// Stand-in for Brigadier's RootCommandNode: the unnamed root of a command tree.
package com.mojang.brigadier.tree;

/** Root of the tree: no name, no command, usable by every source. */
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, source -> true);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String toString() {
        return "<root>";
    }
}
