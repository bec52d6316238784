// Stand-in for Minecraft 1.21.1 class_85 (LeafEntry / LootPoolSingletonContainer): a loot entry that gives something itself.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_85 extends class_79 {
    protected class_85() {
    }

    /** Builder. */
    public abstract static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
    }

    /** BasicBuilder: builds the entry its factory makes. */
    public static class class_87 extends class_86<class_87> {
        private final Supplier<? extends class_85> factory;

        class_87(Supplier<? extends class_85> factory) {
            this.factory = factory;
        }

        @Override
        public class_85 method_419() {
            return factory.get();
        }
    }
}
