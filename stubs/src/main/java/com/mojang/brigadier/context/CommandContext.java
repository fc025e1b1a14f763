// Stand-in for Brigadier's CommandContext: who runs a command and what they typed.
package com.mojang.brigadier.context;

/** Handed to a running {@link com.mojang.brigadier.Command}. */
public class CommandContext<S> {
    private final S source;
    private final String input;

    public CommandContext(S source, String input) {
        this.source = source;
        this.input = input;
    }

    public S getSource() {
        return source;
    }
}
