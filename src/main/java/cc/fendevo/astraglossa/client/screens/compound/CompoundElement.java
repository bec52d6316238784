/*
 * Groups child elements behind one Interactable. Hover, unhover, release, draw and hit-path
 * calculation go only to visibleElements(), while moving, resizing and closing walk all
 * elements(). Moves and resizes shift each child by its offset from the group's bounds, then shift
 * the visible() rectangle, and shift bounds() only when it differs from visible(). Passthrough
 * keeps no child list and only moves or resizes its own rectangles.
 */
package cc.fendevo.astraglossa.client.screens.compound;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Interactable;
import cc.fendevo.astraglossa.client.screens.data.SelectionStack;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import com.google.common.base.Predicates;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;

/**
 * A collection of elements that generally move as a group
 * @param <T> The type of the element.
 */
public interface CompoundElement<T extends Element> extends Interactable, Closeable {

    /**
     * An anonymous instance that inherits every default, so it has an immutable empty child list.
     */
    CompoundElement<?> NONE = new CompoundElement<>() {};

    /**
     * Implementations that rely on the default close() need a mutable list here, because close
     * removes every entry.
     */
    default List<T> elements() {
        return List.of();
    }

    default List<T> visibleElements() {
        return elements();
    }

    @Override
    default CompoundElement<T> unHover(int mouseX, int mouseY) {
        for (T element : visibleElements()) {
            element.unHover(mouseX, mouseY);
        }
        return this;
    }

    @Override
    default void close() {
        elements().forEach((e)->{
            if (e instanceof Closeable c && e.closesWith(this)) {
                try {
                    c.close();
                } catch (IOException ioException) {
                    AstraGlossa.LOGGER.warn("IOException {} when trying to close element {}.", ioException, this);
                }
            }
        });
        SteleManager.INSTANCE.markClosed(this);
        // The list is emptied only after every child has been visited and the group is marked
        // closed.
        elements().removeIf(Predicates.alwaysTrue());
    }

    @Override
    default CompoundElement<T> hover(int mouseX, int mouseY) {
        for (T element : visibleElements()) {
            if (element.containsPoint(mouseX, mouseY)) {
                element.hover(mouseX, mouseY);
                break;
            }
        }
        return this;
    }

    default CompoundElement<T> moveElementsTo(Point newPoint) {
        return moveElementsTo(newPoint.x(), newPoint.y(), bounds());
    }

    default CompoundElement<T> moveElementsTo(Point newPoint, PointRect newBounds) {
        return moveElementsTo(newPoint.x(), newPoint.y(), newBounds);
    }

    default CompoundElement<T> moveElementsTo(int newX, int newY) {
        return moveElementsTo(newX, newY, bounds());
    }

    /**
     * Each child keeps its offset from the group origin. With the group at (10,10) and a child at
     * (15,30), moving to (100,50) puts the child at (105,70). The offsets come from newBounds, so
     * that rectangle must not have moved yet.
     */
    default CompoundElement<T> moveElementsTo(int newX, int newY, PointRect newBounds) {
        for (T element : elements()) {
            element.moveTo(newX + element.bounds().getOriginX() - newBounds.getOriginX(), newY + element.bounds().getOriginY() - newBounds.getOriginY());
        }
        return this;
    }

    @Override
    default CompoundElement<T> resize(int newX, int newY) {
        // The arguments are outer-edge coordinates, and an axis that can't resize keeps its
        // current edge.
        if (!canResizeX(newX)) newX = bounds().getOuterX();
        if (!canResizeY(newY)) newY = bounds().getOuterY();
        if (canResize(newX, newY)) {
            for (T element : elements()) {
                // Children get bounds() before it changes, so they can compare the old holder with
                // the new edges.
                element.resizeWithHolder(bounds(), newX, newY);
            }
            // visible() keeps its distance from the bounds edge. With a bounds outer x of 200, a
            // visible outer x of 190 and newX 250, the visible edge becomes 240. This must run
            // before bounds() changes.
            visible().setOuter(newX + visible().getOuterX() - bounds().getOuterX(), newY + visible().getOuterY() - bounds().getOuterY());
            // If visible() now equals bounds(), for example because both are the same rectangle,
            // bounds() is not shifted a second time.
            if (!bounds().equals(visible())) bounds().setOuter(newX, newY);
        }
        return this;
    }

