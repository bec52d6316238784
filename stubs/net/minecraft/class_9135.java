// Stand-in for Minecraft 1.21.1 class_9135 (PacketCodecs / ByteBufCodecs): common buffer codecs.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;

import java.util.Collection;
import java.util.Map;
import java.util.function.IntFunction;

public interface class_9135 {

    /** UTF-8 string, at most 32767 chars, with a VarInt byte-length prefix. */
    class_9139<ByteBuf, String> field_48554 = new class_9139<>() {
        @Override public String decode(ByteBuf buf) {
            return class_2540.readString(buf, 32767);
        }
        @Override public void encode(ByteBuf buf, String value) {
            class_2540.writeString(buf, value, 32767);
        }
    };

    class_9139<ByteBuf, Boolean> field_48547 = new class_9139<>() {
        @Override public Boolean decode(ByteBuf buf) {
            return buf.readBoolean();
        }
        @Override public void encode(ByteBuf buf, Boolean value) {
            buf.writeBoolean(value);
        }
    };

    /** A plain 4-byte big-endian int. */
    class_9139<ByteBuf, Integer> field_49675 = new class_9139<>() {
        @Override public Integer decode(ByteBuf buf) {
            return buf.readInt();
        }
        @Override public void encode(ByteBuf buf, Integer value) {
            buf.writeInt(value);
        }
    };

    /**
     * Sends the value as the JSON text the codec encodes it to. Encoding or decoding errors throw
     * IllegalStateException.
     */
    static <T> class_9139<ByteBuf, T> method_56368(Codec<T> codec) {
        return new class_9139<>() {
            @Override public T decode(ByteBuf buf) {
                // Minecraft's codec-based stream codecs carry the value as an NBT tag; this stub
                // carries it as JSON text, read with a length cap of Integer.MAX_VALUE instead.
                JsonElement json = JsonParser.parseString(class_2540.readString(buf, Integer.MAX_VALUE));
                return codec.parse(JsonOps.INSTANCE, json).getOrThrow();
            }
            @Override public void encode(ByteBuf buf, T value) {
                JsonElement json = codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow();
                class_2540.writeString(buf, json.toString(), Integer.MAX_VALUE);
            }
        };
    }

    /**
     * registryValue: an entry of the registry registered in class_7923.field_41167 under the key,
     * sent as its id string.
     */
    @SuppressWarnings("unchecked")
    static <T> class_9139<class_9129, T> method_56365(class_5321<? extends class_2378<T>> registryKey) {
        // Minecraft writes a registry entry as its numeric network id in a VarInt, looked up in
        // the registries the buffer carries; this stub writes the identifier string and looks it
        // up in the static root registry instead.
        return new class_9139<>() {
            private class_2378<T> registry() {
                class_2378<?> registry = class_7923.field_41167.method_10223(registryKey.method_29177());
                if (registry == null) throw new IllegalStateException("Unknown registry " + registryKey);
                return (class_2378<T>) registry;
            }
            @Override public T decode(class_9129 buf) {
                class_2960 id = class_2960.method_60654(class_2540.readString(buf, 32767));
                T value = registry().method_10223(id);
                if (value == null) throw new IllegalStateException("Unknown id " + id + " in " + registryKey);
                return value;
            }
            @Override public void encode(class_9129 buf, T value) {
                class_2960 id = registry().method_10221(value);
                if (id == null) throw new IllegalStateException("Unregistered value " + value + " in " + registryKey);
                class_2540.writeString(buf, id.toString(), 32767);
            }
        };
    }

    /** A VarInt count, then each element. */
    static <B extends ByteBuf, V, C extends Collection<V>> class_9139<B, C> method_56376(IntFunction<C> factory,
                                                                                         class_9139<? super B, V> elementCodec) {
        return new class_9139<>() {
            @Override public C decode(B buf) {
                int count = class_2540.readVarInt(buf);
                C collection = factory.apply(count);
                for (int i = 0; i < count; i++) collection.add(elementCodec.decode(buf));
                return collection;
            }
            @Override public void encode(B buf, C value) {
                class_2540.writeVarInt(buf, value.size());
                for (V element : value) elementCodec.encode(buf, element);
            }
        };
    }

    /** A VarInt count, then each key followed by its value. */
    static <B extends ByteBuf, K, V, M extends Map<K, V>> class_9139<B, M> method_56377(IntFunction<? extends M> factory,
                                                                                        class_9139<? super B, K> keyCodec,
                                                                                        class_9139<? super B, V> valueCodec) {
        return new class_9139<>() {
            @Override public M decode(B buf) {
                int count = class_2540.readVarInt(buf);
                M map = factory.apply(count);
                for (int i = 0; i < count; i++) {
                    K key = keyCodec.decode(buf);
                    map.put(key, valueCodec.decode(buf));
                }
                return map;
            }
            @Override public void encode(B buf, M value) {
                class_2540.writeVarInt(buf, value.size());
                for (Map.Entry<K, V> entry : value.entrySet()) {
                    keyCodec.encode(buf, entry.getKey());
                    valueCodec.encode(buf, entry.getValue());
                }
            }
        };
    }
}
