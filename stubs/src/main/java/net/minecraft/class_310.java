// Stand-in for Minecraft's MinecraftClient (class_310): the game client, here next to the server in one process. It
// joins a player of that server: its world, player and screens mirror the server's through what the server sends, and
// each client tick runs the queued tasks, the client tick events and the music tracker; each frame the game renderer
// draws the world and the open screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_310 {
    @Nullable
    private static class_310 instance;

    @Nullable
    public class_638 field_1687;
    @Nullable
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    @Nullable
    public class_636 field_1761;
    public final class_761 field_1769;
    @Nullable
    public class_437 currentScreen;
    private final class_1144 soundManager = new class_1144();
    private final class_1142 musicTracker;
    private final class_757 gameRenderer;
    private final class_898 entityRenderDispatcher;
    private final class_327 textRenderer = new class_327();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    @Nullable
    private MinecraftServer server;
    @Nullable
    private class_3222 serverPlayer;
    @Nullable
    private class_634 networkHandler;

    public class_310() {
        this.entityRenderDispatcher = new class_898();
        this.field_1769 = new class_761(this, entityRenderDispatcher);
        this.gameRenderer = new class_757(this);
        this.musicTracker = new class_1142(this);
        instance = this;
    }

    /** getInstance: the client of this process, the latest made. */
    public static class_310 method_1551() {
        return instance;
    }

    /** The resource reload after the mods have started: the entity renderers are made from the registered factories. */
    public void reloadResources() {
        entityRenderDispatcher.reload();
    }

    /** Joins the server as its player: the server's packets to the player reach this client from now on. */
    public void joinWorld(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.serverPlayer = player;
        this.networkHandler = new class_634(this);
        this.field_1761 = new class_636(this);
        player.addPacketListener((channel, buf) -> ClientPlayNetworking.receive(this, networkHandler, channel, buf));
        player.addScreenListener(new class_3222.ScreenListener() {
            @Override
            public void opened(class_1703 handler, class_2561 title) {
                execute(() -> class_3929.open(handler.getType(), class_310.this, handler.field_7763, title));
            }

            @Override
            public void closed() {
                execute(() -> {
                    field_1724.closeHandledScreen();
                    setScreen(null);
                });
            }
        });
        syncWithServer();
    }

    // What the server sends each tick: a new world when the player changed dimension, the player's own state, and the
    // synced properties of the open screen handler.
    private void syncWithServer() {
        if (serverPlayer == null) return;
        class_3218 world = serverPlayer.getServerWorld();
        if (field_1687 == null || field_1687.getServerWorld() != world) {
            field_1687 = new class_638(this, world);
            field_1724 = new class_746(field_1687, serverPlayer);
        }
        field_1724.syncFrom(serverPlayer);
        class_1703 open = serverPlayer.field_7512;
        if (open != serverPlayer.playerScreenHandler && field_1724.field_7512.field_7763 == open.field_7763) {
            int[] values = open.getPropertyValues();
            for (int i = 0; i < values.length; i++) field_1724.field_7512.setProperty(i, values[i]);
        }
    }

    @Nullable
    public MinecraftServer getServer() {
        return server;
    }

    @Nullable
    public class_3222 getServerPlayer() {
        return serverPlayer;
    }

    @Nullable
    public class_634 getNetworkHandler() {
        return networkHandler;
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return soundManager;
    }

    public class_757 getGameRenderer() {
        return gameRenderer;
    }

    public class_898 getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public class_327 getTextRenderer() {
        return textRenderer;
    }

    /** execute: runs the task on the client thread, before the next tick or frame. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    private void runTasks() {
        List<Runnable> now = new ArrayList<>();
        Runnable task;
        while ((task = tasks.poll()) != null) now.add(task);
        now.forEach(Runnable::run);
    }

    /** setScreen: opens the screen (laid out for a 427x240 window) or closes the open one with null. */
    public void setScreen(@Nullable class_437 screen) {
        // The screen being replaced is not told it was removed here, unlike Minecraft, which calls
        // its removed() first.
        this.currentScreen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    /** One client tick. */
    public void tick() {
        runTasks();
        syncWithServer();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        musicTracker.method_18669();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame, drawn at the state of the last tick. */
    public void render() {
        runTasks();
        // The tick delta is always 1 here, unlike Minecraft, which passes the fraction of a tick
        // since the last one.
        gameRenderer.render(1.0f, System.nanoTime());
    }
}
