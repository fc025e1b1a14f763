/*
 * A small centred cube block that carries a horizontal facing and owns a WireHarnessBlockEntity.
 * Placement turns it to face the player who places it. On the server, getTicker gives the matching
 * block entity type a ticker that forwards every tick to WireHarnessBlockEntity.tick. Clients get
 * no ticker.
 */
package org.lanvino.endless_backrooms.block;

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
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.entity.WireHarnessBlockEntity;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

public class WireHarness extends BlockWithName implements class_2343 {
    /**
     * The facing is limited to the four horizontal directions. The constructor sets it to north by
     * default.
     */
    public static final class_2753 FACING = class_2741.field_12481;

    public WireHarness() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16007)
                .method_9632(1.0f)
                .method_9626(class_2498.field_11543));
        // States created without a placement context, such as the default state, still carry a
        // valid facing because of this line.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Spans 0.25 to 0.75 on every axis, a half-size cube centred in the block. A new shape is
        // built on every call.
        return class_259.method_1081(0.25, 0.25, 0.25, 0.75, 0.75, 0.75);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING must be registered here; otherwise the default state and the placement state
        // could not set it.
        builder.method_11667(new class_2769[]{FACING});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The facing is the opposite of the player's horizontal look direction. For example, a
        // player looking north places a south-facing harness, whose front points back at them.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public String getBlockName() {
        return "wire_harness";
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // The model render type makes the block draw its normal block model.
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WireHarnessBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Returning null on the client means the harness block entity only ticks in the server
        // world.
        if (world.field_9236) {
            return null;
        }
        // The check compares identities with the registered harness type. Any other type,
        // including a subclass registered under its own type, gets no ticker from this block.
        return validateTicker(
                type, ModBlockEntities.WIRE_HARNESS_BLOCK_ENTITY,
                (w, p, s, be) -> WireHarnessBlockEntity.tick(w, p, s, (WireHarnessBlockEntity) be)
        );
    }


    @Nullable
    private static <T extends class_2586> class_5558<T> validateTicker(class_2591<T> givenType, class_2591<?> expectedType, class_5558<? super T> ticker) {
        // The unchecked cast holds because the ticker is only returned when the given type is the
        // expected one.
        return givenType == expectedType ? (class_5558<T>) ticker : null;
    }
}
