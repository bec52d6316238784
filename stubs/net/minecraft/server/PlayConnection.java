// Stand-in for Minecraft 1.21.1 class_2535 (ClientConnection / Connection), in one process: joins a server player to the local client, or records what a server-only player receives.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1297;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2653;
import net.minecraft.class_2658;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

/**
 * Every custom payload is written with the codec registered for its direction (its id first) into a class_9129
 * and read back on the other side, which must use up every byte. Menu opening data and synced attachment values
 * go through their own codecs the same way. Delivery is immediate, on the calling thread.
 */
public final class PlayConnection {
    private final MinecraftServer server;
    private final class_3222 player;
    @Nullable
    private final class_310 client;
    @Nullable
    private class_746 clientPlayer;
    private boolean connected = true;
    private final List<class_2596<?>> received = new ArrayList<>();

    PlayConnection(MinecraftServer server, class_3222 player, @Nullable class_310 client) {
        this.server = server;
        this.player = player;
        this.client = client;
    }

    /** The local client's side: a client world, a class_634 and a class_746 made the client's world and player. */
    void connectClient() {
        if (client == null) return;
        class_638 world = new class_638();
        class_634 handler = new class_634(this);
        clientPlayer = new class_746(world, handler, player.method_7334());
        client.field_1687 = world;
        client.field_1724 = clientPlayer;
        client.method_1507(null);
    }

    public class_3222 player() {
        return player;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Every packet a server-only player received, in order (custom payloads already decoded). */
    public List<class_2596<?>> receivedPackets() {
        return Collections.unmodifiableList(received);
    }

    /** The custom payloads a server-only player received, in order, as decoded on its side. */
    public List<class_8710> received() {
        return received.stream().filter(p -> p instanceof class_2658).map(p -> ((class_2658) p).comp_1646()).toList();
    }

    /** The payloads of one type a server-only player received. */
    public <T extends class_8710> List<T> received(class_8710.class_9154<T> type) {
        return received().stream().filter(p -> p.method_56479().equals(type)).map(p -> {
            @SuppressWarnings("unchecked") T t = (T) p;
            return t;
        }).toList();
    }

    /** The chat lines a server-only player received. */
    public List<class_2561> receivedChat() {
        return received.stream().filter(p -> p instanceof ChatPacket).map(p -> ((ChatPacket) p).message()).toList();
    }

    // ---- server to client ----

    /** Called by class_3244.method_14364. */
    public void sendToClient(class_2596<?> packet) {
        if (!connected) return;
        class_2596<?> arrived = packet instanceof class_2658 custom ? new class_2658(transfer(custom.comp_1646(), PayloadTypeRegistry.playS2C())) : packet;
        if (client == null) {
            received.add(arrived);
            return;
        }
        switch (arrived) {
            case class_2658 custom -> receiveOnClient(custom.comp_1646());
            case class_2653 slot -> clientPlayer.field_3944.method_11109(slot);
            case OpenMenuPacket open -> openOnClient(open);
            case AttachmentSyncPacket sync -> syncOnClient(sync);
            case BlockUpdatePacket update -> clientPlayer.method_37908().method_8501(update.pos(), update.state());
            case ChatPacket chat -> ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(chat.message(), null, chat.sender(),
                    new class_2556.class_7602(), Instant.now());
            default -> throw new UnsupportedOperationException("stand-in: client can't handle " + arrived);
        }
    }

    private <T extends class_8710> void receiveOnClient(T payload) {
        @SuppressWarnings("unchecked")
        ClientPlayNetworking.PlayPayloadHandler<T> handler = ClientPlayNetworking.getGlobalReceiver((class_8710.class_9154<T>) payload.method_56479());
        if (handler == null) return; // an unknown payload is dropped, as the game does
        class_310 c = client;
        class_746 p = clientPlayer;
        handler.receive(payload, new ClientPlayNetworking.Context() {
            @Override public class_310 client() { return c; }
            @Override public class_746 player() { return p; }
        });
    }

    /** OpenScreenS2CPacket: the type's factory (with the decoded opening data) makes the menu, class_3929 its screen. */
    private void openOnClient(OpenMenuPacket open) {
        class_3917<?> type = class_7923.field_41187.method_10223(open.type());
        if (type == null) throw new IllegalStateException("Unknown menu type " + open.type());
        class_1703 menu;
        if (type instanceof ExtendedScreenHandlerType<?, ?> extended) {
            class_9129 buf = new class_9129(Unpooled.wrappedBuffer(open.data()));
            menu = createExtended(extended, open.syncId(), buf);
            requireRead(buf, open.type());
        } else {
            menu = type.method_17390(open.syncId(), clientPlayer.method_31548());
        }
        class_437 screen = class_3929.createScreen(type, menu, clientPlayer.method_31548(), open.title());
        if (screen == null) return; // the game warns that no screen is registered and opens nothing
        clientPlayer.field_7512 = menu;
        client.method_1507(screen);
    }

    private <M extends class_1703, D> M createExtended(ExtendedScreenHandlerType<M, D> type, int syncId, class_9129 buf) {
        return type.create(syncId, clientPlayer.method_31548(), type.getPacketCodec().decode(buf));
    }

    private void syncOnClient(AttachmentSyncPacket sync) {
        AttachmentType<?> type = AttachmentRegistry.get(sync.type());
        if (type == null || clientPlayer == null || !clientPlayer.method_5667().equals(sync.target())) return;
        class_9129 buf = new class_9129(Unpooled.wrappedBuffer(sync.data()));
        setDecoded(clientPlayer, type, buf);
        requireRead(buf, sync.type());
    }

    private static <A> void setDecoded(class_1297 target, AttachmentType<A> type, class_9129 buf) {
        A value = buf.readBoolean() ? type.packetCodec().decode(buf) : null;
        target.setAttached(type, value);
    }

    // ---- client to server ----

    /** Called by ClientPlayNetworking.send. */
    public void sendToServer(class_8710 payload) {
        if (!connected) throw new IllegalStateException("stand-in: not connected");
        receiveOnServer(transfer(payload, PayloadTypeRegistry.playC2S()));
    }

    private <T extends class_8710> void receiveOnServer(T payload) {
        @SuppressWarnings("unchecked")
        ServerPlayNetworking.PlayPayloadHandler<T> handler = ServerPlayNetworking.getGlobalReceiver((class_8710.class_9154<T>) payload.method_56479());
        if (handler == null) return;
        class_3222 p = player;
        MinecraftServer s = server;
        handler.receive(payload, new ServerPlayNetworking.Context() {
            @Override public class_3222 player() { return p; }
            @Override public MinecraftServer server() { return s; }
        });
    }

    /** Called by class_634.method_45729: the server sends the line back to everyone as translatable chat. */
    public void sendChat(String message) {
        if (!connected) throw new IllegalStateException("stand-in: not connected");
        server.broadcastChat(player, message);
    }

    /** The client leaves: ClientPlayConnectionEvents.DISCONNECT fires, the client loses its world and player, the server drops the player. */
    public void disconnect() {
        if (!connected) return;
        connected = false;
        if (client != null) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(clientPlayer.field_3944, client);
            if (client.field_1724 == clientPlayer) {
                client.field_1724 = null;
                client.field_1687 = null;
                client.method_1507(null);
            }
        }
        server.leave(player);
    }

