// Stand-in for Minecraft's EntityRendererFactory (class_5617): makes an entity type's renderer from a context that
// bakes entity model layers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    // Stand-in for EntityRendererFactory.Context (class_5618). A layer is baked once per context: the renderers made
    // with one context share the part tree of a layer.
    final class class_5618 {
        private final class_898 renderDispatcher;
        private final class_1092 modelManager;
        private final Map<class_5601, class_630> baked = new HashMap<>();

        public class_5618(class_898 renderDispatcher, class_1092 modelManager) {
            this.renderDispatcher = renderDispatcher;
            this.modelManager = modelManager;
        }

        public class_898 getRenderDispatcher() {
            return renderDispatcher;
        }

        /** getPart: the baked part tree of a vanilla or registered model layer. */
        public class_630 method_32167(class_5601 layer) {
            // Caches one tree per layer; Minecraft's context bakes a new tree on each call.
            return baked.computeIfAbsent(layer, l -> {
                class_5607 data = class_5602.getVanillaModel(l);
                if (data == null && EntityModelLayerRegistry.getProvider(l) != null) data = EntityModelLayerRegistry.getProvider(l).createModelData();
                if (data == null) throw new IllegalArgumentException("No model for layer " + l);
                return data.createModel();
            });
        }

        /** getModelManager */
        public class_1092 method_48481() {
            return modelManager;
        }
    }
}
