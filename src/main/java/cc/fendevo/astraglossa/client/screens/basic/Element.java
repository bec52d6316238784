package cc.fendevo.astraglossa.client.screens.basic;

import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import net.minecraft.class_332;

public interface Element {

    /**
     * Placeholder that keeps every default.
     */
    Element NONE = new Element() {};

    default Theme theme() {
        return Theme.UNTHEMED;
    }

    default Element themed(Theme theme) {
        return this;
    }

    /**
     * This method should generally return the same <code>PointRect</code> object on each call.
     * Unless you intend to use this method to generate a new rectangle.
     * @return the current <code>PointRect</code> representing the bounds of this element
     */
    default PointRect bounds() { return new PointRect(); }

    /**
     * Defaults to bounds
     * @return the current visible portion of the element
     */
    default PointRect visible() {
        return bounds();
    }

    default boolean consumesInput() {
        return false;
    }

    default boolean containsPoint(int x, int y) {
        return bounds().within(x, y);
    }

    default boolean containsPoint(Point point) {
        return bounds().within(point.x(), point.y());
    }

    /**
     * Mutates the rect returned by bounds(). If bounds() returns a new rect on each call, the move
     * does not stick.
     */
    default Element moveTo(int x, int y) {
        bounds().moveTo(x, y);
        return this;
    }

    default Element moveTo(Point point) {
        return moveTo(point.x(), point.y());
    }
    default Element moveTo(PointRect rect) {
        return moveTo(rect.getOriginX(), rect.getOriginY());
    }
    default Element moveTo(Element element) {
        return moveTo(element.bounds());
    }

    /**
     * For example, origin (10, 20) with offset(3, -5) moves to (13, 15).
     */
    default Element offset(int x, int y) {
        return moveTo(bounds().getOriginX() + x , bounds().getOriginY() + y);
    }

    /**
     * Move this element to be at x+ relativeX and y+ relativeY when compared to the passed element.
     * @param element The element to move relative to
     * @param relativeX X relative to element
     * @param relativeY Y relative to element
     * @return <code>this</code>
     */
    default Element moveTo(Element element, int relativeX, int relativeY) {
        return moveTo(element.bounds().getOriginX() + relativeX, element.bounds().getOriginY() + relativeY);
    }

    /**
     * The new outer edge must be strictly past the origin, so zero or negative widths are
     * rejected. With origin 10, 11 passes and 10 fails.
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

    default boolean resizesWithHolder() {
        return false;
    }
    default boolean resizesXWithHolder() {
        return true;
    }
    default boolean resizesYWithHolder() {
        return true;
    }
    default boolean preventsContextMenu() {
        return false;
    }

    default Element resize(Point point) {
        return this.resize(point.x(), point.y());
    }

    /**
     * Same steps as the default resize, callable from overrides that replace it.
     */
    static Element basicResize(Element element, int x, int y) {
        boolean canX = element.canResizeX(x);
        boolean canY = element.canResizeY(y);

        if(canX || canY) {
            if(!canX) x = element.bounds().getOuterX();
            if(!canY) y = element.bounds().getOuterY();

            // Same steps as in resize.
            element
                    .visible()
                    .setOuter(x + (element.visible().getOuterX() - element.bounds().getOuterX()),
                            y + (element.visible().getOuterY() - element.bounds().getOuterY()));
            if(!element.bounds().equals(element.visible())) {
                element.bounds().setOuter(x, y);
            }

        }

        return element;
    }

    default Element relativeResize(int x, int y) {
        return resize(bounds().getOriginX() + x, bounds().getOriginY() + y);
    }

    /**
     * If only one axis is allowed, the other keeps its current outer edge. If neither is allowed,
     * nothing changes.
     */
    default Element resize(int x, int y) {
        boolean canX = canResizeX(x);
        boolean canY = canResizeY(y);

        if(canX || canY) {
            if(!canX) x = bounds().getOuterX();
            if(!canY) y = bounds().getOuterY();

            // Visible moves by the same amount, which keeps its margin from bounds. For example,
            // bounds outer (100, 50) and visible outer (99, 49) resized to (120, 60) give visible
            // (119, 59).
            this
                    .visible()
                    .setOuter(x + (visible().getOuterX() - bounds().getOuterX()),
                            y + (visible().getOuterY() - bounds().getOuterY()));
            // Skips a second setOuter when visible() returns bounds itself, since that rect was
            // already moved above.
            if(!bounds().equals(visible())) {
                bounds().setOuter(x,y);
            }

        }

        return this;
    }

    /**
     * Attempts to resize this element into holderBounds dim of a contained element, generally your element will grow off screen instead.
     */
    default Element resizeWithHolder(PointRect holderBounds, int x, int y) {

        if(resizesWithHolder()) {
            // A blocked axis falls back to the holder's outer edge, so the target below equals the
            // element's current outer edge. For example, holder outer 200 and own outer 190: a new
            // holder edge of 250 gives 240, and a blocked axis gives 190.
            if(!canResizeX(x) || !resizesXWithHolder()) x = bounds().getOuterX() - (bounds().getOuterX() - holderBounds.getOuterX());
            if(!canResizeY(y) || !resizesYWithHolder()) y = bounds().getOuterY() - (bounds().getOuterY() - holderBounds.getOuterY());
            // Both axes must pass. If either target is not past the origin, nothing resizes.
            if(this.canResize(x + this.bounds().getOuterX() - holderBounds.getOuterX(), y + this.bounds().getOuterY() - holderBounds.getOuterY())) {
                this.resize(x + this.bounds().getOuterX() - holderBounds.getOuterX(), y + this.bounds().getOuterY() - holderBounds.getOuterY());
            }
        }

        return this;
    }

    default boolean closesWith(Element holder) {
        return true;
    }

    // todo - clean up this stuff maybe, creates weird overlapping methods.
    // They are usually metadata and force their controlling object to be interaction based? Awkard
    default Element onClick(int x, int y, boolean left) {
        return this;
    }

    /**
     * Similar deal as onClick
     */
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
