// Stand-in for Minecraft 1.21.1 class_2591 (BlockEntityType): how to make a kind of block entity, and for which blocks.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
    private final BiFunction<class_2338, class_2680, ? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

    /** supports: whether the state's block is one of this type's blocks. */
    public boolean method_20526(class_2680 state) {
        return blocks.contains(state.method_26204());
    }
}
