// Stand-in for Trinkets' TrinketsApi: the trinket behaviour registered per item, and the stacks each entity wears.
package dev.emi.trinkets.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class TrinketsApi {
    private static final Map<class_1792, Trinket> TRINKETS = new ConcurrentHashMap<>();
    private static final Map<class_1309, List<class_1799>> WORN = new WeakHashMap<>();

    private TrinketsApi() {
    }

    public static void registerTrinket(class_1792 item, Trinket trinket) {
        TRINKETS.put(item, trinket);
    }

    /** The trinket registered for the item, or null. */
    public static Trinket getTrinket(class_1792 item) {
        return TRINKETS.get(item);
    }

    /** Puts the stack in a trinket slot of the entity; the item's Trinket (if any) gets onEquip. */
    public static void equip(class_1309 entity, class_1799 stack) {
        synchronized (WORN) {
            WORN.computeIfAbsent(entity, e -> new ArrayList<>()).add(stack);
        }
        Trinket trinket = TRINKETS.get(stack.method_7909());
        if (trinket != null) trinket.onEquip(stack, new SlotReference(), entity);
    }

    /** The stacks the entity wears, as the game saves them with the entity. */
    public static List<class_1799> worn(class_1309 entity) {
        synchronized (WORN) {
            return List.copyOf(WORN.getOrDefault(entity, List.of()));
        }
    }

    /** Takes the stack out of the entity's trinket slots; the item's Trinket (if any) gets onUnequip. Returns false when it was not worn. */
    public static boolean unequip(class_1309 entity, class_1799 stack) {
        boolean removed;
        synchronized (WORN) {
            List<class_1799> worn = WORN.get(entity);
            removed = worn != null && worn.remove(stack);
        }
        if (!removed) return false;
        Trinket trinket = TRINKETS.get(stack.method_7909());
        if (trinket != null) trinket.onUnequip(stack, new SlotReference(), entity);
        return true;
    }
}
