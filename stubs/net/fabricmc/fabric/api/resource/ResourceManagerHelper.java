// Stand-in for Fabric API's ResourceManagerHelper: the reload listeners added per resource type.
package net.fabricmc.fabric.api.resource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_7225;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new ConcurrentHashMap<>();

    private final Map<class_2960, Function<class_7225.class_7874, IdentifiableResourceReloadListener>> listeners =
            Collections.synchronizedMap(new LinkedHashMap<>());

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    /**
     * Only stores the factory; a repeated id throws here, whereas Fabric API logs a warning and
     * keeps the first.
     */
    public void registerReloadListener(class_2960 identifier, Function<class_7225.class_7874, IdentifiableResourceReloadListener> listenerFactory) {
        if (listeners.putIfAbsent(identifier, listenerFactory) != null) {
            throw new IllegalStateException("Tried to register resource reload listener " + identifier + " twice!");
        }
    }

    /** The listener factories added so far, by id, in order. */
    public Map<class_2960, Function<class_7225.class_7874, IdentifiableResourceReloadListener>> getReloadListeners() {
        synchronized (listeners) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(listeners));
        }
    }
}
