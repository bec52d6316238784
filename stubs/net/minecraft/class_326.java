// Stand-in for Minecraft 1.21.1 class_326 (ItemColorProvider): the tint colour of an item stack's layer.
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int method_4802(class_1799 stack, int tintIndex);
}
