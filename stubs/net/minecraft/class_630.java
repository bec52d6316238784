// Stand-in for Minecraft 1.21.1 class_630 (ModelPart): a model part; this one has no pivot and no rotation.
package net.minecraft;

public final class class_630 {
    /** Applies the part's pivot and rotation to the stack; a part with neither leaves the stack as it is. */
    public void method_22703(class_4587 matrices) {
    }
}
