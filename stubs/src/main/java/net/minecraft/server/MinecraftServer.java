// Stand-in for Minecraft's MinecraftServer: the server's worlds, players, commands and saved data, ticked in order.
package net.minecraft.server;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_3485;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final File runDirectory;
    private final long seed;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3485 structureTemplateManager = new class_3485();
    private final class_1928 gameRules = new class_1928();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_2170 commandManager;
    private class_1267 difficulty = class_1267.field_5802;
    private int ticks;
    private volatile boolean running = true;

    public MinecraftServer(File runDirectory, long seed) {
        this.runDirectory = runDirectory;
        this.seed = seed;
        // The player data folder is there from the start, as the game's player save handler makes it.
        method_27050(class_5218.field_24182).toFile().mkdirs();
    }

    /** Adds a dimension; its saved data goes to dimensions/<namespace>/<path>/ (the overworld's to the save root). */
    public class_3218 createWorld(class_5321<class_1937> key, class_2874 dimensionType, class_2794 generator) {
        File dir = key == class_1937.field_25179 ? runDirectory
                : new File(runDirectory, "dimensions/" + key.method_29177().method_12836() + "/" + key.method_29177().method_12832());
        class_3218 world = new class_3218(this, key, dimensionType, generator, seed, dir);
        worlds.put(key, world);
        return world;
    }

    public class_2170 getCommandManager() {
        if (commandManager == null) commandManager = new class_2170();
        return commandManager;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public Collection<class_3218> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3485 method_27727() {
        return structureTemplateManager;
    }

    public class_1928 getGameRules() {
        return gameRules;
    }

    public class_1267 getDifficulty() {
        return difficulty;
    }

    public boolean isRunning() {
        return running;
    }

    public void stopRunning() {
        running = false;
    }

    /** getSavePath: a folder of the world save. */
    public Path method_27050(class_5218 path) {
        return new File(runDirectory, path.getRelativePath()).toPath().normalize();
    }

    /** execute: runs the task on the server thread at the start of the next tick. */
    public void execute(Runnable task) {
        // The task is always queued, even from the server thread, where the game's execute runs
        // the task at once.
        tasks.add(task);
    }

    /** One server tick: queued tasks, then every world in turn. */
    public void tick() {
        ticks++;
        Runnable task;
        List<Runnable> now = new ArrayList<>();
        while ((task = tasks.poll()) != null) now.add(task);
        now.forEach(Runnable::run);
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        // Nothing autosaves here; worlds are written only by save(), while the game also saves
        // from its tick.
        for (class_3218 world : getWorlds()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) tick();
    }

    /** Saves every world's data. */
    public void save() {
        for (class_3218 world : getWorlds()) world.save();
    }
}
