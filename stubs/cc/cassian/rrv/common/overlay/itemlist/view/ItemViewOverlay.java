// Stand-in for RRV's ItemViewOverlay: the item list overlay; shown or hidden through OverlayManager.
package cc.cassian.rrv.common.overlay.itemlist.view;

public final class ItemViewOverlay {
    public static final ItemViewOverlay INSTANCE = new ItemViewOverlay();

    private volatile boolean enabled = true;

    private ItemViewOverlay() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Used by OverlayManager.setOverlays. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
