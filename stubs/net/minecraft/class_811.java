// Stand-in for Minecraft 1.21.1 class_811 (ModelTransformationMode): how an item model is placed.
package net.minecraft;

public enum class_811 {
    field_4316
}
