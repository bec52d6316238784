/*
 * Scrolling for a view whose content is laid out in a scroll rectangle apart from the view bounds.
 * Impl ties this to a compound element: a scroll shifts every child by the same offset as the
 * scroll rectangle, and moving the view carries the scroll rectangle along. Children are drawn
 * between scissor calls on the inset visible rectangle.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_332;

public interface Scrollable {
    default boolean canScrollX(int x) {
        // Moving the content forward is allowed only while its origin does not pass the view
        // origin. Moving it back is allowed only while its far edge still reaches the view's outer
        // edge. With a view from 0 to 100 and content 300 wide, an origin of -250 puts the far
        // edge at 50, so the move is refused.
        return x >= scrollBounds().getOriginX() ?
                x <= bounds().getOriginX() :
                x + scrollBounds().width() >= bounds().getOuterX();
    }

    default boolean canScrollY(int y) {
        return y >= scrollBounds().getOriginY() ?
                y <= bounds().getOriginY() :
                y + scrollBounds().height() >= bounds().getOuterY();
    }

    default Scrollable scrollTo(int x, int y) {
        return this;
    }

    default Scrollable relativeScroll(int x, int y) {
        return scrollTo(scrollBounds().getOriginX() + x, scrollBounds().getOriginY() + y);
    }

    default Scrollable scrollTo(Point point) {
        return scrollTo(point.x(), point.y());
    }

    default Scrollable relativeScroll(Point point) {
        return relativeScroll(point.x(), point.y());
    }

    PointRect bounds();
    PointRect scrollBounds();

    class Impl<T extends Element> implements Scrollable, CompoundElement<T> {
        final PointRect scrollBounds;
        final PointRect bounds;
        final PointRect visibleBounds;

        List<T> elements = new LinkedList<>();

        @Override
        public List<T> elements() {
            return elements;
        }

        @Override
        public PointRect bounds() {
            return bounds;
        }

        @Override
        public PointRect visible() {
            return visibleBounds;
        }

        @Override
        public PointRect scrollBounds() {
            return scrollBounds;
        }

        public Impl(PointRect bounds, PointRect scrollBounds) {
            this.bounds = bounds;
            // visible() is a separate copy of bounds shrunk by one, so bounds() and visible() are
            // distinct objects and move and resize update both.
            this.visibleBounds = bounds.copy().shrink(1);
            this.scrollBounds = scrollBounds;
        }

        @Override
        public boolean resizesWithParent() {
            return true;
        }

        @Override
        public Impl<T> moveTo(int x, int y) {
            // The scroll rectangle keeps its offset from bounds. It is shifted before super moves
            // bounds, because the offset reads the old bounds origin.
            scrollBounds.moveTo(
                    x + scrollBounds.getOriginX() - bounds().getOriginX(),
                    y + scrollBounds.getOriginY() - bounds().getOriginY());

            return (Impl<T>) CompoundElement.super.moveTo(x, y);
        }

        /**
         * A rejected axis keeps the current scroll origin, so one blocked axis does not stop the
         * other. Children are shifted relative to scrollBounds before scrollBounds moves, since
         * moveElementsTo needs its old origin.
         */
        public Impl<T> scrollTo(int x, int y) {
            if (!canScrollX(x)) {
                x = scrollBounds().getOriginX();
            }
            if (!canScrollY(y)) {
                y = scrollBounds().getOriginY();
            }

            moveElementsTo(x, y, scrollBounds);
            scrollBounds.moveTo(x, y);
            return this;
        }

        @Override
        public CompoundElement<T> draw(class_332 context, int mouseX, int mouseY) {
            TabslateScreen.drawGradient(context, bounds, 0xFFA0A0A0, 0xB0808080);
            TabslateScreen.drawRect(context, bounds, 0xFF662366, 0xFFEE75A3);

            visible().enableScissor(context);

            CompoundElement.super.draw(context, mouseX, mouseY);

            visible().disableScissor(context);

            return this;
        }
    }
}
