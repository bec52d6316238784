// Stand-in for Minecraft 1.21.1 class_5341 (LootCondition / LootItemCondition): a condition on a loot roll; kept, not tested, here.
package net.minecraft;

public interface class_5341 {
    /** Builder. */
    @FunctionalInterface
    interface class_210 {
        /** build. */
        class_5341 method_840();
    }
}
