// Stand-in for Trinkets' TrinketsApi: the trinket behaviour registered per item.
package dev.emi.trinkets.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;

public final class TrinketsApi {
    private static final Map<class_1792, Trinket> TRINKETS = new ConcurrentHashMap<>();

    private TrinketsApi() {
    }

    public static void registerTrinket(class_1792 item, Trinket trinket) {
        TRINKETS.put(item, trinket);
    }

    /** The trinket registered for the item, or null. */
    public static Trinket getTrinket(class_1792 item) {
        return TRINKETS.get(item);
    }
}
