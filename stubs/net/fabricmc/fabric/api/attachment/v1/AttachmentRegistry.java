// Stand-in for Fabric API's AttachmentRegistry: creates attachment types and keeps them by id.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike Fabric API, only create registers a type here: there is no builder() with
 * buildAndRegister, and no createDefaulted or createPersistent.
 */
public final class AttachmentRegistry {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new ConcurrentHashMap<>();

    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> consumer) {
        Builder<A> builder = new Builder<>();
        consumer.accept(builder);
        AttachmentType<A> type = builder.build(id);
        if (TYPES.putIfAbsent(id, type) != null) {
            throw new IllegalArgumentException("Attachment type " + id + " is already registered");
        }
        return type;
    }

    /** The type created with this id, or null. */
    public static @Nullable AttachmentType<?> get(class_2960 id) {
        return TYPES.get(id);
    }

    public static final class Builder<A> {
        private @Nullable Supplier<A> initializer;
        private @Nullable Codec<A> persistenceCodec;
        private @Nullable class_9139<? super class_9129, A> packetCodec;
        private @Nullable AttachmentSyncPredicate syncPredicate;
        private boolean copyOnDeath;

        private Builder() {
        }

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = Objects.requireNonNull(initializer);
            return this;
        }

        public Builder<A> syncWith(class_9139<? super class_9129, A> packetCodec, AttachmentSyncPredicate syncPredicate) {
            this.packetCodec = Objects.requireNonNull(packetCodec);
            this.syncPredicate = Objects.requireNonNull(syncPredicate);
            return this;
        }

        public Builder<A> persistent(Codec<A> codec) {
            this.persistenceCodec = Objects.requireNonNull(codec);
            return this;
        }

        public Builder<A> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        private AttachmentType<A> build(class_2960 id) {
            return new AttachmentType<>(id, initializer, persistenceCodec, packetCodec, syncPredicate, copyOnDeath);
        }
    }
}
