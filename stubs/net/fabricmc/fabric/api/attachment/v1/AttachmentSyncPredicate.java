// Stand-in for Fabric API's AttachmentSyncPredicate: which players an attachment value is synced to.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.BiPredicate;

import net.minecraft.class_3222;

@FunctionalInterface
public interface AttachmentSyncPredicate extends BiPredicate<AttachmentTarget, class_3222> {
    /** Synced to every player. */
    static AttachmentSyncPredicate all() {
        return (target, player) -> true;
    }

    /** Synced only to the player that carries it. */
    static AttachmentSyncPredicate targetOnly() {
        return (target, player) -> target == player;
    }
}
