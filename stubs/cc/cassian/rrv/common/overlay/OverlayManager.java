// Stand-in for RRV's OverlayManager: switches RRV's overlays on or off.
package cc.cassian.rrv.common.overlay;

import cc.cassian.rrv.common.config.options.OverlayDisplay;
import cc.cassian.rrv.common.overlay.itemlist.view.ItemViewOverlay;

public final class OverlayManager {
    private static volatile OverlayDisplay overlays = OverlayDisplay.ENABLED;

    private OverlayManager() {
    }

    public static void setOverlays(OverlayDisplay display) {
        overlays = display;
        ItemViewOverlay.INSTANCE.setEnabled(display == OverlayDisplay.ENABLED);
    }

    /** The display last set (ENABLED at start). */
    public static OverlayDisplay getOverlays() {
        return overlays;
    }
}
