// Stand-in for Minecraft 1.21.1 class_746 (ClientPlayerEntity): the client's own player, with its network handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public final class_634 field_3944;

    public class_746(class_638 world, class_634 networkHandler, GameProfile profile) {
        super(world, profile);
        this.field_3944 = networkHandler;
    }

    /** closeHandledScreen: leaves the open menu, here and on the server. */
    public void method_7346() {
        class_310 client = class_310.method_1551();
        if (client != null) client.field_1761.closeHandledScreen(this);
    }
}
