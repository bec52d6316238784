// Stand-in for Minecraft 1.21.1 class_636 (ClientPlayerInteractionManager / MultiPlayerGameMode): the client's actions that also go to the server.
package net.minecraft;

import net.minecraft.server.PlayConnection;

public class class_636 {
    /**
     * clickSlot: the click is made on the client's menu, then sent to the server (ClickSlotC2SPacket), where the server
     * player's open menu with the same sync id takes the same click and sends back what changed.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_1703 menu = player.field_7512;
        if (menu == null || menu.field_7763 != syncId) return;
        menu.method_7593(slotId, button, actionType, player);
        class_3222 serverPlayer = serverPlayer(player);
        if (serverPlayer != null && serverPlayer.field_7512 != null && serverPlayer.field_7512.field_7763 == syncId) {
            serverPlayer.field_7512.method_7593(slotId, button, actionType, serverPlayer);
            serverPlayer.field_7512.method_7623();
        }
    }

    /** closeHandledScreen: the client leaves its menu and tells the server (CloseHandledScreenC2SPacket), whose player leaves it too. */
    void closeHandledScreen(class_746 player) {
        class_1703 menu = player.field_7512;
        player.field_7512 = null;
        class_3222 serverPlayer = serverPlayer(player);
        if (menu != null && serverPlayer != null && serverPlayer.field_7512 != null && serverPlayer.field_7512.field_7763 == menu.field_7763) {
            serverPlayer.field_7512 = null;
        }
    }

    /** The player on the other end of a client player's connection, or null when there is none. */
    private static class_3222 serverPlayer(class_1657 player) {
        if (!(player instanceof class_746 clientPlayer)) return null;
        try {
            PlayConnection connection = clientPlayer.field_3944.connection();
            return connection.isConnected() ? connection.player() : null;
        } catch (UnsupportedOperationException noConnection) {
            return null;
        }
    }
}
