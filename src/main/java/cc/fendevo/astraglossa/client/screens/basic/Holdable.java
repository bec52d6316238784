/*
 * Mouse press, release and hold hooks with do-nothing defaults: both click hooks return this
 * element, and holdTime and hold return zero.
 */
package cc.fendevo.astraglossa.client.screens.basic;

public interface Holdable extends Interactable {

    default Holdable onClick(int x, int y, boolean leftClick) {
        return this;
    }

    default Holdable onRelease(int x, int y, boolean leftClick) {
        return this;
    }

    default int holdTime() {
        return 0;
    }

    default int hold(int x, int y, boolean leftClick) {
        return 0;
    }
}
