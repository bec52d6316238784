// Stand-in for Minecraft 1.21.1 class_259 (VoxelShapes / Shapes): makes and combines block shapes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new double[]{0, 0, 0, 1, 1, 1}));

    private class_259() {
    }

    /** empty. */
    public static class_265 method_1073() {
        return EMPTY;
    }

    /** fullCube. */
    public static class_265 method_1077() {
        return FULL_CUBE;
    }

    /** cuboid: one box; a box with no volume gives the empty shape. */
    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        if (maxX - minX < 1.0E-7 || maxY - minY < 1.0E-7 || maxZ - minZ < 1.0E-7) return EMPTY;
        return new class_265(List.of(new double[]{minX, minY, minZ, maxX, maxY, maxZ}));
    }

    /** union: the boxes of both shapes. */
    public static class_265 method_1084(class_265 first, class_265 second) {
        List<double[]> boxes = new ArrayList<>(first.boxes());
        boxes.addAll(second.boxes());
        return new class_265(boxes);
    }

    /** BoxConsumer: takes the corners of one box. */
    @FunctionalInterface
    public interface class_260 {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
