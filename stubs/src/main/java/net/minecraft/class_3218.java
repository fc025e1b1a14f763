// Stand-in for Minecraft's ServerWorld (class_3218): a world the server runs. It generates chunks with its chunk
// generator, keeps the chunks around players loaded, and each tick runs scheduled and random block ticks, block-entity
// tickers, entity ticks and Fabric's end-of-world-tick event.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_2794 chunkGenerator;
    private final long seed;
    private final class_26 persistentStateManager;
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final List<Consumer<class_2338>> blockUpdateListeners = new ArrayList<>();
    /**
     * This is a plain field here, 3 until set, while Minecraft's ServerWorld reads the
     * randomTickSpeed game rule, whose default is 3.
     */
    private int randomTickSpeed = 3;

    private record ScheduledTick(class_2338 pos, class_2248 block, long time) {
    }

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 dimensionType, class_2794 chunkGenerator, long seed, File saveDirectory) {
        super(key, dimensionType, false, server.getGameRules());
        this.server = server;
        this.chunkGenerator = chunkGenerator;
        this.seed = seed;
        this.persistentStateManager = new class_26(new File(saveDirectory, "data"));
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    @Override
    public long method_8412() {
        return seed;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public void setRandomTickSpeed(int speed) {
        this.randomTickSpeed = speed;
    }

    @Override
    protected void loadChunk(class_2818 chunk) {
        chunkGenerator.generate(this, chunk);
        chunk.setStatus(class_2806.field_12803);
    }

    /** The biome from the generator's biome source, at quarter-block coordinates. */
    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        // The coordinates are shifted straight to quarter blocks here, while Minecraft's
        // ServerWorld goes through its biome access, which jitters the sample point by a
        // seed-based offset.
        return chunkGenerator.getBiomeSource().getBiome(pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2);
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p && !p.isRemoved()) players.add(p);
        return players;
    }

    /** spawnParticles: particles shown to the players; returns how many players were sent them. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record("particle", particle, new class_243(x, y, z), null, 1, 1, count);
        // Every player of the world is counted here, while Minecraft counts only the players
        // within 32 blocks of the particles, to whom the packet is sent.
        return method_18456().size();
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.method_10062(), block, time + delay));
    }

    public void addBlockUpdateListener(Consumer<class_2338> listener) {
        blockUpdateListeners.add(listener);
    }

    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        for (Consumer<class_2338> l : blockUpdateListeners) l.accept(pos);
    }

    /** One server tick of this world. */
    public void tick() {
        tickTime();
        loadChunksAroundPlayers();
        tickScheduled();
        tickRandom();
        tickBlockEntities();
        tickEntities();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    private void loadChunksAroundPlayers() {
        int r = server.method_3760().method_14568();
        for (class_3222 player : method_18456()) {
            int cx = player.method_31476().field_9181, cz = player.method_31476().field_9180;
            for (int x = cx - r; x <= cx + r; x++) for (int z = cz - r; z <= cz + r; z++) method_8497(x, z);
        }
    }

    private void tickScheduled() {
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.time <= time) {
                due.add(t);
                it.remove();
            }
        }
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos);
            if (state.method_27852(t.block)) state.scheduledTick(this, t.pos, field_9229);
        }
    }

    private void tickRandom() {
        if (randomTickSpeed <= 0) return;
        for (class_2818 chunk : getLoadedChunks()) {
            class_2826[] sections = chunk.method_12006();
            for (int s = 0; s < sections.length; s++) {
                if (!sections[s].hasRandomTicks()) continue;
                for (int n = 0; n < randomTickSpeed; n++) {
                    int x = field_9229.method_43048(16), y = field_9229.method_43048(16), z = field_9229.method_43048(16);
                    class_2680 state = sections[s].method_12254(x, y, z);
                    if (state.hasRandomTicks()) {
                        class_2338 pos = new class_2338(chunk.method_12004().method_8326() + x, method_31607() + s * 16 + y, chunk.method_12004().method_8328() + z);
                        state.randomTick(this, pos, field_9229);
                    }
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        List<class_2586> all = new ArrayList<>();
        for (class_2818 chunk : getLoadedChunks()) all.addAll(chunk.getBlockEntities().values());
        for (class_2586 be : all) {
            if (be.isRemoved()) continue;
            class_2680 state = method_8320(be.getPos());
            if (!(state.method_26204() instanceof class_2343 provider)) continue;
            class_5558 ticker = provider.method_31645(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.getPos(), state, be);
        }
    }

    private void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.method_5773();
        }
        entities.removeIf(class_1297::isRemoved);
    }

    public void save() {
        persistentStateManager.save();
    }
}
