// Stand-in for Minecraft 1.21.1 net.minecraft.server.MinecraftServer: a server with its player list.
package net.minecraft.server;

import net.minecraft.class_3324;

public abstract class MinecraftServer {
    private final class_3324 playerManager = new class_3324(this);

    protected MinecraftServer() {
    }

    /** getPlayerManager. */
    public class_3324 method_3760() {
        return playerManager;
    }
}
