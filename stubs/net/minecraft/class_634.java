// Stand-in for Minecraft 1.21.1 class_634 (ClientPlayNetworkHandler): the client side of the play connection; with no connection, what it is given is kept in lists.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_634 {
    private final List<class_2653> slotUpdates = new ArrayList<>();
    private final List<String> sentChatMessages = new ArrayList<>();

    /** Handles a slot update from the server; here the packet is only kept (see slotUpdates()). */
    public void method_11109(class_2653 packet) {
        slotUpdates.add(packet);
    }

    /** Sends a chat message; here it is only kept (see sentChatMessages()). */
    public void method_45729(String content) {
        sentChatMessages.add(content);
    }

    public List<class_2653> slotUpdates() {
        return Collections.unmodifiableList(slotUpdates);
    }

    public List<String> sentChatMessages() {
        return Collections.unmodifiableList(sentChatMessages);
    }
}
