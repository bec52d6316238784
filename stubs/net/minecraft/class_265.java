// Stand-in for Minecraft 1.21.1 class_265 (VoxelShape): a block shape, kept as a plain list of boxes in block units.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class class_265 {
    private final List<double[]> boxes;

    class_265(List<double[]> boxes) {
        List<double[]> copy = new ArrayList<>();
        for (double[] box : boxes) copy.add(box.clone());
        this.boxes = Collections.unmodifiableList(copy);
    }

    /** The boxes of this shape, each {minX, minY, minZ, maxX, maxY, maxZ}; copies, in the order they were added. */
    public List<double[]> boxes() {
        List<double[]> copy = new ArrayList<>();
        for (double[] box : boxes) copy.add(box.clone());
        return copy;
    }

    /** forEachBox. */
    public void method_1089(class_259.class_260 consumer) {
        for (double[] box : boxes) consumer.consume(box[0], box[1], box[2], box[3], box[4], box[5]);
    }

    @Override
    public String toString() {
        return boxes.stream()
                .map(b -> "[" + b[0] + ", " + b[1] + ", " + b[2] + " -> " + b[3] + ", " + b[4] + ", " + b[5] + "]")
                .collect(Collectors.joining(", ", "VoxelShape{", "}"));
    }
}
