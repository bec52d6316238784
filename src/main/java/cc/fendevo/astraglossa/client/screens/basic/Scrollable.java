/*
 * Scrolling moves a content rect (scrollBounds) behind a fixed viewport (bounds). canScrollX and
 * canScrollY accept a new content origin only if the content still covers the viewport edge it
 * moves away from. Impl.scrollTo keeps the current origin on any rejected axis and moves its child
 * elements along with scrollBounds. VScrollbar turns a pointer y into a scrollTo call on its
 * target and draws a thumb sized by the ratio of viewport height to content height.
 */
package cc.fendevo.astraglossa.client.screens.basic;

import cc.fendevo.astraglossa.AGThemes;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_332;

public interface Scrollable {

    default boolean canScrollX(int x) {
        // E.g. take a viewport with X from 0 to 100 and content 300 wide at origin -50. Then -100
        // is allowed since -100 + 300 >= 100, -250 is rejected since 50 < 100, and 10 is rejected
        // since 10 > 0.
        return x >= scrollBounds().getOriginX() ?  // if we are scrolling right
                x <= bounds().getOriginX() : // if we are within bounds
                (x + scrollBounds().width()) >= bounds().getOuterX(); // if we are scrolling out of bounds
    }

    default boolean canScrollY(int y) {
        return y >= scrollBounds().getOriginY() ?  // if we are scrolling down
                y <= bounds().getOriginY() : // if we are within bounds
                ((y + scrollBounds().height()) >= bounds().getOuterY()); // if we are scrolling out of bounds
    }

    /**
     * The default ignores the request; only implementations that move scrollBounds actually
     * scroll.
     */
    default Scrollable scrollTo(int x, int y) {
        return this;
    }

    default Scrollable relativeScroll(int relativeX, int relativeY) {
        return scrollTo(scrollBounds().getOriginX() + relativeX, scrollBounds().getOriginY() + relativeY);
    }

    default Scrollable scrollTo(Point point) {
        return scrollTo(point.x(), point.y());
    }

    default Scrollable relativeScroll(Point point) {
        return relativeScroll(point.x(), point.y());
    }

    /**
     * The pointer position is ignored; the amounts are added to the current content origin.
     */
    default Scrollable onMouseScroll(int mouseX, int mouseY, int amountX, int amountY) {
        return this.relativeScroll(amountX, amountY);
    }

    PointRect bounds();

    PointRect scrollBounds();

    class VScrollbar implements Draggable, Element {

        public static Theme DEFAULT_THEME = AGThemes.TABSLATE;

        Theme theme = DEFAULT_THEME;

        public Theme outerTheme() {
            return outerTheme;
        }

        Theme outerTheme = DEFAULT_THEME;

        final PointRect bounds;

        boolean pressed = false;

        /**
         * The Scrollable this bar reads and scrolls. Its scrollBounds height is a divisor in drag
         * and draw, so it must not be zero.
         */
        public Scrollable of;

        @Override
        public PointRect bounds() {
            return bounds;
        }

        @Override
        public boolean pressed() {
            return pressed;
        }

        @Override
        public Theme theme() {
            return theme;
        }

        @Override
        public VScrollbar themed(Theme theme) {
            this.theme = theme;
            return this;
        }

        public VScrollbar outerThemed(Theme theme) {
            outerTheme = theme;
            return this;
        }

        public VScrollbar(PointRect pointRect, Scrollable of) {
            this.bounds = pointRect;
            this.of = of;
        }

        @Override
        public VScrollbar onClick(int x, int y, boolean left) {
            pressed = true;
            this.drag(x, y);
            return this;
        }

        @Override
        public VScrollbar onRelease(int x, int y, boolean left) {
            pressed = false;
            return this;
        }

        @Override
        public VScrollbar relativeOffsetClick(Point point) {
            point.reset();
            return this;
        }

