// Stand-in for Minecraft 1.21.1 class_634 (ClientPlayNetworkHandler / ClientPacketListener): the client side of the play connection.
package net.minecraft;

import net.minecraft.server.PlayConnection;

import org.jetbrains.annotations.Nullable;

public class class_634 {
    @Nullable
    private final PlayConnection connection;

    /** A handler with no connection: packets can be handed to it, but it can send nothing. */
    public class_634() {
        this(null);
    }

    public class_634(@Nullable PlayConnection connection) {
        this.connection = connection;
    }

    /** onScreenHandlerSlotUpdate: -1 sets the cursor stack, -2 an inventory slot, else a slot of the open menu with that sync id (one exit, for mixins at TAIL). */
    public void method_11109(class_2653 packet) {
        class_310 client = class_310.method_1551();
        class_746 player = client == null ? null : client.field_1724;
        if (player != null) {
            class_1799 stack = packet.method_11449();
            int slot = packet.method_11450();
            class_1703 menu = player.field_7512;
            if (packet.method_11452() == -1) {
                if (menu != null) menu.method_34254(stack);
            } else if (packet.method_11452() == -2) {
                player.method_31548().method_5447(slot, stack);
            } else if (menu != null && packet.method_11452() == menu.field_7763 && slot >= 0 && slot < menu.field_7761.size()) {
                menu.field_7761.get(slot).method_7673(stack);
            }
        }
    }

    /** sendChatMessage: the line goes to the server, which sends it back to every client. */
    public void method_45729(String content) {
        connection().sendChat(content);
    }

    /** The connection to the server (see PlayConnection): its disconnect() leaves the world. */
    public PlayConnection connection() {
        if (connection == null) throw new UnsupportedOperationException("stand-in: this handler has no connection");
        return connection;
    }
}
