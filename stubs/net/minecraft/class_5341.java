// Stand-in for Minecraft 1.21.1 class_5341 (LootCondition / LootItemCondition): a condition on a loot roll; here it is tested with the roll's random source alone.
package net.minecraft;

public interface class_5341 {
    /** test: whether the roll may go on. */
    boolean test(class_5819 random);

    /** Builder. */
    @FunctionalInterface
    interface class_210 {
        /** build. */
        class_5341 method_840();
    }
}
