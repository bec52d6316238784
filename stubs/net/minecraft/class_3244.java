// Stand-in for Minecraft 1.21.1 class_3244 (ServerPlayNetworkHandler / ServerGamePacketListenerImpl): a player's connection on the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayConnection;

public class class_3244 {
    private final MinecraftServer server;
    private final PlayConnection connection;
    /** player. */
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, PlayConnection connection, class_3222 player) {
        this.server = server;
        this.connection = connection;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /** sendPacket: to the player's client (see PlayConnection). */
    public void method_14364(class_2596<?> packet) {
        connection.sendToClient(packet);
    }

    /** The connection behind this handler. */
    public PlayConnection connection() {
        return connection;
    }
}
