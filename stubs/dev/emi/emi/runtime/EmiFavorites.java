// Stand-in for EMI's EmiFavorites: the favourite lists, including the synthetic ones EMI derives from its recipe tree.
package dev.emi.emi.runtime;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.recipe.EmiPlayerInventory;

import net.minecraft.class_1799;

public class EmiFavorites {
    /** The materials of the recipe tree (bill of materials) the player set up in EMI; empty when none is set. */
    public static final List<class_1799> bomMaterials = new ArrayList<>();

    /** One entry per material of the recipe tree the inventory does not yet cover, with the amount still missing. */
    public static List<EmiFavorite.Synthetic> syntheticFavorites = new ArrayList<>();

    /** Rebuilds the synthetic favourites against what the inventory holds. */
    public static void updateSynthetic(EmiPlayerInventory inventory) {
        List<EmiFavorite.Synthetic> synthetic = new ArrayList<>();
        for (class_1799 material : bomMaterials) {
            int missing = material.method_7947() - inventory.count(material);
            if (missing <= 0) continue;
            class_1799 stack = material.method_7972();
            stack.method_7939(missing);
            synthetic.add(new EmiFavorite.Synthetic(stack));
        }
        syntheticFavorites = synthetic;
    }
}
