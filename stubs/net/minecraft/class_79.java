// Stand-in for Minecraft 1.21.1 class_79 (LootPoolEntry / LootPoolEntryContainer): one entry of a loot pool.
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_79 {
    protected class_79() {
    }

    /** What this entry gives. */
    public abstract void generate(Consumer<class_1799> out);

    /** Builder. */
    public abstract static class class_80<T extends class_80<T>> {
        /** build. */
        public abstract class_79 method_419();
    }
}
