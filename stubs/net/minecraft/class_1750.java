// Stand-in for Minecraft 1.21.1 class_1750 (ItemPlacementContext / BlockPlaceContext): a block item about to place a block.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1750 {
    private final class_1937 world;
    @Nullable
    private final class_1657 player;
    private final class_1799 stack;
    private final class_3965 hit;

    public class_1750(class_1937 world, @Nullable class_1657 player, class_1799 stack, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.stack = stack;
        this.hit = hit;
    }

    /** getHorizontalPlayerFacing: the way the player looks, NORTH without a player. */
    public class_2350 method_8042() {
        return player == null ? class_2350.field_11043 : player.method_5735();
    }
}
