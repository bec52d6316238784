/*
 * Container behaviour for composite elements: hover, clicks, releases and drawing are forwarded to
 * child elements, and moving or resizing the container carries the children along. elements() is
 * the full list, empty by default, and visibleElements() is the subset that gets input and draw
 * calls, the full list by default. Offsets are computed from the old origin of bounds(), so moveTo
 * moves the container rectangle last.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.List;

import net.minecraft.class_332;

public interface CompoundElement<T extends Element> extends Interactable {
    /**
     * A placeholder with every default, so it holds no elements.
     */
    CompoundElement<?> NONE = new CompoundElement<>() { };

    default List<T> elements() {
        return List.of();
    }

    default List<T> visibleElements() {
        return elements();
    }

    default CompoundElement<T> unHover(int x, int y) {
        for (T element : visibleElements()) {
            element.unHover(x, y);
        }

        return this;
    }

    /**
     * Only the first visible element containing the point is hovered, so list order decides which
     * of several overlapping children wins. unHover, by contrast, reaches every visible element.
     */
    default CompoundElement<T> hover(int x, int y) {
        for (T element : visibleElements()) {
            if (element.containsPoint(x, y)) {
                element.hover(x, y);
                break;
            }
        }

        return this;
    }

    default CompoundElement<T> moveElementsTo(Point point) {
        return moveElementsTo(point.x(), point.y(), bounds());
    }

    default CompoundElement<T> moveElementsTo(Point point, PointRect bounds) {
        return moveElementsTo(point.x(), point.y(), bounds);
    }

    default CompoundElement<T> moveElementsTo(int x, int y) {
        return moveElementsTo(x, y, bounds());
    }

    /**
     * Each child keeps its offset from the reference origin. With reference origin (10, 10), a
     * child at (14, 12) and a target of (50, 40), the child moves to (54, 42). The reference
     * rectangle must still hold its old position when this runs.
     */
    default CompoundElement<T> moveElementsTo(int x, int y, PointRect bounds) {
        for (T element : elements()) {
            element.moveTo(x + element.bounds().getOriginX() - bounds.getOriginX(), y + element.bounds().getOriginY() - bounds.getOriginY());
        }

        return this;
    }

    /**
     * A target coordinate that fails the container's own check falls back to its current outer
     * edge. Children that opt in through resizesWithParent are resized by the same shift of the
     * outer corner, and visible() is shifted by that amount too.
     */
    default CompoundElement<T> resize(int x, int y) {
        if (!canResizeX(x)) x = bounds().getOuterX();
        if (!canResizeY(y)) y = bounds().getOuterY();
        if (canResize(x, y)) {
            for (var element : elements()) {
                if (element.resizesWithParent()) {
                    if (!canResizeX(x)) x = element.bounds().getOuterX();
                    if (!canResizeY(y)) y = element.bounds().getOuterY();
                    if (!element.canResize(x, y)) continue;
                    element.resize(
                            (x + element.bounds().getOuterX()) - bounds().getOuterX(),
                            (y + element.bounds().getOuterY()) - bounds().getOuterY());
                }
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

    default CompoundElement<T> moveTo(int x, int y) {
        moveElementsTo(x, y);

        visible().moveTo(
                x + visible().getOriginX() - bounds().getOriginX(),
                y + visible().getOriginY() - bounds().getOriginY());

        // visible() may be the same rectangle as bounds(); avoid moving it twice.
        if (!bounds().equals(visible())) {
            bounds().moveTo(x, y);
        }

        return this;
    }

    default CompoundElement<T> onClick(int x, int y, boolean left) {
        for (T element : visibleElements()) {
            if (element.containsPoint(x, y)) {
                element.onClick(x, y, left);
                break;
            }
        }

        return this;
    }

    default CompoundElement<T> onRelease(int x, int y, boolean left) {
        for (T element : visibleElements()) {
            if (element.containsPoint(x, y)) {
                element.onRelease(x, y, left);
                break;
            }
        }

        return this;
    }

    default CompoundElement<T> draw(class_332 context, int mouseX, int mouseY) {
        for (T element : visibleElements()) {
            element.draw(context, mouseX, mouseY);
        }

        return this;
    }
}
