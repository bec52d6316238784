// Stand-in for Minecraft 1.21.1 class_3244 (ServerPlayNetworkHandler / ServerGamePacketListenerImpl): a player's connection on the server; packets are only kept, not sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    /** player. */
    public class_3222 field_14140;
    private final List<class_2596<?>> sentPackets = new ArrayList<>();

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /** sendPacket. */
    public void method_14364(class_2596<?> packet) {
        sentPackets.add(packet);
    }
}
