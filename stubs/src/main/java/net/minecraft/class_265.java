// Stand-in for Minecraft's VoxelShape (class_265): a shape made of boxes in block coordinates (0..1).
package net.minecraft;

import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    public List<class_238> getBoundingBoxes() {
        return boxes;
    }

    /** Whether the shape covers the whole unit cube. */
    public boolean isFullCube() {
        return boxes.stream().anyMatch(b -> b.field_1323 <= 0 && b.field_1322 <= 0 && b.field_1321 <= 0 && b.field_1320 >= 1 && b.field_1325 >= 1 && b.field_1324 >= 1);
    }

    /** Whether the shape covers the full square of the given face. */
    public boolean coversFace(class_2350 face) {
        // Each box is tested alone, so a face filled only by several boxes together counts as
        // uncovered; the game's full-square test uses the whole shape.
        for (class_238 b : boxes) {
            boolean full = switch (face.method_10166()) {
                case field_11048 -> b.field_1322 <= 0 && b.field_1325 >= 1 && b.field_1321 <= 0 && b.field_1324 >= 1;
                case field_11052 -> b.field_1323 <= 0 && b.field_1320 >= 1 && b.field_1321 <= 0 && b.field_1324 >= 1;
                case field_11051 -> b.field_1323 <= 0 && b.field_1320 >= 1 && b.field_1322 <= 0 && b.field_1325 >= 1;
            };
            boolean touches = switch (face) {
                case field_11033 -> b.field_1322 <= 0;
                case field_11036 -> b.field_1325 >= 1;
                case field_11043 -> b.field_1321 <= 0;
                case field_11035 -> b.field_1324 >= 1;
                case field_11039 -> b.field_1323 <= 0;
                case field_11034 -> b.field_1320 >= 1;
            };
            if (full && touches) return true;
        }
        return false;
    }
}
