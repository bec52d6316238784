// Stand-in for Minecraft 1.21.1 class_2378 (Registry): entries looked up by id and ids by entry.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public interface class_2378<T> extends Iterable<T> {

    /** register by id. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (!(registry instanceof class_2370<V> simple)) throw new UnsupportedOperationException("stand-in: registering into " + registry);
        simple.add(id, entry);
        return entry;
    }

    /** register by string id ("ns:path", or "path" in the minecraft namespace). */
    @SuppressWarnings("unchecked")
    static <T> T method_10226(class_2378<? super T> registry, String id, T entry) {
        return method_10230((class_2378<Object>) registry, class_2960.method_60654(id), entry);
    }

    /** register by key. */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return method_10230(registry, key.method_29177(), entry);
    }

    /** getId; null when the entry is not registered. */
    class_2960 method_10221(T entry);

    /** get; null when nothing is registered under the id. */
    T method_10223(class_2960 id);

    /** getCodec: an entry is written as its id string; an unknown id or entry is an error. */
    default Codec<T> method_39673() {
        return Codec.STRING.flatXmap(
                string -> {
                    class_2960 id;
                    try {
                        id = class_2960.method_60654(string);
                    } catch (IllegalArgumentException e) {
                        return DataResult.error(() -> "Bad id: " + string + " " + e.getMessage());
                    }
                    T entry = method_10223(id);
                    return entry != null ? DataResult.success(entry) : DataResult.error(() -> "Unknown registry key in " + this + ": " + id);
                },
                entry -> {
                    class_2960 id = method_10221(entry);
                    return id != null ? DataResult.success(id.toString()) : DataResult.error(() -> "Unknown registry element in " + this + ": " + entry);
                });
    }
}
