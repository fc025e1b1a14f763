// Stand-in for Minecraft's CommandManager (class_2170): the server's command tree; commands register through
// Fabric's CommandRegistrationCallback when it is made.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // Registers only callback commands, always as integrated; Minecraft also adds its built-in
        // commands.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, class_7157.INSTANCE, class_5364.field_25419);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** Runs a command line (without the leading slash); a syntax error is told to the source. Returns the result. */
    public int executeWithPrefix(class_2168 source, String command) {
        if (command.startsWith("/")) command = command.substring(1);
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
            return 0;
        }
    }

    // Stand-in for CommandManager.RegistrationEnvironment (class_5364).
    public enum class_5364 {
        ALL, DEDICATED,
        field_25419 // INTEGRATED
    }
}
