// Stand-in for Minecraft 1.21.1 class_2470 (BlockRotation / Rotation): a turn about the vertical axis.
package net.minecraft;

public enum class_2470 {
    /** NONE. */
    field_11467(0),
    /** CLOCKWISE_90. */
    field_11463(1),
    /** CLOCKWISE_180. */
    field_11464(2),
    /** COUNTERCLOCKWISE_90. */
    field_11465(3);

    private final int quarterTurns;

    class_2470(int quarterTurns) {
        this.quarterTurns = quarterTurns;
    }

    /** rotate: turns a horizontal direction clockwise by this rotation. */
    public class_2350 method_10503(class_2350 direction) {
        class_2350 result = direction;
        for (int i = 0; i < quarterTurns; i++) result = result.rotateClockwise();
        return result;
    }
}
