// Stand-in for Minecraft 1.21.1 class_9331 (ComponentType / DataComponentType): an item data component kind.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    /** builder. */
    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_49658.method_10221(this);
        return id != null ? id.toString() : "unregistered component type";
    }

    /** Builder. */
    public static class class_9332<T> {
        private Codec<T> codec;

        /** codec. */
        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /** build. */
        public class_9331<T> method_57880() {
            // Minecraft's build requires a network codec; this stub neither takes one nor checks.
            return new class_9331<>(codec);
        }
    }
}
