// Stand-in for Minecraft's World (class_1937): blocks kept in chunks, block entities, entities, light, and what happened
// in it (sounds, particles, world events), which the game's logic changes through the methods below.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> registryKey;
    private final class_2874 dimensionType;
    // fastutil mixes the packed chunk position into its hash; Long.hashCode (x ^ z) collides for nearby chunks.
    protected final Map<Long, class_2818> chunks = new it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_3568 lightingProvider;
    private final class_1928 gameRules;
    protected long time;
    private int nextEntityId = 1;
    private final List<Event> events = new ArrayList<>();

    /** Something that happened in the world that players would see or hear. */
    public record Event(String kind, Object what, class_243 pos, @Nullable class_1297 source, float volume, float pitch, int data) {
    }

    protected class_1937(class_5321<class_1937> registryKey, class_2874 dimensionType, boolean isClient, class_1928 gameRules) {
        this.registryKey = registryKey;
        this.dimensionType = dimensionType;
        this.field_9236 = isClient;
        this.gameRules = gameRules;
        this.lightingProvider = new class_3568(this, dimensionType.hasSkyLight());
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public class_2874 getDimension() {
        return dimensionType;
    }

    @Override
    public int method_31607() {
        return dimensionType.minY();
    }

    @Override
    public int getHeight() {
        return dimensionType.height();
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public class_5819 method_8409() {
        return field_9229;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public long method_8510() {
        return time;
    }

    /** setTime: the world's time, as the time command sets it. */
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public class_1267 method_8407() {
        MinecraftServer server = method_8503();
        return server == null ? class_1267.field_5802 : server.getDifficulty();
    }

    // Chunks and blocks

    /** getChunk: the chunk at the chunk coordinates, made (and on a server generated) when missing. */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        long key = class_1923.method_8331(chunkX, chunkZ);
        class_2818 chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new class_2818(this, new class_1923(chunkX, chunkZ));
            chunks.put(key, chunk);
            loadChunk(chunk);
        }
        return chunk;
    }

    /** Fills a new chunk; a server generates it, a client leaves it empty until the server sends it. */
    protected void loadChunk(class_2818 chunk) {
        chunk.setStatus(class_2806.field_12803);
    }

    @Nullable
    public class_2818 getLoadedChunk(int chunkX, int chunkZ) {
        return chunks.get(class_1923.method_8331(chunkX, chunkZ));
    }

    public List<class_2818> getLoadedChunks() {
        return new ArrayList<>(chunks.values());
    }

    @Override
    public boolean method_8393(int chunkX, int chunkZ) {
        class_2818 chunk = chunks.get(class_1923.method_8331(chunkX, chunkZ));
        return chunk != null && chunk.method_12009().method_12165(class_2806.field_12803);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Plain air here; Minecraft gives void air outside the height limit.
        if (isOutOfHeightLimit(pos.method_10264())) return class_2246.field_10124.method_9564();
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8320(pos);
    }

    @Nullable
    @Override
    public class_2586 method_8321(class_2338 pos) {
        if (isOutOfHeightLimit(pos.method_10264())) return null;
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8321(pos);
    }

    public void addBlockEntity(class_2586 be) {
        be.setWorld(this);
        be.cancelRemoval();
        method_8497(be.getPos().method_10263() >> 4, be.getPos().method_10260() >> 4).putBlockEntity(be);
    }

    public void removeBlockEntity(class_2338 pos) {
        method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).removeBlockEntity(pos);
    }

    /** markDirty: a block entity changed; the chunk needs saving. */
    public void markDirty(class_2338 pos) {
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * setBlockState: stores the state, lets the old block clean up (its block entity is still there
     * while it does) and the new block set up, makes the new block entity, tells clients (flag 2) and
     * lets the neighbours adjust their shapes (unless flag 16).
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return setBlockState(pos, state, flags, 512);
    }

    public boolean setBlockState(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if (isOutOfHeightLimit(pos.method_10264())) return false;
        pos = pos.method_10062();
        class_2818 chunk = method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
        class_2680 old = chunk.setBlockStateRaw(pos, state);
        if (old == state) return false;
        boolean moved = (flags & 64) != 0;
        if (!field_9236) {
            old.onStateReplaced(this, pos, state, moved);
        } else if (!old.method_27852(state.method_26204()) && old.hasBlockEntity()) {
            removeBlockEntity(pos);
        }
        class_2680 now = chunk.method_8320(pos);
        if (now.method_27852(state.method_26204())) {
            if (!field_9236) state.onBlockAdded(this, pos, old, moved);
            if (state.hasBlockEntity()) {
                class_2586 be = chunk.method_8321(pos);
                if (be == null || be.isRemoved() || !be.getType().supports(state)) {
                    be = ((class_2343) state.method_26204()).method_10123(pos, state);
                    if (be != null) addBlockEntity(be);
                } else {
                    be.setCachedState(state);
                }
            }
        }
        if (old.getLuminance() != state.getLuminance() || old.blocksLight(this, pos) != state.blocksLight(this, pos)) {
            lightingProvider.invalidate();
        }
        if ((flags & 2) != 0) method_8413(pos, old, state, flags);
        // Flag 1 is ignored here; Minecraft sends neighbour block updates when it is set.
        if ((flags & 16) == 0 && maxUpdateDepth > 0) {
            for (class_2350 dir : class_2350.values()) {
                class_2338 np = pos.method_10093(dir);
                class_2680 neighbor = method_8320(np);
                class_2680 updated = neighbor.getStateForNeighborUpdate(dir.method_10153(), method_8320(pos), this, np, pos);
                if (updated != neighbor) setBlockState(np, updated, flags & ~32, maxUpdateDepth - 1);
            }
        }
        return true;
    }

    /** breakBlock: the break effect, the block's item dropped where asked, and air in its place. */
    @Override
    public boolean method_8651(class_2338 pos, boolean drop, @Nullable class_1297 breakingEntity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        method_20290(2001, pos, class_2248.method_9507(state));
        // Drops the block's own item here, not its loot table as Minecraft does.
        if (drop && !field_9236 && !state.method_26204().getSettings().dropsNothing) {
            class_1792 item = state.method_26204().method_8389();
            if (item != class_1802.field_8162) {
                method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(item)));
            }
        }
        // Always air here; Minecraft leaves the block's fluid, such as water from a waterlogged
        // block.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** updateListeners: a block changed that clients should see; a server sends it. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public class_8109 method_48963() {
        return class_8109.INSTANCE;
    }

    @Override
    public class_3568 method_22336() {
        return lightingProvider;
    }

    public void method_8517(int entityId, class_2338 pos, int progress) {
        record("block_breaking", progress, class_243.method_24953(pos), null, 1, 1, entityId);
    }

    // Entities

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        // Ids count per world and are set on spawn here; Minecraft gives each entity a global id
        // when it is made.
        entity.method_5838(nextEntityId++);
        entities.add(entity);
        entity.onSpawned();
        return true;
    }

    @Override
    public List<class_1297> getAllEntities() {
        return Collections.unmodifiableList(new ArrayList<>(entities));
    }

    @Nullable
    public class_1297 getEntity(java.util.UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p) players.add(p);
        return players;
    }

    /** sendEntityStatus: tells clients something happened to the entity; they handle it. */
    public void method_8421(class_1297 entity, byte status) {
        record("entity_status", status, entity.method_19538(), entity, 1, 1, status);
    }

    // Sounds, particles and events

    public void method_43128(@Nullable class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        record("sound", sound, new class_243(x, y, z), except, volume, pitch, category.ordinal());
    }

    @Override
    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void playSoundFromEntity(@Nullable class_1657 except, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, entity.method_23317(), entity.method_23318(), entity.method_23321(), sound, category, volume, pitch);
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        record("particle", parameters, new class_243(x, y, z), null, 1, 1, 1);
    }

    @Override
    public void method_8444(@Nullable class_1657 player, int eventId, class_2338 pos, int data) {
        record("world_event", eventId, class_243.method_24953(pos), player, 1, 1, data);
    }

    protected void record(String kind, Object what, class_243 pos, @Nullable class_1297 source, float volume, float pitch, int data) {
        synchronized (events) {
            events.add(new Event(kind, what, pos, source, volume, pitch, data));
            if (events.size() > 4096) events.remove(0);
        }
    }

    /** The sounds, particles and events recorded so far (the latest 4096). */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void clearEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    /**
     * createExplosion: hurts living entities within twice the power, less with distance, and (unless
     * the source type is NONE) breaks the breakable blocks within the power's radius.
     */
    public class_1927 method_8437(@Nullable class_1297 entity, double x, double y, double z, float power, class_7867 sourceType) {
        // Mob explosions break blocks even with mobGriefing off here; Minecraft checks that rule.
        class_1927 explosion = new class_1927(this, entity, x, y, z, power, sourceType != class_7867.field_40888);
        explosion.explode();
        // Pitch is fixed at 1 here; Minecraft picks a random pitch near 0.7.
        record("sound", class_3417.field_15152, new class_243(x, y, z), null, 4.0f, 1.0f, class_3419.field_15245.ordinal());
        return explosion;
    }

    // Stand-in for World.ExplosionSourceType (class_7867).
    public enum class_7867 {
        field_40888, // NONE
        BLOCK, MOB, TNT
    }

    // Ticking, done by the server world

    public void tickTime() {
        time++;
    }
}
