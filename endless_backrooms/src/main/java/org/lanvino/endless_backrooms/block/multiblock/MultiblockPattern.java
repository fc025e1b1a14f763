package org.lanvino.endless_backrooms.block.multiblock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * Shape of a multiblock as casing offsets from its controller, with the sounds played when it
 * forms and when it is taken apart.
 */
public record MultiblockPattern(List<class_2338> casingPositions, class_3414 formSound, class_3414 failSound) {

    /**
     * The 3x3x3 cube centred on the controller: 26 casings, the centre itself left out.
     */
    public static final MultiblockPattern STANDARD_3X3X3 = new MultiblockPattern(
            cube(), class_3417.field_14703, class_3417.field_19344);

    /**
     * List.copyOf throws on a null list or a null offset, so a pattern can never hold a null
     * casing position.
     */
    public MultiblockPattern {
        // An unmodifiable copy, so no caller can change the shape.
        casingPositions = List.copyOf(casingPositions);
    }

    /**
     * Builds 26 offsets with x outermost and z innermost, so the first is (-1, -1, -1) and the
     * last is (1, 1, 1).
     */
    private static List<class_2338> cube() {
        List<class_2338> offsets = new ArrayList<>();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    // The origin is where the controller sits, so it is never counted as a casing.
                    if (x == 0 && y == 0 && z == 0) continue;
                    offsets.add(new class_2338(x, y, z));
                }
            }
        }
        return offsets;
    }
}
