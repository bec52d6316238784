// Stand-in for Minecraft 1.21.1 class_3222 (ServerPlayerEntity / ServerPlayer): a player on the server, with its connection and menu syncing.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayConnection;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    /** networkHandler: set when a class_3244 is made for this player. */
    public class_3244 field_13987;
    private int screenHandlerSyncId;

    /** screenHandlerSyncHandler: sends the changes of an open menu to this player. */
    public final class_5916 field_29180 = new class_5916() {
        @Override
        public void method_34261(class_1703 handler, List<class_1799> stacks, class_1799 cursorStack, int[] properties) {
            for (int i = 0; i < stacks.size(); i++) {
                method_34260(handler, i, stacks.get(i));
            }
            method_34259(handler, cursorStack);
        }

        @Override
        public void method_34260(class_1703 handler, int slot, class_1799 stack) {
            send(new class_2653(handler.field_7763, handler.method_37421(), slot, stack));
        }

        @Override
        public void method_34259(class_1703 handler, class_1799 stack) {
            send(new class_2653(-1, handler.method_37421(), -1, stack));
        }
    };

    /** screenHandlerListener: told of slot changes; nothing to do with them here. */
    public final class_1712 field_29181 = new class_1712() {
        @Override
        public void method_7635(class_1703 handler, int slotId, class_1799 stack) {
        }
    };

    public class_3222(MinecraftServer server, class_1937 world, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
    }

    private void send(class_2596<?> packet) {
        if (field_13987 != null) field_13987.method_14364(packet);
    }

    /** tick: also sends the open menu's changes. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null) field_7512.method_7623();
    }

    /** openHandledScreen: builds the menu with the next sync id, tells the client (with an extended factory's opening data) and makes it the open one. */
    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        Object data = factory instanceof ExtendedScreenHandlerFactory<?> extended ? extended.getScreenOpeningData(this) : null;
        send(PlayConnection.openMenuPacket(handler.field_7763, handler.method_17358(), factory.method_5476(), data));
        handler.method_7596(field_29181);
        handler.method_34248(field_29180);
        this.field_7512 = handler;
        return OptionalInt.of(screenHandlerSyncId);
    }
}
