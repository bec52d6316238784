/*
 * Draws the stele's window manager on the HUD each frame through a Fabric HudRenderCallback, first
 * restoring it from the WINDOW_MANAGER attachment of class_310.method_1551().field_1724. The
 * loaded flag links the two registered callbacks: the disconnect handler clears it so the next
 * session reloads the saved state. Drawing is skipped when there is no persistent stele, when
 * field_1690.field_1842 is set, or when an open TabslateScreen holds an equal window manager.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.AGAttachments;
import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class WindowWidgetRenderer implements ClientModInitializer, WindowSpace {

    private boolean loaded = false;

    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register(this::extractRenderState);

        ClientPlayConnectionEvents.DISCONNECT.register((listener, minecraft) -> {
            loaded = false;
        });
    }

    int width = 0;

    public void extractRenderState(class_332 context, class_9779 deltaTracker) {

        // if there is no stele, do not render
        if(SteleManager.INSTANCE.hasPersistentStele(class_310.method_1551().field_1724)) {
            if(class_310.method_1551().field_1690.field_1842) return;

            WindowManager wm = SteleManager.INSTANCE.getWindows(class_310.method_1551().field_1724);

            if( class_310.method_1551().field_1755 instanceof TabslateScreen screen
                    && screen.windowManager().equals(wm)) return;

            // Reloads when nothing has been restored since the last disconnect, or when the
            // manager is empty while a saved state exists.
            if(class_310.method_1551().field_1724.hasAttached(AGAttachments.WINDOW_MANAGER) && (!loaded || wm.isEmpty())) {
                wm.fromState(class_310.method_1551().field_1724.getAttached(AGAttachments.WINDOW_MANAGER));
                AstraGlossa.LOGGER.info("Reloading state!");
                loaded = true;
            }

            // Both coordinates are divided by method_4495 and truncated toward zero, e.g. 301 /
            // 2.0 gives 150.
            int x = (int) (class_310.method_1551().field_1729.method_1603() / class_310.method_1551().method_22683().method_4495());
            int y = (int) (class_310.method_1551().field_1729.method_1604() / class_310.method_1551().method_22683().method_4495());
            wm.draw(context,x, y);
            // width starts at 0, so the first frame with a nonzero width resizes the menu bar. The
            // resize keeps the bar's outer Y and runs after draw, so a new width is only seen from
            // the next frame.
            if(width != context.method_51421()) {
                width = context.method_51421();
                wm.menuBar.resize(width, wm.menuBar.bounds().getOuterY());
            }
        }

    }
}
