// Stand-in for EMI's registry implementation: keeps the exclusion areas plugins add, per screen class.
package dev.emi.emi.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.emi.emi.api.EmiExclusionArea;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.widget.Bounds;

import net.minecraft.class_437;

public class EmiRegistryImpl implements EmiRegistry {
    private final Map<Class<?>, List<EmiExclusionArea<?>>> exclusionAreas = new LinkedHashMap<>();

    @Override
    public synchronized <T extends class_437> void addExclusionArea(Class<T> clazz, EmiExclusionArea<T> area) {
        exclusionAreas.computeIfAbsent(clazz, c -> new ArrayList<>()).add(area);
    }

    /** The areas added for exactly this screen class, in order. */
    public synchronized List<EmiExclusionArea<?>> getExclusionAreas(Class<?> screenClass) {
        return List.copyOf(exclusionAreas.getOrDefault(screenClass, List.of()));
    }

    /** Asks every area added for the screen's class (or a superclass of it) for its bounds. */
    @SuppressWarnings("unchecked")
    public List<Bounds> collectExclusionBounds(class_437 screen) {
        List<Bounds> bounds = new ArrayList<>();
        List<Map.Entry<Class<?>, List<EmiExclusionArea<?>>>> entries;
        synchronized (this) {
            entries = new ArrayList<>(exclusionAreas.entrySet());
        }
        for (Map.Entry<Class<?>, List<EmiExclusionArea<?>>> entry : entries) {
            if (entry.getKey().isInstance(screen)) {
                for (EmiExclusionArea<?> area : List.copyOf(entry.getValue())) {
                    ((EmiExclusionArea<class_437>) area).addExclusionArea(screen, bounds::add);
                }
            }
        }
        return bounds;
    }
}
