// Stand-in for Minecraft 1.21.1 class_1297 (Entity): a thing in a world with a position, a yaw and Fabric attachments (synced from the server).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.ServerWorld;

import org.jetbrains.annotations.Nullable;

public abstract class class_1297 implements class_1275, AttachmentTarget {
    private final class_1299<?> type;
    private class_1937 world;
    private class_243 pos = class_243.field_1353;
    private float yaw;
    /** uuid. */
    protected UUID field_6021 = UUID.randomUUID();
    @Nullable
    private class_1297.class_5529 removalReason;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** getType. */
    public class_1299<?> method_5864() {
        return type;
    }

    /** getWorld. */
    public class_1937 method_37908() {
        return world;
    }

    /** getPos. */
    public class_243 method_19538() {
        return pos;
    }

    /** setPosition. */
    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    /** setYaw. */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** getHorizontalFacing: the horizontal direction of the yaw. */
    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }

    /** getUuid. */
    public UUID method_5667() {
        return field_6021;
    }

    /** getName: the entity type's name. */
    @Override
    public class_2561 method_5477() {
        return type.method_5897();
    }

    /** getNameForScoreboard: the uuid as a string. */
    public String method_5820() {
        return field_6021.toString();
    }

    /** getStandingEyeHeight. */
    public float method_5751() {
        return type.eyeHeight();
    }

    /** getPickBlockStack: no item unless overridden. */
    @Nullable
    public class_1799 method_31480() {
        return null;
    }

    /** tick. */
    public void method_5773() {
    }

    /** remove. */
    public void method_5650(class_1297.class_5529 reason) {
        if (removalReason == null) removalReason = reason;
    }

    /** isRemoved. */
    public boolean method_31481() {
        return removalReason != null;
    }

    /** isAlive. */
    public boolean method_5805() {
        return !method_31481();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, @Nullable A value) {
        A previous = (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
        // On the server a synced type's change goes to the players its predicate names.
        if (type.isSynced() && world instanceof ServerWorld serverWorld) {
            serverWorld.method_8503().syncAttachment(this, type, value);
        }
        return previous;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @Override
    public boolean hasAttached(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @Override
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        A value = getAttached(type);
        return value != null ? value : defaultValue;
    }

    /** The persistent attachments by id, each encoded with its own codec, as the game writes them into the entity's saved data. */
    public JsonObject writeAttachments() {
        JsonObject saved = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null) saved.add(type.identifier().toString(), encode(type, value));
        });
        return saved;
    }

    @SuppressWarnings("unchecked")
    private static <A> JsonElement encode(AttachmentType<A> type, Object value) {
        return type.persistenceCodec().encodeStart(JsonOps.INSTANCE, (A) value).getOrThrow();
    }

    /** Reads saved attachments back (each decoded with its type's codec, and synced as any change); unknown ids are skipped. */
    public void readAttachments(JsonObject saved) {
        saved.entrySet().forEach(entry -> {
            AttachmentType<?> type = AttachmentRegistry.get(class_2960.method_60654(entry.getKey()));
            if (type != null) setDecoded(type, entry.getValue());
        });
    }

    private <A> void setDecoded(AttachmentType<A> type, JsonElement json) {
        setAttached(type, type.persistenceCodec().parse(JsonOps.INSTANCE, json).getOrThrow());
    }

    /** RemovalReason. */
    public enum class_5529 {
        /** KILLED. */
        field_26998,
        /** DISCARDED. */
        field_26999
    }
}
