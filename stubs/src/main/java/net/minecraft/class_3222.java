// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server: what it is told, the packets its
// client gets, its spawn point, teleporting between worlds, and its command source.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_3222 extends class_1657 implements class_2165 {
    private static final Logger field_13975 = LoggerFactory.getLogger("ServerPlayerEntity");

    public final MinecraftServer server;
    private int permissionLevel;
    private class_5321<class_1937> spawnPointDimension = class_1937.field_25179;
    @Nullable
    private class_2338 spawnPointPosition;
    private boolean spawnForced;
    private float experienceProgress;
    private final List<Message> messages = new ArrayList<>();
    private final List<Consumer<Message>> messageListeners = new ArrayList<>();
    private final List<BiConsumer<class_2960, class_2540>> packetListeners = new ArrayList<>();
    private final List<ScreenListener> screenListeners = new ArrayList<>();
    private final List<class_3213> bossBars = new ArrayList<>();

    /** What the player's client is sent of its screens: a screen handler opened, or the open one closed. */
    public interface ScreenListener {
        void opened(class_1703 handler, class_2561 title);

        void closed();
    }

    /** A message the player was told; overlay messages show above the hotbar. */
    public record Message(class_2561 text, boolean overlay) {
    }

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public class_3218 getServerWorld() {
        return (class_3218) method_37908();
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    public class_2168 getCommandSource() {
        return new class_2168(this, method_19538(), getServerWorld(), permissionLevel, this);
    }

    /** damage: a player in creative mode, or one already dead, takes nothing. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_5679(source) || this.method_7337() && !source.isOutOfWorld()) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    /** teleport: moves the player, into another world where it differs. */
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        if (target != method_37908()) {
            method_37908().removeEntity(this);
            setWorld(target);
            target.method_8649(this);
        }
        method_5808(x, y, z, yaw, pitch);
        method_18800(0, 0, 0);
    }

    public void method_14252(int level) {
        this.experienceLevel = level;
    }

    public void method_14228(int points) {
        // Points replace the total and progress resets to 0 here, unlike Minecraft, which sets the
        // progress within the current level.
        this.totalExperience = points;
        this.experienceProgress = 0.0f;
    }

    public class_5321<class_1937> method_26281() {
        return spawnPointDimension;
    }

    @Nullable
    public class_2338 getSpawnPointPosition() {
        return spawnPointPosition;
    }

    public void method_26284(class_5321<class_1937> dimension, @Nullable class_2338 pos, float angle, boolean forced, boolean sendMessage) {
        this.spawnPointDimension = pos == null ? class_1937.field_25179 : dimension;
        this.spawnPointPosition = pos;
        this.spawnForced = forced;
        // The message is sent even when the spawn point is unchanged, unlike Minecraft, which
        // skips it then.
        if (sendMessage && pos != null) method_7353(class_2561.method_43471("block.minecraft.set_spawn"), false);
    }

    // What the player is told

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        Message m = new Message(message, overlay);
        messages.add(m);
        for (Consumer<Message> l : messageListeners) l.accept(m);
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    /** The boss bars the player's client shows. */
    public List<class_3213> getBossBars() {
        return bossBars;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void addMessageListener(Consumer<Message> listener) {
        messageListeners.add(listener);
    }

    /** A mod packet sent to this player's client (ServerPlayNetworking). */
    public void receivePacket(class_2960 channel, class_2540 buf) {
        for (BiConsumer<class_2960, class_2540> l : packetListeners) l.accept(channel, buf);
    }

    public void addPacketListener(BiConsumer<class_2960, class_2540> listener) {
        packetListeners.add(listener);
    }

    public void addScreenListener(ScreenListener listener) {
        screenListeners.add(listener);
    }

    @Override
    protected void onScreenHandlerOpened(class_1703 handler, class_2561 title) {
        for (ScreenListener l : screenListeners) l.opened(handler, title);
    }

    @Override
    public void closeHandledScreen() {
        super.closeHandledScreen();
        for (ScreenListener l : screenListeners) l.closed();
    }

    @Override
    public boolean method_7325() {
        // Always false here, unlike Minecraft, which is true for a player in spectator mode.
        return false;
    }
}
