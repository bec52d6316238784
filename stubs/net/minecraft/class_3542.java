// Stand-in for Minecraft 1.21.1 class_3542 (StringIdentifiable): a value with a stable string id.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.function.Function;

public interface class_3542 {
    /** asString. */
    String method_15434();

    /** EnumCodec: writes method_15434(), reads through the given function; a null answer is an error. */
    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final Codec<E> codec;

        public class_7292(E[] values, Function<String, E> idToIdentifiable) {
            this.codec = Codec.STRING.flatXmap(
                    id -> {
                        E value = idToIdentifiable.apply(id);
                        return value != null ? DataResult.success(value) : DataResult.error(() -> "Unknown element name: " + id);
                    },
                    value -> DataResult.success(value.method_15434()));
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E input) {
            return codec.encodeStart(ops, input);
        }

        @Override
        public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
            return codec.parse(ops, input);
        }
    }
}
