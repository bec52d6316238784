// Stand-in for Minecraft 1.21.1 class_2415 (BlockMirror / Mirror): a flip across a vertical plane.
package net.minecraft;

public enum class_2415 {
    /** NONE. */
    field_11302,
    /** LEFT_RIGHT: flips north and south. */
    field_11300,
    /** FRONT_BACK: flips east and west. */
    field_11301;

    /** getRotation: the half turn when this mirror flips the direction, no turn otherwise. */
    public class_2470 method_10345(class_2350 direction) {
        return apply(direction) == direction ? class_2470.field_11467 : class_2470.field_11464;
    }

    private class_2350 apply(class_2350 direction) {
        return switch (this) {
            case field_11302 -> direction;
            case field_11300 -> direction == class_2350.field_11043 || direction == class_2350.field_11035 ? direction.method_10153() : direction;
            case field_11301 -> direction == class_2350.field_11039 || direction == class_2350.field_11034 ? direction.method_10153() : direction;
        };
    }
}
