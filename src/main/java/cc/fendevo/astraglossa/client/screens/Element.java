/*
 * Base contract for anything placed on a screen: a bounds rectangle, a visible rectangle that
 * defaults to the same object, hit testing, moving, resizing by the outer corner, input hooks that
 * do nothing, and an outline draw.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import net.minecraft.class_332;

public interface Element {
    Element NONE = new Element() { };

    default PointRect bounds() {
        return new PointRect();
    }

    default PointRect visible() {
        return bounds();
    }

    default boolean containsPoint(int x, int y) {
        return bounds().within(x, y);
    }

    default boolean containsPoint(Point point) {
        return bounds().within(point.x(), point.y());
    }

    default Element moveTo(int x, int y) {
        bounds().moveTo(x, y);
        return this;
    }

    default Element moveTo(Point point) {
        return moveTo(point.x(), point.y());
    }

    /**
     * An axis can be resized only when the new outer coordinate stays strictly past the origin, so
     * a width or height of zero is refused.
     */
    default boolean canResizeX(int x) {
        return x > bounds().getOriginX();
    }

    default boolean canResizeY(int y) {
        return y > bounds().getOriginY();
    }

    default boolean canResize(int x, int y) {
        return canResizeX(x) && canResizeY(y);
    }

    default boolean resizesWithParent() {
        return false;
    }

    default Element resize(Point point) {
        return resize(point.x(), point.y());
    }

    /**
     * Each axis is checked on its own. A refused axis keeps its current outer edge, and nothing
     * changes when both axes are refused. With origin (0, 0), outer (10, 10) and a request of (5,
     * -3), y is refused and the outer corner becomes (5, 10). visible() is shifted by the same
     * amount, and bounds() is set separately only when it differs from visible().
     */
    default Element resize(int x, int y) {
        boolean canX = canResizeX(x);
        boolean canY = canResizeY(y);
        if (canX || canY) {
            if (!canX) {
                x = bounds().getOuterX();
            }
            if (!canY) {
                y = bounds().getOuterY();
            }

            visible().setOuter(
                    (x + visible().getOuterX()) - bounds().getOuterX(),
                    (y + visible().getOuterY()) - bounds().getOuterY());

            if (!bounds().equals(visible())) {
                bounds().setOuter(x, y);
            }
        }

        return this;
    }

    default Element onClick(int x, int y, boolean left) {
        return this;
    }

    default Element onRelease(int x, int y, boolean left) {
        return this;
    }

    default Element hover(int x, int y) {
        return this;
    }

    default Element unHover(int x, int y) {
        return this;
    }

    default Element draw(class_332 context, int mouseX, int mouseY) {
        TabslateScreen.drawRect(context, bounds(), 0xFFFF0000, 0xFF00FF00);
        return this;
    }
}
