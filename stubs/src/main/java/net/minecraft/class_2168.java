// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, where, with what permission level.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_2168 implements class_2172 {
    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    @Nullable
    private final class_1297 entity;

    public class_2168(class_2165 output, class_243 position, class_3218 world, int level, @Nullable class_1297 entity) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.level = level;
        this.entity = entity;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3218 method_9225() {
        return world;
    }

    public MinecraftServer getServer() {
        return world.method_8503();
    }

    public class_243 getPosition() {
        return position;
    }

    @Nullable
    public class_1297 getEntity() {
        return entity;
    }

    /** sendFeedback: the message to the source; with broadcastToOps also to the other operators. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 text = feedback.get();
        output.method_43496(text);
        if (broadcastToOps) {
            for (class_3222 op : getServer().method_3760().getPlayerList()) {
                // Minecraft's admin line also names the source before the text, is gray and
                // italic, and follows the sendCommandFeedback rule; here only the text goes, with
                // no rule check.
                if (op != entity && op.getPermissionLevel() >= 2) op.method_43496(class_2561.method_43469("chat.type.admin", text));
            }
        }
    }

    public void method_9213(class_2561 message) {
        output.method_43496(message.method_27661().method_27692(class_124.field_1061));
    }
}
