/*
 * Declares two attachments as static fields, so the Fabric attachment API registers them when the
 * class first loads; the empty init() exists only to trigger that load.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.state.WindowManagerState;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_9135;

public class AGAttachments {
    /**
     * Boolean flag that starts as false. It is synced to every client and saved through
     * Codec.BOOL.
     */
    public static final AttachmentType<Boolean> HAS_STELE = AttachmentRegistry.create(
            AstraGlossa.path("has_stele"),
            builder -> builder
                    .initializer(() -> Boolean.FALSE)
                    .syncWith(class_9135.field_48547, AttachmentSyncPredicate.all())
                    .persistent(Codec.BOOL)
    );
    /**
     * Starts as a new WindowManagerState and is copied over when its holder dies. It is saved
     * through CODEC and synced only to its own target, not to other players.
     */
    public static final AttachmentType<WindowManagerState> WINDOW_MANAGER = AttachmentRegistry.create(
            AstraGlossa.path("window_manager"),
            builder -> builder
                    .initializer(WindowManagerState::new)
                    .copyOnDeath()
                    .syncWith(WindowManagerState.STREAM_CODEC, AttachmentSyncPredicate.targetOnly())
                    .persistent(WindowManagerState.CODEC)
    );

    public static void init() {
    }
}
