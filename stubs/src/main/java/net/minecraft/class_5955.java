// Stand-in for Minecraft's Oxidizable (class_5955): copper blocks that age; the state one step less oxidized.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public interface class_5955 {
    /** Less-oxidized block of each oxidized block, filled by Blocks. */
    Map<class_2248, class_2248> OXIDATION_DECREASES = new HashMap<>();

    static Optional<class_2680> method_34735(class_2680 state) {
        class_2248 less = OXIDATION_DECREASES.get(state.method_26204());
        // Default state here; Minecraft keeps the old state's properties.
        return less == null ? Optional.empty() : Optional.of(less.method_9564());
    }
}
