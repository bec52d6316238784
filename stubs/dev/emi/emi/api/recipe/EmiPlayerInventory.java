// Stand-in for EMI's EmiPlayerInventory: what a player carries, as a copy of the stacks in its inventory.
package dev.emi.emi.api.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

public class EmiPlayerInventory {
    private final List<class_1799> stacks;

    private EmiPlayerInventory(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    /** The player's inventory stacks at this moment; nothing for no player. */
    public static EmiPlayerInventory of(class_1657 player) {
        List<class_1799> stacks = new ArrayList<>();
        if (player != null) {
            class_1661 inventory = player.method_31548();
            for (int i = 0; i < inventory.method_5439(); i++) {
                if (!inventory.method_5438(i).method_7960()) stacks.add(inventory.method_5438(i).method_7972());
            }
        }
        return new EmiPlayerInventory(stacks);
    }

    /** How many of the stack's item (with the same components) the player carries. */
    public int count(class_1799 wanted) {
        int count = 0;
        for (class_1799 stack : stacks) {
            class_1799 same = wanted.method_7972();
            same.method_7939(stack.method_7947());
            if (class_1799.method_7973(same, stack)) count += stack.method_7947();
        }
        return count;
    }
}
