// Stand-in for Minecraft 1.21.1 class_1935 (ItemConvertible / ItemLike): anything that stands for an item.
package net.minecraft;

public interface class_1935 {
    /** asItem. */
    class_1792 method_8389();
}
