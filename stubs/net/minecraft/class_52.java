// Stand-in for Minecraft 1.21.1 class_52 (LootTable): the pools of a loot table, which can be rolled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = List.copyOf(pools);
    }

    /** generateLoot: what one roll of the table gives (each pool rolled once). */
    public List<class_1799> roll(class_5819 random) {
        List<class_1799> loot = new ArrayList<>();
        Consumer<class_1799> out = loot::add;
        for (class_55 pool : pools) pool.roll(random, out);
        return loot;
    }

    @Override
    public String toString() {
        return "LootTable" + pools;
    }

    /** Builder: keeps the pools it is given. */
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53() {
        }

        /** pool. */
        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.method_355());
            return this;
        }

        /** build. */
        public class_52 method_338() {
            return new class_52(pools);
        }
    }
}
