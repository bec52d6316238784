// Stand-in for Minecraft 1.21.1 class_1922 (BlockView / BlockGetter): something blocks can be read from.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1922 {
    /** getBlockEntity. */
    @Nullable
    class_2586 method_8321(class_2338 pos);

    /** getBlockState. */
    class_2680 method_8320(class_2338 pos);
}
