// Stand-in for Fabric Loader's Mixin logging: Mixin's warnings and errors go to stderr, its chatter is dropped, and an error is remembered so the agent can stop.
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;

public class MixinLogger extends LoggerAdapterConsole {
    private static volatile String firstError;

    public MixinLogger(String name) {
        super(name);
    }

    /** The first error Mixin logged (it logs some failures, such as a mixin class that is missing, without throwing), or null. */
    static String firstError() {
        return firstError;
    }

    @Override
    public void catching(Level level, Throwable t) {
        // Mixin reports every class it probes and cannot find this way; the message that follows says what matters.
    }

    @Override
    public void log(Level level, String message, Object... params) {
        if (level.ordinal() <= Level.WARN.ordinal()) {
            noteError(level, new FormattedMessage(message, params).getMessage());
            super.log(level, message, params);
        }
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (level.ordinal() <= Level.WARN.ordinal()) {
            noteError(level, message);
            super.log(level, message, t);
        }
    }

    private static void noteError(Level level, String message) {
        if (level.ordinal() <= Level.ERROR.ordinal() && firstError == null) {
            firstError = message;
        }
    }
}
