// Stand-in for Minecraft 1.21.1 class_3324 (PlayerManager / PlayerList): the players on a server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayerList: the live list of players. */
    public List<class_3222> method_14571() {
        return players;
    }
}