        @Override
        public VScrollbar drag(int x, int y) {
            // The thumb is track height times viewport height over content height, rounded up, and
            // normalisedY is measured from the track top minus a quarter of the thumb. E.g. a
            // track of 50, a viewport of 100 and content of 400 give a thumb of 13. A y of 23
            // below the track top gives 20, which scrolls to the viewport origin minus ceil(20 *
            // 400 / 50) = 160.
            int height = Math.ceilDiv(this.bounds().height() * of.bounds().height(), of.scrollBounds().height());
            int normalisedY = y - this.bounds().getOriginY() - (height >> 2);
            // If the pointer is at or above the start, the thumb is taller than the track, or the
            // content origin is below the viewport origin, the bar scrolls to the top.
            if(normalisedY > 0 && height <= this.bounds().height() && of.scrollBounds().getOriginY() <= of.bounds().getOriginY()) {
                // Past the last thumb position, the content is pinned so its bottom meets the
                // viewport bottom.
                if(normalisedY > this.bounds().height() - height) {
                    of.scrollTo(of.scrollBounds().getOriginX(), of.bounds().getOuterY() - of.scrollBounds().height());
                    return this;
                }
                of.scrollTo(of.scrollBounds().getOriginX(), of.bounds().getOriginY() - Math.ceilDiv(normalisedY * of.scrollBounds().height(), this.bounds().height()));

                return this;
            }
            of.scrollTo(of.scrollBounds().getOriginX(), of.bounds().getOriginY());

            return this;
        }
        @Override
        public boolean resizesWithHolder() {
            return true;
        }
        /**
         * Together with resizesWithHolder, this keeps the bar's width fixed while its height
         * follows the holder.
         */
        @Override
        public boolean resizesXWithHolder() {
            return false;
        }

        @Override
        public VScrollbar draw(class_332 context, int mouseX, int mouseY) {
            // Sizes use the track minus one pixel at each end. position is negative once scrolled
            // down, so offsetVertical(-position) moves the thumb down. E.g. an inner track of 50
            // with content 400 scrolled by 160 gives -20, which is a 20-pixel shift.
            int height = Math.ceilDiv((this.bounds().height() - 2) * of.bounds().height(), of.scrollBounds().height());
            height = Math.min(height, bounds.height() - 2);

            int position = Math.ceilDiv((this.bounds().height() - 2) * (of.scrollBounds().getOriginY() - of.bounds().getOriginY()), of.scrollBounds().height());

            TabslateScreen.drawGradient(context, bounds, new Theme(0x40404080));
            TabslateScreen.drawRect(context, bounds, outerTheme(), true);
            bounds.enableScissor(context);

            TabslateScreen.drawGradient(context, bounds
                    .copy()
                    .shrink(1)
                    .setHeight(height)
                    .offsetVertical(-position), theme());
            TabslateScreen.drawRect(context, bounds
                    .copy()
                    .shrink(1)
                    .setHeight(height)
                    .offsetVertical(-position),
                    theme());
            bounds.disableScissor(context);
            return this;
        }
    }

    class Impl<T extends Element> implements Scrollable, CompoundElement<T> {

        final PointRect scrollBounds;
        final PointRect bounds;
        /**
         * A separate inset copy of bounds. Element.resize moves its outer edge by the same amount
         * as the bounds edge, which keeps the 1-pixel inset.
         */
        final PointRect visibleBounds;

        Theme theme;

        @Override
        public Element themed(Theme theme) {
            this.theme = theme;
            return this;
        }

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

        public Impl(PointRect bounds, PointRect scrollBounds, Theme theme) {
            this.bounds = bounds;
            this.visibleBounds = bounds.copy().shrink(1);
            this.scrollBounds = scrollBounds;
            this.theme = theme;
        }

        @Override
        public boolean resizesWithHolder() {
            return true;
        }

        @Override
        public Impl<T> moveTo(int x, int y) {
            // Shifts scrollBounds by the same distance the bounds will move, using the bounds
            // origin before the super call changes it. E.g. bounds at (10, 10) and content at (10,
            // -40) moved to (20, 30) put the content at (20, -20).
            this.scrollBounds.moveTo(x + scrollBounds.getOriginX() - this.bounds().getOriginX(), y + scrollBounds.getOriginY() - this.bounds().getOriginY());
            return (Impl<T>) CompoundElement.super.moveTo(x, y);
        }

        @Override
        public Impl<T> scrollTo(int x, int y) {
            // Each axis is checked on its own, so a rejected axis stays put while the other still
            // scrolls.
            if(!this.canScrollX(x)) x = this.scrollBounds().getOriginX();
            if(!this.canScrollY(y)) y = this.scrollBounds().getOriginY();

            // moveElementsTo receives scrollBounds while it still holds the old origin.
            this.moveElementsTo(x, y, this.scrollBounds);
            this.scrollBounds.moveTo(x, y);
            return this;
        }

        @Override
        public CompoundElement<T> draw(class_332 context, int mouseX, int mouseY) {
            // The frame is drawn unclipped, and the children are clipped to the visible inset.
            TabslateScreen.drawGradient(context, bounds, 0xffa0a0a0, 0xb0808080);
            TabslateScreen.drawRect(context, bounds, theme.borderShade(), theme.borderHighlight());
            // todo maybe we should just have bounds handle all this.
            visible().enableScissor(context);
            CompoundElement.super.draw(context, mouseX, mouseY);
            visible().disableScissor(context);
            return this;
        }
    }
}
