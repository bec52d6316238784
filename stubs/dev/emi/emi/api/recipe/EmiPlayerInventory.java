// Stand-in for EMI's EmiPlayerInventory: a view of what a player carries (here it only remembers the player).
package dev.emi.emi.api.recipe;

import net.minecraft.class_1657;

public class EmiPlayerInventory {
    private final class_1657 player;

    private EmiPlayerInventory(class_1657 player) {
        this.player = player;
    }

    public static EmiPlayerInventory of(class_1657 player) {
        return new EmiPlayerInventory(player);
    }

    /** The player this inventory view was taken from. */
    public class_1657 getPlayer() {
        return player;
    }
}
