// Stand-in for Minecraft 1.21.1 class_2370 (SimpleRegistry / MappedRegistry): a registry kept in insertion order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Used by class_2378's register methods; an id or entry may be added only once. */
    void add(class_2960 id, T entry) {
        if (byId.containsKey(id)) throw new IllegalStateException(id + " is already registered in " + this);
        if (idOf.containsKey(entry)) throw new IllegalStateException("Adding duplicate value '" + entry + "' to registry " + this);
        byId.put(id, entry);
        idOf.put(entry, id);
    }

    @Override
    public class_2960 method_10221(T entry) {
        return idOf.get(entry);
    }

    @Override
    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
