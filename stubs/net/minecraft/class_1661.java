// Stand-in for Minecraft 1.21.1 class_1661 (PlayerInventory / Inventory): a player's 36 main slots (hotbar first).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 implements class_1263 {
    /**
     * Lacks the game's armor and offhand slots, so size is 36, not 41.
     */
    private static final int MAIN_SIZE = 36;

    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(MAIN_SIZE, class_1799.field_8037));

    public class_1661(class_1657 player) {
    }

    @Override
    public int method_5439() {
        return main.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < main.size() ? main.get(slot) : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        main.set(slot, stack);
    }
}
