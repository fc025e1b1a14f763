// Stand-in for Minecraft's ClientWorld (class_638): the client's copy of the world the player is in. A chunk is copied
// from the server when the client first needs it (blocks, and block entities made from their chunk data); after that
// the server's block updates (and block-entity update packets) keep it in step. Its entities are the client's own
// player and the entities the server world has in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final class_310 client;
    private final class_3218 serverWorld;

    public class_638(class_310 client, class_3218 serverWorld) {
        super(serverWorld.method_27983(), serverWorld.getDimension(), true, serverWorld.method_8450());
        this.client = client;
        this.serverWorld = serverWorld;
        this.time = serverWorld.method_8510();
        serverWorld.addBlockUpdateListener(this::onServerBlockUpdate);
    }

    /** The server world this copy is sent from. */
    public class_3218 getServerWorld() {
        return serverWorld;
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }

    /** getBiome: biomes come with the chunk data. */
    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return serverWorld.method_23753(pos);
    }

    /** scheduleBlockTick: only the server runs scheduled ticks. */
    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
    }

    /** The chunk data packet: the server's blocks and block entities of the chunk, if the server has it loaded. */
    @Override
    protected void loadChunk(class_2818 chunk) {
        class_2818 source = serverWorld.getLoadedChunk(chunk.method_12004().field_9181, chunk.method_12004().field_9180);
        if (source != null) {
            class_2826[] from = source.method_12006(), to = chunk.method_12006();
            for (int s = 0; s < from.length; s++) {
                if (from[s].method_38292()) continue;
                for (int y = 0; y < 16; y++) for (int z = 0; z < 16; z++) for (int x = 0; x < 16; x++) to[s].setBlockState(x, y, z, from[s].method_12254(x, y, z));
            }
            for (class_2586 be : source.getBlockEntities().values()) {
                class_2586 copy = be.getType().instantiate(be.getPos(), be.method_11010());
                if (copy == null) continue;
                copy.method_11014(be.method_16887());
                copy.setWorld(this);
                chunk.putBlockEntity(copy);
            }
        }
        super.loadChunk(chunk);
    }

    // A block update the server sends for a chunk the client has: the new state, then the block entity's update packet.
    private void onServerBlockUpdate(class_2338 pos) {
        if (client.field_1687 != this || getLoadedChunk(pos.method_10263() >> 4, pos.method_10260() >> 4) == null) return;
        method_8652(pos, serverWorld.method_8320(pos), 18);
        class_2586 be = serverWorld.method_8321(pos);
        class_2596<class_2602> packet = be == null ? null : be.method_38235();
        if (packet != null && client.getNetworkHandler() != null) packet.apply(client.getNetworkHandler());
    }

    @Override
    public List<class_1297> getAllEntities() {
        List<class_1297> all = new ArrayList<>();
        if (client.field_1724 != null && client.field_1724.method_37908() == this) all.add(client.field_1724);
        // Every non-player server entity, at any distance; Minecraft's client has only the
        // entities the server tracks to it.
        for (class_1297 e : serverWorld.getAllEntities()) if (!(e instanceof class_1657)) all.add(e);
        return all;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        // Only the client's own player, since others are dropped above; Minecraft's client world
        // also holds other nearby players.
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : getAllEntities()) if (e instanceof class_1657 p) players.add(p);
        return players;
    }
}
