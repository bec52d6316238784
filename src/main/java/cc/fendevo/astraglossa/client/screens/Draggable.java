/*
 * Drag support for an interactable that has a grab handle: a drag is a plain moveTo, and a click
 * point can be made relative to the handle's origin.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import net.minecraft.class_332;

public interface Draggable extends Interactable {
    Draggable NONE = new Draggable() { };

    default Interactable relativeOffsetClick(Point absolute) {
        // Changes the given point in place. An absolute point of (30, 20) with a handle origin of
        // (10, 5) becomes (20, 15).
        absolute.set(absolute.x() - handleBounds().getOriginX(), absolute.y() - handleBounds().getOriginY());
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

    default Draggable draw(class_332 context, int mouseX, int mouseY) {
        TabslateScreen.drawRect(context, handleBounds(), 0xFFFF0000, 0xFF00FF00);
        return this;
    }
}