    // ---- encoding ----

    /** Writes the payload (id, then body) with the direction's codec and reads it back with the codec found for the id. */
    private static <T extends class_8710> class_8710 transfer(T payload, PayloadTypeRegistry<class_9129> registry) {
        @SuppressWarnings("unchecked")
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<? super class_9129, T> codec = registry.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id.id() + " is not registered for this direction");
        class_9129 buf = new class_9129(Unpooled.buffer());
        class_9135.field_48554.encode(buf, id.id().toString());
        codec.encode(buf, payload);

        class_2960 readId = class_2960.method_60654(class_9135.field_48554.decode(buf));
        class_9139<? super class_9129, ? extends class_8710> readCodec = registry.get(new class_8710.class_9154<>(readId));
        class_8710 decoded = readCodec.decode(buf);
        requireRead(buf, readId);
        return decoded;
    }

    private static void requireRead(class_9129 buf, Object what) {
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Packet " + what + " was larger than expected, found " + buf.readableBytes() + " bytes extra");
        }
    }

    /** OpenScreenS2CPacket: the opening data of an extended menu type, written with its codec. */
    public static <D> OpenMenuPacket openMenuPacket(int syncId, class_3917<?> type, class_2561 title, @Nullable D data) {
        class_2960 typeId = class_7923.field_41187.method_10221(type);
        if (typeId == null) throw new IllegalArgumentException("Unregistered menu type " + type);
        byte[] bytes = new byte[0];
        if (type instanceof ExtendedScreenHandlerType<?, ?> extended) {
            @SuppressWarnings("unchecked")
            class_9139<? super class_9129, D> codec = (class_9139<? super class_9129, D>) extended.getPacketCodec();
            class_9129 buf = new class_9129(Unpooled.buffer());
            codec.encode(buf, data);
            bytes = new byte[buf.readableBytes()];
            buf.readBytes(bytes);
        }
        return new OpenMenuPacket(syncId, typeId, title, bytes);
    }

    /** Fabric's attachment sync: the value (or its removal) written with the type's sync codec. */
    public static <A> AttachmentSyncPacket attachmentSyncPacket(UUID target, AttachmentType<A> type, @Nullable A value) {
        class_9129 buf = new class_9129(Unpooled.buffer());
        buf.writeBoolean(value != null);
        if (value != null) type.packetCodec().encode(buf, value);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return new AttachmentSyncPacket(target, type.identifier(), bytes);
    }

    /** OpenScreenS2CPacket (class_3944). */
    public record OpenMenuPacket(int syncId, class_2960 type, class_2561 title, byte[] data) implements class_2596<Object> {
    }

    /** Fabric's attachment sync payload. */
    public record AttachmentSyncPacket(UUID target, class_2960 type, byte[] data) implements class_2596<Object> {
    }

    /** BlockUpdateS2CPacket (class_2626): the new state of one block. */
    public record BlockUpdatePacket(class_2338 pos, class_2680 state) implements class_2596<Object> {
    }

    /** GameMessage / ChatMessage S2C packet: a chat line with its sender. */
    public record ChatPacket(class_2561 message, @Nullable GameProfile sender) implements class_2596<Object> {
    }
}
