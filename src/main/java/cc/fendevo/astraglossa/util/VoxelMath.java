package cc.fendevo.astraglossa.util;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;

/**
 * Turns block shapes about the block's vertical centre axis.
 */
public class VoxelMath {

    /**
     * The given shape faces north; the map holds it turned to face north, east, south and west.
     */
    public static Map<class_2350, class_265> rotationsOf(class_265 shape) {
        Map<class_2350, class_265> rotations = new EnumMap<>(class_2350.class);
        class_265 current = shape;
        for (class_2350 direction : new class_2350[]{class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039}) {
            rotations.put(direction, current);
            current = rotateClockwise(current);
        }
        return rotations;
    }

    /**
     * A quarter turn clockwise seen from above: the north edge (z = 0) becomes the east edge (x = 1).
     */
    private static class_265 rotateClockwise(class_265 shape) {
        class_265[] result = {class_259.method_1073()};
        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> result[0] = class_259.method_1084(result[0],
                class_259.method_1081(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
        return result[0];
    }
}
