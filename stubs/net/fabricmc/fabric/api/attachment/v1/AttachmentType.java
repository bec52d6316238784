// Stand-in for Fabric API's AttachmentType<A>: the id and settings of one kind of attached data.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike Fabric API's type, this stub exposes no initializer(), copyOnDeath() or isPersistent(),
 * so those settings are stored but cannot be read back.
 */
public final class AttachmentType<A> {
    private final class_2960 identifier;
    private final @Nullable Supplier<A> initializer;
    private final @Nullable Codec<A> persistenceCodec;
    private final @Nullable class_9139<? super class_9129, A> packetCodec;
    private final @Nullable AttachmentSyncPredicate syncPredicate;
    private final boolean copyOnDeath;

    AttachmentType(class_2960 identifier, @Nullable Supplier<A> initializer, @Nullable Codec<A> persistenceCodec,
            @Nullable class_9139<? super class_9129, A> packetCodec, @Nullable AttachmentSyncPredicate syncPredicate,
            boolean copyOnDeath) {
        this.identifier = identifier;
        this.initializer = initializer;
        this.persistenceCodec = persistenceCodec;
        this.packetCodec = packetCodec;
        this.syncPredicate = syncPredicate;
        this.copyOnDeath = copyOnDeath;
    }

    public class_2960 identifier() {
        return identifier;
    }

    public @Nullable Codec<A> persistenceCodec() {
        return persistenceCodec;
    }

    public @Nullable class_9139<? super class_9129, A> packetCodec() {
        return packetCodec;
    }

    public @Nullable AttachmentSyncPredicate syncPredicate() {
        return syncPredicate;
    }

    public boolean isSynced() {
        return packetCodec != null;
    }

    @Override
    public String toString() {
        return "AttachmentType[" + identifier + "]";
    }
}
