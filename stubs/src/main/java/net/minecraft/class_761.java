// Stand-in for Minecraft's WorldRenderer (class_761): draws the client world's entities within the view distance
// (the camera's own player left out) through the entity render dispatcher, keeping the vertices of the last frame,
// and keeps the block areas scheduled for re-rendering.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_761 {
    private final class_310 client;
    private final class_898 entityRenderDispatcher;
    private final List<BlockBox> scheduledRenders = new ArrayList<>();
    private class_4597.Immediate lastFrame = new class_4597.Immediate();

    /** An area of blocks, both corners included. */
    public record BlockBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    }

    public class_761(class_310 client, class_898 entityRenderDispatcher) {
        this.client = client;
        this.entityRenderDispatcher = entityRenderDispatcher;
    }

    /** scheduleBlockRenders: the blocks of the area are drawn anew in a later frame. */
    public void method_18146(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Only listed here; Minecraft marks the chunk sections of the area for a rebuild.
        scheduledRenders.add(new BlockBox(minX, minY, minZ, maxX, maxY, maxZ));
    }

    public List<BlockBox> getScheduledRenders() {
        return scheduledRenders;
    }

    public class_4597.Immediate getLastFrame() {
        return lastFrame;
    }

    public void render(class_4587 matrices, float tickDelta, class_4184 camera) {
        class_4597.Immediate immediate = new class_4597.Immediate();
        class_638 world = client.field_1687;
        double range = client.field_1690.method_42503().method_41753() * 16.0;
        class_243 cam = camera.method_19326();
        for (class_1297 entity : world.getAllEntities()) {
            if (entity == client.field_1724 || entity.isRemoved() || entity.method_5707(cam) > range * range) continue;
            class_2338 pos = entity.method_24515();
            int light = world.method_22336().getLight(class_1944.field_9282, pos) << 4 | world.method_22336().getLight(class_1944.field_9284, pos) << 20;
            // The current position is used here; Minecraft interpolates it by tickDelta.
            entityRenderDispatcher.render(entity, entity.method_23317() - cam.field_1352, entity.method_23318() - cam.field_1351, entity.method_23321() - cam.field_1350,
                    entity.method_36454(), tickDelta, matrices, immediate, light);
        }
        lastFrame = immediate;
    }
}
