/*
 * An interactable whose click and release hooks do nothing; holdTime() and hold() report zero
 * unless an implementation overrides them.
 */
package cc.fendevo.astraglossa.client.screens;

public interface Holdable extends Interactable {
    @Override
    default Holdable onClick(int x, int y, boolean left) {
        return this;
    }

    @Override
    default Holdable onRelease(int x, int y, boolean left) {
        return this;
    }

    default int holdTime() {
        return 0;
    }

    default int hold(int x, int y, boolean left) {
        return 0;
    }
}
