/*
 * Wall panel block with a facing and a switched flag. Placement takes the facing from the
 * placement context, and the outline is a thin plate flush with that side. A sneaking use on the
 * server flips SWITCHED and plays a sound. It also creates a ControlPanelBlockEntity and, on the
 * server only, returns a ticker forwarding to ControlPanelBlockEntity.tick when the requested type
 * is CONTROL_PANEL_BLOCK_ENTITY. Light output is a fixed 7 whether switched or not.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.entity.ControlPanelBlockEntity;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

/**
 * Wall-mounted control panel with a switched state.
 * <p>
 * Using the panel while sneaking toggles the switched state and plays
 * a click sound. The panel has a ticking
 * {@link org.lanvino.endless_backrooms.block.entity.ControlPanelBlockEntity}
 * on the server side.
 * </p>
 *
 * @see org.lanvino.endless_backrooms.block.entity.ControlPanelBlockEntity
 */
public class ControlPanel extends BlockWithName implements class_2343 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 SWITCHED = class_2746.method_11825("switched");

    /**
     * The default state faces field_11043 and starts unswitched. method_9631 returns 7 for every
     * state, so SWITCHED never changes the light.
     */
    public ControlPanel() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16007)
                .method_9632(1f)
                .method_9626(class_2498.field_11533)
                .method_9631(state -> 7)
        );

        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(SWITCHED, false)
        );
    }

    /**
     * Each plate is 0.1875 deep against one side, spanning 0.1875–0.8125 across and 0.25–0.75
     * high; SHAPE_SOUTH, for example, covers z 0.8125–1.0.
     */
    private static final class_265 SHAPE_SOUTH = class_259.method_1081(0.1875, 0.25, 0.8125, 0.8125, 0.75, 1.0);
    private static final class_265 SHAPE_NORTH = class_259.method_1081(0.1875, 0.25, 0.0, 0.8125, 0.75, 0.1875);
    private static final class_265 SHAPE_EAST = class_259.method_1081(0.8125, 0.25, 0.1875, 1.0, 0.75, 0.8125);
    private static final class_265 SHAPE_WEST = class_259.method_1081(0.0, 0.25, 0.1875, 0.1875, 0.75, 0.8125);

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        // Any value other than the four listed falls back to the north plate.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_SOUTH;
            case field_11039 -> SHAPE_WEST;
            case field_11043 -> SHAPE_NORTH;
            case field_11034 -> SHAPE_EAST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, SWITCHED);
    }

    /**
     * FACING is taken straight from the context, not reversed as the pipe blocks do, so the plate
     * sits on the side that direction names.
     */
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only a sneaking use is handled; a plain use changes nothing and returns field_5811.
        if (player.method_5715()) {
            // The state change and sound run only on the server; the client just returns the
            // result of method_29236.
            if (!world.field_9236) {
                boolean newSwitched = !state.method_11654(SWITCHED);
                world.method_8501(pos, state.method_11657(SWITCHED, newSwitched));
                // Pitch tells the two directions apart: 0.6 when switching on, 0.4 when switching
                // off, both at volume 0.5.
                world.method_8396(null, pos, class_3417.field_14962, class_3419.field_15245, 0.5f, newSwitched ? 0.6f : 0.4f);
            }
            return class_1269.method_29236(world.field_9236);
        }
        return class_1269.field_5811;
    }

    @Override
    public String getBlockName() {
        return "control_panel";
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ControlPanelBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The client side gets no ticker, so ControlPanelBlockEntity.tick runs only on the server.
        if (world.field_9236) return null;
        return validateTicker(type, ModBlockEntities.CONTROL_PANEL_BLOCK_ENTITY,
                (w, p, s, be) -> ControlPanelBlockEntity.tick(w, p, s, (ControlPanelBlockEntity) be));
    }

    /**
     * Compares the two block-entity types by reference. On a match it returns the ticker cast to
     * the requested type, otherwise null; the unchecked cast holds because a match means T is the
     * expected type.
     */
    @Nullable
    private static <T extends class_2586> class_5558<T> validateTicker(class_2591<T> givenType,
            class_2591<?> expectedType, class_5558<? super T> ticker) {
        return givenType == expectedType ? (class_5558<T>) ticker : null;
    }
}
