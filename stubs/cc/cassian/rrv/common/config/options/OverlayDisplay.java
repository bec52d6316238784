// Stand-in for RRV's OverlayDisplay: whether RRV's overlays are shown.
package cc.cassian.rrv.common.config.options;

public enum OverlayDisplay {
    ENABLED,
    DISABLED
}
