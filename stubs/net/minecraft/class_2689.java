// Stand-in for Minecraft 1.21.1 class_2689 (StateManager / StateDefinition): every state of an owner, one per combination of property values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class class_2689<O, S extends class_2688<O, S>> {
    private final List<S> states;

    private class_2689(O owner, class_2689.class_2691<O, S> factory, Map<String, class_2769<?>> propertiesByName) {
        List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (class_2769<?> property : propertiesByName.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> partial : combinations) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> extended = new LinkedHashMap<>(partial);
                    extended.put(property, value);
                    next.add(extended);
                }
            }
            combinations = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> byEntries = new HashMap<>();
        List<S> built = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> entries : combinations) {
            S state = factory.create(owner, entries);
            byEntries.put(state.method_11656(), state);
            built.add(state);
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> siblings = Collections.unmodifiableMap(byEntries);
        for (S state : built) state.setSiblings(siblings);
        this.states = List.copyOf(built);
    }

    /** getDefaultState: the state with the first value of every property. */
    public S method_11664() {
        return states.get(0);
    }

    /** Builder: collects the properties of an owner. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> namedProperties = new TreeMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /** add. */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                // Names are not checked here, whereas Minecraft rejects any property name, or
                // value name, that is not made only of lowercase letters, digits and underscores.
                if (namedProperties.containsKey(property.method_11899())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.method_11899());
                }
                if (property.method_11898().size() <= 1) {
                    throw new IllegalArgumentException(owner + " attempted use property " + property.method_11899() + " with <= 1 possible values");
                }
                namedProperties.put(property.method_11899(), property);
            }
            return this;
        }

        /** build. */
        public class_2689<O, S> method_11668(class_2689.class_2691<O, S> factory) {
            return new class_2689<>(owner, factory, namedProperties);
        }
    }

    /** Factory: makes one state from its owner and property values. */
    @FunctionalInterface
    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }
}
