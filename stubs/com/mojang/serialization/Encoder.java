// Stand-in for DataFixerUpper com.mojang.serialization.Encoder: writes a value to a serialized form.
package com.mojang.serialization;

public interface Encoder<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
}
