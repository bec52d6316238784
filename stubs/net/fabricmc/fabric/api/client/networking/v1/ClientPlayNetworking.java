// Stand-in for Fabric API's ClientPlayNetworking: client-side payload receivers by id, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();
    private static volatile Consumer<class_8710> sendHook;

    private ClientPlayNetworking() {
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

    public static void send(class_8710 payload) {
        Consumer<class_8710> hook = sendHook;
        if (hook == null) {
            throw new UnsupportedOperationException("stand-in: needs a connection");
        }
        hook.accept(payload);
    }

    /** Stands in for the connection: send(...) hands each payload to this hook (null to unset). */
    public static void setSendHook(Consumer<class_8710> hook) {
        sendHook = hook;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();
    }
}
