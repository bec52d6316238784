/*
 * Defines the window-area operations as no-op defaults: focusing, closing, slot hover, selection
 * and drag tracking. grab, modifyGrab and release all go through dragged(). The default dragged()
 * returns a new empty map on each call, so grabs are kept only by implementations that return a
 * map they hold.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.client.screens.basic.Draggable;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.data.SelectionStack;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.util.Point;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1735;

public interface WindowSpace {

	default List<Element> windows() {return List.of();}

	default WindowSpace focus(Window<?> window) {return this;}

	default WindowSpace hoverSlot(class_1735 slot) {return this;}

	default boolean slotHovered(class_1735 slot) {return false;};

	default Map<Draggable, Point> dragged() {return HashMap.newHashMap(0);};

	default WindowSpace close(Window<?> window) {return this;}

	default WindowSpace close(ContextMenu menu) {return this;}

	/**
	 * This returns a new stack on every call, so selections do not persist under the default.
	 */
	default SelectionStack selectionStack() {return new SelectionStack();}

	default WindowSpace grab(Draggable draggable) {return grab(draggable, new Point());}

	default Point modifyGrab(Draggable draggable) {return modifyGrab(draggable, new Point());}

	/**
	 * Returns the point that was stored for the draggable, so the caller can change the drag
	 * offset afterwards.
	 */
	default Point modifyGrab(Draggable draggable, Point point) {
		grab(draggable, point);
		return point;
	}

	default WindowSpace grab(Draggable draggable, Point point) {
		dragged().put(draggable, point);
		return this;
	}

	default WindowSpace release(Draggable draggable) {
		dragged().remove(draggable);
		return this;
	}

}
