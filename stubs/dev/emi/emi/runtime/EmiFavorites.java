// Stand-in for EMI's EmiFavorites: the favourite lists, including the synthetic ones EMI derives.
package dev.emi.emi.runtime;

import java.util.List;

import dev.emi.emi.api.recipe.EmiPlayerInventory;

public class EmiFavorites {
    /** Null until something fills it; the stand-in has no recipe tree to derive entries from. */
    public static List<EmiFavorite.Synthetic> syntheticFavorites = null;

    private static volatile EmiPlayerInventory lastSyntheticInventory;

    /** Remembers the inventory; deriving synthetic favourites needs EMI's recipe tree, so the list is left as is. */
    public static void updateSynthetic(EmiPlayerInventory inventory) {
        lastSyntheticInventory = inventory;
    }

    /** The inventory last passed to updateSynthetic, or null. */
    public static EmiPlayerInventory getLastSyntheticInventory() {
        return lastSyntheticInventory;
    }
}
