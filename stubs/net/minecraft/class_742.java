// Stand-in for Minecraft 1.21.1 class_742 (AbstractClientPlayerEntity): a player as seen on the client.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    /** The player stands at the world origin facing yaw 0 (the stand-in world has no spawn point). */
    public class_742(class_638 world, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
    }
}
