// Stand-in for Fabric API's AttachmentTarget: an object (entity) that can carry attachment values by type.
package net.fabricmc.fabric.api.attachment.v1;

import org.jetbrains.annotations.Nullable;

public interface AttachmentTarget {
    /** Sets (or with null removes) the value; returns the previous one. */
    <A> A setAttached(AttachmentType<A> type, @Nullable A value);

    <A> A getAttached(AttachmentType<A> type);

    boolean hasAttached(AttachmentType<?> type);

    <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue);
}
