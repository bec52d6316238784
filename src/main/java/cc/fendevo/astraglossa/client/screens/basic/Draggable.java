/*
 * An Interactable moved by a handle. relativeOffsetClick rewrites a pointer point in place as its
 * offset from the handle origin, and drag moves the whole element through moveTo. The default
 * handle is a fresh PointRect on each call.
 */
package cc.fendevo.astraglossa.client.screens.basic;

import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import net.minecraft.class_332;

public interface Draggable extends Interactable {

    Draggable NONE = new Draggable() {};

    default Interactable relativeOffsetClick(Point point) {
        // E.g. a click at (30, 20) with handle origin (10, 5) becomes (20, 15).
        point.set(point.x() - handleBounds().getOriginX(), point.y() - handleBounds().getOriginY());
        return this;
    }

    default Draggable drag(int x, int y) {
        return (Draggable) moveTo(x, y);
    }

    default Draggable drag(Point point) {
        return drag(point.x(), point.y());
    }

    default PointRect handleBounds() {
        return new PointRect();
    }
    default boolean inHandleBounds(int x, int y) {
        return handleBounds().within(x, y);
    }


    @Override
    default Draggable draw(class_332 context, int mouseX, int mouseY) {
        TabslateScreen.drawRect(context, handleBounds(), 0xFFFF0000, 0xFF00FF00);
        return this;
    }
}
