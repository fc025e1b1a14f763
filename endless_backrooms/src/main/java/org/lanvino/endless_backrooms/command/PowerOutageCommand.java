/*
 * Registers the /poweroutage command for sources at permission level 2, with start and stop
 * subcommands and a bare form that reports status. Each handler first checks that the source's
 * world is the LEVEL_1 dimension, then fetches that world's LevelOnePowerOutageManager and acts on
 * it. Handlers return 1 on success and 0 when refused or when the requested change would do
 * nothing.
 */
package org.lanvino.endless_backrooms.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.world.level_one.LevelOnePowerOutageManager;

public class PowerOutageCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Because executes is attached to the root literal, a bare /poweroutage runs status.
        // Neither start nor stop takes arguments.
        dispatcher.register(class_2170.method_9247("poweroutage")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("start").executes(PowerOutageCommand::startOutage))
                .then(class_2170.method_9247("stop").executes(PowerOutageCommand::stopOutage))
                .executes(PowerOutageCommand::status)
        );
    }

    private static int startOutage(CommandContext<class_2168> ctx) {
        class_3218 world = ctx.getSource().method_9225();
        // In any other dimension the handler reports an error to the source and returns 0. The
        // same guard opens all three handlers.
        if (world.method_27983() != ModDimensions.LEVEL_1) {
            ctx.getSource().method_9213(class_2561.method_43470("This command can only be used in Level 1"));
            return 0;
        }

        LevelOnePowerOutageManager mgr = LevelOnePowerOutageManager.getInstance(world);
        // If an outage is already active, the handler only sends a message and returns 0, and
        // forceTrigger is not called.
        if (mgr.isOutageActive()) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("Power outage is already active"), false);
            return 0;
        }
        mgr.forceTrigger(world);
        // The second argument is true only for the two messages that report a state change, and
        // false for every informational reply.
        ctx.getSource().method_9226(() -> class_2561.method_43470("Power outage started"), true);
        return 1;
    }

    private static int stopOutage(CommandContext<class_2168> ctx) {
        class_3218 world = ctx.getSource().method_9225();
        if (world.method_27983() != ModDimensions.LEVEL_1) {
            ctx.getSource().method_9213(class_2561.method_43470("This command can only be used in Level 1"));
            return 0;
        }

        LevelOnePowerOutageManager mgr = LevelOnePowerOutageManager.getInstance(world);
        if (!mgr.isOutageActive()) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("No active power outage"), false);
            return 0;
        }
        mgr.forceStop(world);
        ctx.getSource().method_9226(() -> class_2561.method_43470("Power outage stopped"), true);
        return 1;
    }

    private static int status(CommandContext<class_2168> ctx) {
        class_3218 world = ctx.getSource().method_9225();
        if (world.method_27983() != ModDimensions.LEVEL_1) {
            ctx.getSource().method_9213(class_2561.method_43470("This command can only be used in Level 1"));
            return 0;
        }

        LevelOnePowerOutageManager mgr = LevelOnePowerOutageManager.getInstance(world);
        if (mgr.isOutageActive()) {
            // Ticks are turned into whole seconds at 20 per second, truncating. E.g. 59 ticks left
            // shows 2s.
            int seconds = mgr.getOutageTicksLeft() / 20;
            ctx.getSource().method_9226(() -> class_2561.method_43470("Outage ACTIVE, " + seconds + "s remaining"), false);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470("No active outage"), false);
        }
        // Status returns 1 whether or not an outage is active, because the query itself succeeded.
        return 1;
    }
}
