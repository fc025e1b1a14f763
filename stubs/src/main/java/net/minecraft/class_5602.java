// Stand-in for Minecraft's EntityModelLayers (class_5602): the vanilla model layers the mod's renderers bake.
package net.minecraft;

import java.util.Map;
import org.jetbrains.annotations.Nullable;

public final class class_5602 {
    /** PLAYER */
    public static final class_5601 field_27577 = new class_5601(new class_2960("player"), "main");
    /** PLAYER_INNER_ARMOR */
    public static final class_5601 field_27579 = new class_5601(new class_2960("player"), "inner_armor");
    /** PLAYER_OUTER_ARMOR */
    public static final class_5601 field_27580 = new class_5601(new class_2960("player"), "outer_armor");
    /** ZOMBIE */
    public static final class_5601 field_27638 = new class_5601(new class_2960("zombie"), "main");

    /**
     * PLAYER bakes a plain biped here; Minecraft's player model adds sleeves, jacket and cloak.
     */
    private static final Map<class_5601, class_5607> VANILLA = Map.of(
            field_27577, class_5607.method_32110(class_572.getModelData(new class_5605(0), 0), 64, 64),
            field_27579, class_5607.method_32110(class_572.getModelData(new class_5605(0.5f), 0), 64, 32),
            field_27580, class_5607.method_32110(class_572.getModelData(new class_5605(1.0f), 0), 64, 32),
            field_27638, class_5607.method_32110(class_572.getModelData(new class_5605(0), 0), 64, 64));

    private class_5602() {
    }

    /** The vanilla model data of a layer, null for a layer the game does not define. */
    @Nullable
    public static class_5607 getVanillaModel(class_5601 layer) {
        return VANILLA.get(layer);
    }
}
