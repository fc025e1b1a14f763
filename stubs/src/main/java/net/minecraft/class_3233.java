// Stand-in for Minecraft's ChunkRegion (class_3233): the world as a chunk generator sees it while one chunk is made.
// Blocks are written only into that chunk (writes elsewhere are dropped); other chunks are read only where they exist.
package net.minecraft;

import java.util.List;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3233 implements class_5281 {
    private final class_3218 world;
    private final class_2791 chunk;
    private final class_5819 random;

    public class_3233(class_3218 world, class_2791 chunk) {
        this.world = world;
        this.chunk = chunk;
        this.random = class_5819.method_43049(world.method_8412() ^ chunk.method_12004().method_8324());
    }

    private boolean inChunk(class_2338 pos) {
        return pos.method_10263() >> 4 == chunk.method_12004().field_9181 && pos.method_10260() >> 4 == chunk.method_12004().field_9180;
    }

    @Nullable
    private class_2791 chunkAt(class_2338 pos) {
        if (inChunk(pos)) return chunk;
        return world.getLoadedChunk(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2791 c = chunkAt(pos);
        // A block in a chunk that is not loaded reads as air here, where Minecraft's region fails
        // when asked for a chunk outside it.
        return c == null ? class_2246.field_10124.method_9564() : c.method_8320(pos);
    }

    @Nullable
    @Override
    public class_2586 method_8321(class_2338 pos) {
        class_2791 c = chunkAt(pos);
        return c == null ? null : c.method_8321(pos);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Only this one chunk takes writes here, and others return false; Minecraft's region also
        // accepts writes in neighbouring chunks within its placement radius.
        if (!inChunk(pos) || isOutOfHeightLimit(pos.method_10264())) return false;
        pos = pos.method_10062();
        class_2680 old = chunk.setBlockStateRaw(pos, state);
        if (old.hasBlockEntity() && !old.method_27852(state.method_26204())) chunk.removeBlockEntity(pos);
        if (state.hasBlockEntity() && chunk.method_8321(pos) == null) {
            class_2586 be = ((class_2343) state.method_26204()).method_10123(pos, state);
            if (be != null) {
                be.setWorld(world);
                chunk.putBlockEntity(be);
            }
        }
        return true;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        // The entity goes straight into the server world here; Minecraft's region adds it to the
        // chunk being generated.
        return world.method_8649(entity);
    }

    @Override
    public boolean method_8651(class_2338 pos, boolean drop, @Nullable class_1297 breakingEntity) {
        // The drop flag and breaking entity are ignored, so nothing drops and even air gives true;
        // Minecraft drops the block's stacks when drop is true.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    @Override
    public int method_31607() {
        return world.method_31607();
    }

    @Override
    public int getHeight() {
        return world.getHeight();
    }

    @Override
    public class_3568 method_22336() {
        return world.method_22336();
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return world.method_23753(pos);
    }

    @Override
    public boolean method_8393(int chunkX, int chunkZ) {
        return world.method_8393(chunkX, chunkZ);
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public List<class_1297> getAllEntities() {
        return world.getAllEntities();
    }

    @Override
    public List<? extends class_1657> method_18456() {
        return world.method_18456();
    }

    @Override
    public void method_8444(@Nullable class_1657 player, int eventId, class_2338 pos, int data) {
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        world.method_39279(pos, block, delay);
    }

    @Override
    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    @Override
    public class_1267 method_8407() {
        return world.method_8407();
    }

    @Override
    public class_5819 method_8409() {
        return random;
    }

    @Override
    public MinecraftServer method_8503() {
        return world.method_8503();
    }

    @Override
    public class_3218 method_8410() {
        return world;
    }

    @Override
    public long method_8412() {
        return world.method_8412();
    }
}
