// Stand-in for Brigadier's CommandSyntaxException: a command line that could not be parsed or run.
package com.mojang.brigadier.exceptions;

/** Thrown for unknown or incomplete commands and bad arguments; the message says which. */
public class CommandSyntaxException extends Exception {
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    public static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";

    public CommandSyntaxException(String message) {
        super(message);
    }
}
