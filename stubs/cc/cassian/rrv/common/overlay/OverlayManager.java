// Stand-in for RRV's OverlayManager: switches RRV's overlays on or off.
package cc.cassian.rrv.common.overlay;

import cc.cassian.rrv.common.config.options.OverlayDisplay;
import cc.cassian.rrv.common.overlay.itemlist.view.ItemViewOverlay;

public final class OverlayManager {
    private OverlayManager() {
    }

    public static void setOverlays(OverlayDisplay display) {
        ItemViewOverlay.INSTANCE.setEnabled(display == OverlayDisplay.ENABLED);
    }
}
