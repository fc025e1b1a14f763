/*
 * Item that links two block faces with a wire entity over two clicks. The first click stores the
 * clicked position, face, selected slot and hand in the stack's NBT. A second click with the same
 * hand on another block within range spawns the wire at the midpoint and spends one item. Clicking
 * a face that already has a wire attached removes that wire instead. The tick method drops a
 * pending anchor once the stack leaves its hand, and every clear goes through clearWireData.
 */
package org.lanvino.endless_backrooms.item;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;

import org.lanvino.endless_backrooms.entity.WireEntity;
import org.lanvino.endless_backrooms.register.ModEntities;

public class WireItem extends ItemWithName {

    /**
     * This limit is compared against squared block distance, so the cap is 1024. A second point 33
     * blocks away along one axis gives 1089 and is refused.
     */
    private static final int MAX_DISTANCE = 32;

    public WireItem() {
        super(new class_1792.class_1793());
    }

    @Override
    public String getItemName() {
        return "wire";
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (world.field_9236 || !stack.method_7985()) {
            return;
        }

        class_2487 nbt = stack.method_7969();

        if (!nbt.method_10545("FirstX")) {
            return;
        }

        boolean storedOffhand = nbt.method_10577("Offhand");
        int storedSlot = nbt.method_10550("StoredSlot");

        // A main-hand anchor is dropped when the stack sits in its stored slot but that slot is no
        // longer the selected one.
        if (!storedOffhand && slot == storedSlot && !selected) {
            clearWireData(stack);
        }

        // The offhand list passes slot 0, so the stack itself is compared with the offhand stack.
        if (storedOffhand && !(entity instanceof class_1657 player && player.method_31548().field_7544.get(0) == stack)) {
            clearWireData(stack);
        }
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();

        // Without a player there is no slot or hand to anchor to, so the use fails.
        if (player == null) {
            return class_1269.field_5814;
        }

        class_2338 clickedPos = context.method_8037();
        class_2350 clickedFace = context.method_8038();
        class_1799 stack = context.method_8041();
        class_1268 hand = context.method_20287();
        class_2487 nbt = stack.method_7948();

        boolean isOffhand = hand == class_1268.field_5810;
        int selectedSlot = player.method_31548().field_7545;

        if (!world.field_9236) {
            // The search box is the clicked block grown by one on every side. The filter keeps
            // only wires whose first or second attachment matches this exact position and face.
            class_238 searchBox = new class_238(clickedPos).method_1014(1);
            List<WireEntity> wires = world.method_8390(
                    WireEntity.class,
                    searchBox,
                    e -> (e.getFirstPos().equals(clickedPos) && e.getFirstFace() == clickedFace) ||
                            (e.getSecondPos().equals(clickedPos) && e.getSecondFace() == clickedFace));

            // Removal returns before the anchor logic runs, so a pending anchor survives a wire
            // being removed.
            if (!wires.isEmpty()) {
                for (WireEntity wire : wires) {
                    wire.method_5775(wire.getWireItemStack());
                    wire.method_31472();
                }
                return class_1269.field_5812;
            }
        }

        if (nbt.method_10545("FirstX")) {
            int storedSlot = nbt.method_10550("StoredSlot");
            boolean storedOffhand = nbt.method_10577("Offhand");
            // An offhand click matches any offhand anchor, while a main-hand click also needs the
            // same selected slot.
            boolean sameHand = isOffhand ? storedOffhand : (!storedOffhand && selectedSlot == storedSlot);

            if (sameHand) {
                class_2338 firstPos = new class_2338(
                        nbt.method_10550("FirstX"),
                        nbt.method_10550("FirstY"),
                        nbt.method_10550("FirstZ"));
                // The face was saved as its enum ordinal in a byte and is read back by index.
                class_2350 firstFace = class_2350.values()[nbt.method_10571("FirstFace")];

                // Clicking the anchor face again cancels the pending wire without spending
                // anything.
                if (firstPos.equals(clickedPos) && firstFace == clickedFace) {
                    clearWireData(stack);
                    return class_1269.field_5812;
                }

                // The same block on a different face, or a point beyond range, clears the anchor
                // and fails the use.
                if (firstPos.equals(clickedPos) || firstPos.method_10262(clickedPos) > MAX_DISTANCE * MAX_DISTANCE) {
                    clearWireData(stack);
                    return class_1269.field_5814;
                }

                if (!world.field_9236) {
                    WireEntity wireEntity = new WireEntity(ModEntities.WIRE_ENTITY_TYPE, world);
                    // Adding 1 before halving centres the entity between the two blocks; for
                    // example, x=0 and x=10 give 11/2 = 5.5.
                    wireEntity.method_5808(
                            (firstPos.method_10263() + clickedPos.method_10263() + 1) / 2.0,
                            (firstPos.method_10264() + clickedPos.method_10264() + 1) / 2.0,
                            (firstPos.method_10260() + clickedPos.method_10260() + 1) / 2.0,
                            0, 0);

                    wireEntity.setPositions(firstPos, firstFace, clickedPos, clickedFace);
                    world.method_8649(wireEntity);

                }

                clearWireData(stack);

                if (!player.method_7337()) {
                    stack.method_7934(1);
                }

                return class_1269.field_5812;
            }

            // A click with a different hand throws away the old anchor and starts a new one from
            // this click.
            clearWireData(stack);
            // clearWireData may have set the stack's tag to null, which would detach the old
            // reference, so a fresh tag is fetched before writing.
            nbt = stack.method_7948();
        }

        nbt.method_10569("FirstX", clickedPos.method_10263());
        nbt.method_10569("FirstY", clickedPos.method_10264());
        nbt.method_10569("FirstZ", clickedPos.method_10260());
        nbt.method_10567("FirstFace", (byte) clickedFace.ordinal());
        nbt.method_10569("StoredSlot", selectedSlot);
        nbt.method_10556("Offhand", isOffhand);

        return class_1269.field_5812;
    }

    /**
     * Removes all six anchor keys. If nothing else remains, it drops the tag so no empty compound
     * stays on the stack. A stack with no tag is left untouched.
     */
    private void clearWireData(class_1799 stack) {
        class_2487 nbt = stack.method_7969();

        if (nbt == null) {
            return;
        }

        nbt.method_10551("FirstX");
        nbt.method_10551("FirstY");
        nbt.method_10551("FirstZ");
        nbt.method_10551("FirstFace");
        nbt.method_10551("StoredSlot");
        nbt.method_10551("Offhand");

        if (nbt.method_33133()) {
            stack.method_7980(null);
        }
    }
}
