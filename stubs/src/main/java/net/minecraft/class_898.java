// Stand-in for Minecraft's EntityRenderDispatcher (class_898): the renderer of each entity type, made from the
// registered renderer factories, and the camera they draw for.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import org.jetbrains.annotations.Nullable;

public class class_898 {
    public final class_4184 field_4686 = new class_4184();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private class_5617.class_5618 context = new class_5617.class_5618(this, new class_1092());

    /** Makes the renderers anew: one from each registered factory, all baking their models with one context. */
    public void reload() {
        context = new class_5617.class_5618(this, new class_1092());
        renderers.clear();
        EntityRendererRegistry.getFactories().forEach((type, factory) -> renderers.put(type, factory.create(context)));
    }

    public Map<class_1299<?>, class_897<?>> getRenderers() {
        return java.util.Collections.unmodifiableMap(renderers);
    }

    public class_5617.class_5618 getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends class_1297> class_897<? super T> getRenderer(T entity) {
        return (class_897<? super T>) renderers.get(entity.method_5864());
    }

    /** Draws the entity at the offset from the camera; an entity type without a renderer is not drawn. */
    public <E extends class_1297> void render(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = getRenderer(entity);
        // A type with no renderer is skipped here; Minecraft's reload fails when a type lacks one.
        if (renderer == null) return;
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
