// Stand-in for Minecraft 1.21.1 class_2586 (BlockEntity): extra data and behaviour at one block position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private class_2680 cachedState;
    @Nullable
    private class_1937 world;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        // Keeps pos as given, where Minecraft stores an immutable copy, and a null type skips the
        // block check that Minecraft always makes.
        this.pos = pos;
        if (type != null && !type.method_20526(state)) {
            throw new IllegalStateException("Block entity " + this.getClass().getName() + " does not fit " + state + " at " + pos);
        }
        this.cachedState = state;
    }

    /** getCachedState. */
    public class_2680 method_11010() {
        return cachedState;
    }

    /** setWorld. */
    public void method_31662(class_1937 world) {
        this.world = world;
    }
}
