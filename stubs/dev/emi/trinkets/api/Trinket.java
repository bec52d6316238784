// Stand-in for Trinkets' Trinket: behaviour of an item worn in a trinket slot.
package dev.emi.trinkets.api;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

public interface Trinket {
    default void onEquip(class_1799 stack, SlotReference slot, class_1309 entity) {
    }

    default void onUnequip(class_1799 stack, SlotReference slot, class_1309 entity) {
    }
}
