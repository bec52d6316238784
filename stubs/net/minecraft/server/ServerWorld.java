// Stand-in for Minecraft 1.21.1 class_3218 (ServerWorld / ServerLevel): the server's one world.
package net.minecraft.server;

import net.minecraft.class_1937;

public class ServerWorld extends class_1937 {
    private final MinecraftServer server;

    public ServerWorld(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** getServer. */
    public MinecraftServer method_8503() {
        return server;
    }
}
