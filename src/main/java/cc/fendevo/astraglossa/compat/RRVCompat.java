/*
 * Connects AstraGlossa to the Reliable Recipe Viewer client plugin API, so that shared code
 * reading AGCompat can check and switch RRV's item list overlay.
 */
package cc.fendevo.astraglossa.compat;

import cc.fendevo.astraglossa.AGCompat;
import cc.fendevo.astraglossa.AstraGlossa;
import cc.cassian.rrv.api.ReliableRecipeViewerClientPlugin;
import cc.cassian.rrv.common.config.options.OverlayDisplay;
import cc.cassian.rrv.common.overlay.OverlayManager;
import cc.cassian.rrv.common.overlay.itemlist.view.ItemViewOverlay;

public class RRVCompat implements ReliableRecipeViewerClientPlugin {
    @Override
    public void onIntegrationInitialize() {
        // The EMI_ hooks are filled with RRV's overlay, so callers using them need no RRV-specific
        // code.
        AGCompat.EMI_LOADED = true;
        AGCompat.EMI_TOGGLE = RRVCompat::toggleView;
        AGCompat.EMI_ENABLED = ItemViewOverlay.INSTANCE::isEnabled;
        AstraGlossa.LOGGER.info("Loaded RRV compat.");
    }

    public static boolean isEnabled() {
        return ItemViewOverlay.INSTANCE.isEnabled();
    }

    public static boolean toggleView(boolean toggle) {
        try {
            // The overlay is changed only when its current state differs from the request; for
            // example, enabled with toggle false disables it, while a matching state leaves it
            // alone.
            if (ItemViewOverlay.INSTANCE.isEnabled() && !toggle) {
                OverlayManager.setOverlays(OverlayDisplay.DISABLED);
            } else if (!ItemViewOverlay.INSTANCE.isEnabled() && toggle) {
                OverlayManager.setOverlays(OverlayDisplay.ENABLED);
            }
            // True means no exception was thrown, even when nothing changed.
            return true;
        } catch (Exception e) {
            AstraGlossa.LOGGER.warn("Attempted to toggle RRV overlay, but an error occurred. " +
                    "This is almost certainly AstraGlossa's fault, not RRV's!");
            return false;
        }
    }
}
