// Stand-in for Minecraft's RenderLayer (class_1921): how vertices are drawn: the layer's kind and its texture.
package net.minecraft;

import java.util.Objects;
import org.jetbrains.annotations.Nullable;

public final class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout", null);
    private final String name;
    @Nullable
    private final class_2960 texture;

    private class_1921(String name, @Nullable class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /** getCutout: blocks with see-through pixels. */
    public static class_1921 method_23581() {
        return CUTOUT;
    }

    /** getEntityCutoutNoCull(texture) */
    public static class_1921 method_23578(class_2960 texture) {
        return method_24293(texture, true);
    }

    /** getEntityCutoutNoCull(texture, affectsOutline) */
    public static class_1921 method_24293(class_2960 texture, boolean affectsOutline) {
        // Makes a new layer on each call that is equal by name and texture to earlier ones,
        // whereas the game caches one shared layer per texture.
        return new class_1921(affectsOutline ? "entity_cutout_no_cull" : "entity_cutout_no_cull_no_outline", texture);
    }

    public static class_1921 getEntityCutout(class_2960 texture) {
        return new class_1921("entity_cutout", texture);
    }

    @Nullable
    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1921 l && l.name.equals(name) && Objects.equals(l.texture, texture);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + Objects.hashCode(texture);
    }

    @Override
    public String toString() {
        return name + (texture == null ? "" : "[" + texture + "]");
    }
}
