// Stand-in for Minecraft 1.21.1 class_3218 (ServerWorld / ServerLevel): the server's one world.
package net.minecraft.server;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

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

    /** setBlockState: the change also goes to every joined player, as the game's block update packet. */
    @Override
    public boolean method_8501(class_2338 pos, class_2680 state) {
        boolean changed = super.method_8501(pos, state);
        for (class_3222 player : List.copyOf(server.method_3760().method_14571())) {
            player.field_13987.method_14364(new PlayConnection.BlockUpdatePacket(pos, state));
        }
        return changed;
    }
}