    @Override
    default CompoundElement<T> moveTo(int x, int y) {
        // Children move first, because their offsets are read from the group origin before it
        // changes.
        moveElementsTo(x, y);
        visible().moveTo(x + visible().getOriginX() - bounds().getOriginX(), y + visible().getOriginY() - bounds().getOriginY());
        if (!bounds().equals(visible())) bounds().moveTo(x, y);
        return this;
    }

    @Override
    default CompoundElement<T> onClick(int mouseX, int mouseY, boolean left) {
        return this;
    }

    /**
     * For any child classes to calculate if they should add themselves to a hovered list, if they're hovered.
     * Uses visibleElements, so ensure that elements that need to be hovered are marked as visible.
     * This method should be called with a SelectionStack that corresponds to the specific mouse-event.
     * Generally caps the length to the element currently drawn, calculating based on draw order.
     * @param mouseX The x coordinate of the mouse.
     * @param mouseY The y coordinate of the mouse.
     * @param selectionStack The stack which hovered elements are pushed onto.
     * @return This element. The selectionStack is manipulated directly.
     */
    default CompoundElement<T> calculateHovered(int mouseX, int mouseY, SelectionStack selectionStack) {
        // Reversed, so the child drawn last, which is on top, wins. Only one child per level is
        // pushed, giving a path from the outermost to the innermost element.
        for (T element : visibleElements().reversed()) {
            if (!element.containsPoint(mouseX, mouseY)) {
                continue;
            }
            selectionStack.push(element);
            if (element instanceof CompoundElement<?> compoundElement) {
                compoundElement.calculateHovered(mouseX, mouseY, selectionStack);
            }
            break;
        }
        return this;
    }

    @Override
    default CompoundElement<T> onRelease(int mouseX, int mouseY, boolean left) {
        for (T element : visibleElements()) {
            if (element.containsPoint(mouseX, mouseY)) {
                element.onRelease(mouseX, mouseY, left);
                break;
            }
        }
        return this;
    }

    @Override
    default CompoundElement<T> draw(class_332 drawContext, int mouseX, int mouseY) {
        for (T element : visibleElements()) {
            // Children whose bounds don't intersect the group's bounds are skipped.
            if (!bounds().intersects(element.bounds())) continue;
            element.draw(drawContext, mouseX, mouseY);
        }
        return this;
    }

    interface Passthrough<T extends Element> extends CompoundElement<T> {
        @Override
        default List<T> elements() {return new ArrayList<>();}

        default Passthrough<T> setPassthrough(Element newHolder) {
            // Ignores newHolder and changes nothing.
            return this;
        }

        T getPassthrough();

        @Override
        default CompoundElement<T> moveElementsTo(int newX, int newY, PointRect newBounds) {
            return this;
        }

        @Override
        default CompoundElement<T> resize(int newX, int newY) {
            Element.basicResize(this, newX, newY);
            return this;
        }

        @Override
        default CompoundElement<T> moveTo(int x, int y) {
            visible().moveTo(x + visible().getOriginX() - bounds().getOriginX(), y + visible().getOriginY() - bounds().getOriginY());
            if (!bounds().equals(visible())) bounds().moveTo(x, y);
            return this;
        }

        @Override
        default void close() {
            // Clears only a throwaway list and never closes getPassthrough().
            elements().removeIf(Predicates.alwaysTrue());
            SteleManager.INSTANCE.markClosed(this);
        }
    }
}
