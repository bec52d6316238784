// Stand-in for DataFixerUpper com.mojang.serialization.DynamicOps: builds and reads one serialized format.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/**
 * Reduced to the few operations the codecs here need. Maps are keyed by plain strings.
 */
public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number number);

    default T createInt(int value) {
        return createNumeric(value);
    }

    T createBoolean(boolean value);

    T createString(String value);

    T createList(List<T> elements);

    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<List<T>> getList(T input);

    /** The entries in their stored order. */
    DataResult<Map<String, T>> getMap(T input);
}
