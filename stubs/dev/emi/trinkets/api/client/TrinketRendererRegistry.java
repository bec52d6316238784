// Stand-in for Trinkets' TrinketRendererRegistry: the trinket renderer registered per item.
package dev.emi.trinkets.api.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;

/**
 * Unlike Trinkets, no getRenderer lookup reads the stored renderers.
 */
public final class TrinketRendererRegistry {
    private static final Map<class_1792, TrinketRenderer> RENDERERS = new ConcurrentHashMap<>();

    private TrinketRendererRegistry() {
    }

    public static void registerRenderer(class_1792 item, TrinketRenderer renderer) {
        RENDERERS.put(item, renderer);
    }
}
