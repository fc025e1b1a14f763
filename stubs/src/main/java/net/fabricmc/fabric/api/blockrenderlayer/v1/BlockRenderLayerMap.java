// Stand-in for Fabric API's BlockRenderLayerMap: the render layer a block is drawn in, when not the solid default.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import org.jetbrains.annotations.Nullable;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    private final Map<class_2248, class_1921> blockLayers = new HashMap<>();

    private BlockRenderLayerMap() {
    }

    public void putBlock(class_2248 block, class_1921 layer) {
        blockLayers.put(block, layer);
    }

    /** The layer put for the block; null means the solid default. */
    @Nullable
    public class_1921 getBlockLayer(class_2248 block) {
        return blockLayers.get(block);
    }
}
