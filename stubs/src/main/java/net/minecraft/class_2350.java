// Stand-in for Minecraft's Direction (class_2350): the six block faces.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 implements class_3542 {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    private final String name;
    private final class_2382 vector;

    class_2350(String name, int x, int y, int z) {
        this.name = name;
        this.vector = new class_2382(x, y, z);
    }

    public int method_10148() {
        return vector.method_10263();
    }

    public int method_10164() {
        return vector.method_10264();
    }

    public int method_10165() {
        return vector.method_10260();
    }

    public class_2382 method_10163() {
        return vector;
    }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    /** The yaw a horizontal direction faces: south 0, west 90, north 180, east 270. */
    public float method_10144() {
        return switch (this) {
            case field_11035 -> 0f;
            case field_11039 -> 90f;
            case field_11043 -> 180f;
            case field_11034 -> 270f;
            default -> 0f;
        };
    }

    public class_2351 method_10166() {
        return vector.method_10263() != 0 ? class_2351.field_11048 : vector.method_10264() != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public class_2350 rotateYClockwise() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            // The game throws for up and down here; this stub returns them unchanged.
            default -> this;
        };
    }

    /** The horizontal direction a yaw looks toward. */
    public static class_2350 fromRotation(double yaw) {
        int i = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        return new class_2350[]{field_11035, field_11039, field_11043, field_11034}[i];
    }

    @Override
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    // Stand-in for Direction.Axis (class_2351).
    public enum class_2351 implements class_3542 {
        field_11048("x"), field_11052("y"), field_11051("z");

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return name;
        }
    }

    // Stand-in for Direction.Type (class_2353): the horizontal and the vertical faces.
    public enum class_2353 implements Iterable<class_2350> {
        field_11062(List.of(field_11043, field_11034, field_11035, field_11039)),
        field_11064(List.of(field_11036, field_11033));

        private final List<class_2350> directions;

        class_2353(List<class_2350> directions) {
            this.directions = directions;
        }

        public class_2350 method_10183(class_5819 random) {
            return directions.get(random.method_43048(directions.size()));
        }

        public boolean test(class_2350 d) {
            return directions.contains(d);
        }

        @Override
        public Iterator<class_2350> iterator() {
            return directions.iterator();
        }
    }
}
