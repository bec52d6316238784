// Stand-in for Fabric API's ServerPlayNetworking: server-side payload receivers by id, and sending to a player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();
    private static volatile BiConsumer<class_3222, class_8710> sendHook;

    private ServerPlayNetworking() {
    }

    /** Returns false, and keeps the old handler, when the id already has one. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** The handler registered for the id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> PlayPayloadHandler<T> getGlobalReceiver(class_8710.class_9154<T> type) {
        return (PlayPayloadHandler<T>) RECEIVERS.get(type);
    }

    public static void send(class_3222 player, class_8710 payload) {
        BiConsumer<class_3222, class_8710> hook = sendHook;
        if (hook == null) {
            throw new UnsupportedOperationException("stand-in: needs a connection");
        }
        hook.accept(player, payload);
    }

    /** Stands in for the connection: send(...) hands each payload to this hook (null to unset). */
    public static void setSendHook(BiConsumer<class_3222, class_8710> hook) {
        sendHook = hook;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();

        MinecraftServer server();
    }
}
