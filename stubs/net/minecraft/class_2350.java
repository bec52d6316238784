// Stand-in for Minecraft 1.21.1 class_2350 (Direction): the four horizontal directions used by the mod.
package net.minecraft;

public enum class_2350 implements class_3542 {
    /** NORTH (towards -z). */
    field_11043("north"),
    /** SOUTH (towards +z). */
    field_11035("south"),
    /** WEST (towards -x). */
    field_11039("west"),
    /** EAST (towards +x). */
    field_11034("east");

    private final String name;

    class_2350(String name) {
        this.name = name;
    }

    /** getOpposite. */
    public class_2350 method_10153() {
        return switch (this) {
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    /** A quarter turn clockwise seen from above: north, east, south, west. */
    class_2350 rotateClockwise() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
        };
    }

    /** The direction an entity with this yaw faces: 0 is south, 90 west, 180 north, 270 east. */
    static class_2350 fromYaw(double yaw) {
        int quarter = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        return switch (quarter) {
            case 0 -> field_11035;
            case 1 -> field_11039;
            case 2 -> field_11043;
            default -> field_11034;
        };
    }

    /** asString: the lower-case name. */
    @Override
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
