// Stand-in for Fabric API's ClientReceiveMessageEvents: events for messages the client receives (only CHAT here).
package net.fabricmc.fabric.api.client.message.v1;

import java.time.Instant;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_7471;

import org.jetbrains.annotations.Nullable;

public final class ClientReceiveMessageEvents {
    private ClientReceiveMessageEvents() {
    }

    public static final Event<Chat> CHAT = EventFactory.createArrayBacked(Chat.class,
            listeners -> (message, signedMessage, sender, params, receptionTimestamp) -> {
                for (Chat listener : listeners) {
                    listener.onReceiveChatMessage(message, signedMessage, sender, params, receptionTimestamp);
                }
            });

    @FunctionalInterface
    public interface Chat {
        void onReceiveChatMessage(class_2561 message, @Nullable class_7471 signedMessage, @Nullable GameProfile sender,
                class_2556.class_7602 params, Instant receptionTimestamp);
    }
}
