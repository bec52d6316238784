/*
 * A mutable rectangle with inclusive corners: an origin (x0, y0) and an outer point (x1, y1). Its
 * extents are outer minus origin, so exports to class_768 and scissor bounds add 1. Derived
 * operations such as offsets, moves, resizing and encompassing all go through the overridable
 * getters and setters. That lets the subclasses change how the raw fields are read and written:
 * AbsRect reports normalized min/max corners, OffsetRect stores coordinates relative to a parent
 * rect, and EMPTY ignores writes. Methods return this so calls can be chained.
 */
package cc.fendevo.astraglossa.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5348;
import net.minecraft.class_768;

public class PointRect {

    /**
     * Encoding reads through the getters, so an OffsetRect or AbsRect is written as absolute
     * coordinates. Decoding always yields a plain PointRect.
     */
    public static final Codec<PointRect> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("x0").forGetter(PointRect::getOriginX),
            Codec.INT.fieldOf("y0").forGetter(PointRect::getOriginY),
            Codec.INT.fieldOf("x1").forGetter(PointRect::getOuterX),
            Codec.INT.fieldOf("y1").forGetter(PointRect::getOuterY)
    ).apply(instance, (x0, y0, x1, y1) -> new PointRect(x0, y0, x1, y1)));

    /**
     * A PointRect implementation which automatically detects the minimum and maximum constraint based on
     * upper and lower bounds.
     */
    public static class AbsRect extends PointRect {

        /**
         * These cache the normalized corners that the getters return, while x0..y1 keep the raw
         * values as set.
         */
        int minX;
        int minY;
        int maxX;
        int maxY = 0;

        @Override
        public PointRect setX(int x) {
            minX = x;
            maxX = x;
            return this.setOriginX(x).setOuterX(x);
        }

        @Override
        public PointRect setY(int y) {
            minY = y;
            maxY = y;
            return this.setOriginY(y).setOuterY(y);
        }

        public AbsRect() {
            super();
        }

        @Override
        public int getOriginX() {
            // Example: with x1 = 4, calling setOriginX(10) gives minX 4 and maxX 10, so width()
            // reports 6 instead of -6.
            return minX;
        }

        @Override
        public int getOriginY() {
            return minY;
        }

        @Override
        public int getOuterX() {
            return maxX;
        }

        @Override
        public int getOuterY() {
            return maxY;
        }

        @Override
        public AbsRect setOriginX(int x) {
            // super stores the raw value, then both cached bounds are recomputed from the two raw
            // corners.
            super.setOriginX(x);
            minX = Math.min(x0, x1);
            maxX = Math.max(x0, x1);
            return this;
        }

        @Override
        public AbsRect setOriginY(int y) {
            super.setOriginY(y);
            minY = Math.min(y0, y1);
            maxY = Math.max(y0, y1);
            return this;
        }

        @Override
        public AbsRect setOuterX(int x) {
            super.setOuterX(x);
            minX = Math.min(x0, x1);
            maxX = Math.max(x0, x1);
            return this;
        }

        @Override
        public AbsRect setOuterY(int y) {
            super.setOuterY(y);
            minY = Math.min(y0, y1);
            maxY = Math.max(y0, y1);
            return this;
        }
    }

    /**
     * {@link PointRect} implementation that allows for localized positions within another {@link PointRect}.
     */
    public static class OffsetRect extends PointRect {

        /**
         * The parent rect. The origin fields store offsets from its origin, and the outer fields
         * store offsets from its outer corner.
         */
        PointRect offset;

        public OffsetRect(int x0, int y0, int x1, int y1, PointRect offset) {
            super();
            this.x0 = x0;
            this.y0 = y0;
            this.x1 = x1;
            this.y1 = y1;
            this.offset = offset;
        }

        public OffsetRect(PointRect offset) {
            super();
            this.offset = offset;
        }

        public OffsetRect setOther(PointRect offset) {
            this.offset = offset;
            return this;
        }

        public PointRect getOther(PointRect offset) {
            return this.offset;
        }

        @Override
        public OffsetRect copy() {
            // The copy refers to the same parent object, so later moves of that parent move both
            // rects.
            return new OffsetRect(x0, y0, x1, y1, offset);
        }

        @Override
        public OffsetRect copy(PointRect other) {
            // This zeroes this rect's own offsets and rebinds it to other, so it then reports
            // exactly other's bounds. It does not make a new object.
            return ((OffsetRect) this.set(0, 0, 0, 0)).setOther(other);
        }

        @Override
        public boolean notEmpty() {
            // The rect counts as non-empty if either the parent or any offset is non-zero.
            return offset.notEmpty() || x0 != 0 || y0 != 0 || x1 != 0 || y1 != 0;
        }

        @Override
        public PointRect setOriginX(int x) {
            // Example: with a parent origin x of 20, setOriginX(25) stores 5, and getOriginX
            // returns 25 again.
            x0 = x - offset.getOriginX();
            return this;
        }

        @Override
        public PointRect setOriginY(int y) {
            y0 = y - offset.getOriginY();
            return this;
        }

        @Override
        public PointRect setOuterX(int x) {
            // Example: with a parent outer x of 100, setOuterX(90) stores -10. The right edge then
            // stays 10 inside the parent even if the parent grows.
            x1 = x - offset.getOuterX();
            return this;
        }

        @Override
        public PointRect setOuterY(int y) {
            y1 = y - offset.getOuterY();
            return this;
        }

        @Override
        public int getOriginX() {
            return offset.getOriginX() + x0;
        }

        @Override
        public int getOriginY() {
            return offset.getOriginY() + y0;
        }

        @Override
        public int getOuterX() {
            return offset.getOuterX() + x1;
        }

        @Override
        public int getOuterY() {
            return offset.getOuterY() + y1;
        }
    }

    public class_768 getRect2i() {
        // The corners are inclusive, so each size is the extent plus one. Example: origin x 0 and
        // outer x 9 give a width of 10.
        return new class_768(this.getOriginX(), this.getOriginY(), this.width()+1, this.height()+1);
    }

    public static PointRect fromRect2i(class_768 rect) {
        // Reverses getRect2i by subtracting 1 from origin plus size. Example: origin 5 with size
        // 10 gives outer 14.
        return new PointRect(rect.method_3321(), rect.method_3322(), rect.method_3321() + rect.method_3319() - 1, rect.method_3322() + rect.method_3320() - 1);
    }

    int x0, x1, y0, y1;

    /**
     * Every setter is a no-op, so offsets, moves and resets all leave it at zero.
     */
    public static PointRect EMPTY = new PointRect() {
        @Override
        public PointRect set(int x0, int y0, int x1, int y1) {
            return this;
        }

        @Override
        public PointRect setOriginX(int x) {
            return this;
        }

        @Override
        public PointRect setOriginY(int y) {
            return this;
        }

        @Override
        public PointRect setOuterX(int x) {
            return this;
        }

        @Override
        public PointRect setOuterY(int y) {
            return this;
        }
    };

    public PointRect() {

    }

    public PointRect(int x0, int y0, int x1, int y1) {
        super();
        this.x0 = x0;
        this.x1 = x1;
        this.y0 = y0;
        this.y1 = y1;
    }

    /**
     * Writes the raw fields directly instead of going through setOriginX and the other setters.
     */
    public PointRect set(int x0, int y0, int x1, int y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        return this;
    }

    public boolean within(int x, int y) {
        // Both edges are inclusive, so points on the border count as within.
        return getOriginX() <= x && x <= getOuterX() && getOriginY() <= y && y <= getOuterY();
    }

    public boolean within(Point point) {
        return within(point.x(), point.y());
    }

    public PointRect moveTo(int x, int y) {
        // The extents are taken before any setter runs. Example: (2,3)-(12,8) moved to (0,0)
        // becomes (0,0)-(10,5).
        int width = getOuterX() - getOriginX();
        int height = getOuterY() - getOriginY();
        return this.setOriginX(x).setOriginY(y).setOuterX(x + width).setOuterY(y + height);
    }

    public PointRect moveTo(PointRect pointRect) {
        return moveTo(pointRect.getOriginX(), pointRect.getOriginY());
    }

    public PointRect enableScissor(class_332 graphics) {
        // Passes exclusive end bounds. Example: origin x 5 and outer x 15 give an end of 16.
        graphics.method_44379(getOriginX(), getOriginY(), width() + 1 + getOriginX(), height() + 1 + getOriginY());
        return this;
    }

    public PointRect disableScissor(class_332 graphics) {
        graphics.method_44380();
        return this;
    }

    public int height() {
        return getOuterY() - getOriginY();
    }

    public int width() {
        return getOuterX() - getOriginX();
    }

    public PointRect copy() {
        return new PointRect(x0, y0, x1, y1);
    }

    public PointRect copy(PointRect other) {
        // Reads other's raw fields, so copying an OffsetRect takes its stored offsets and not its
        // absolute position.
        return set(other.x0, other.y0, other.x1, other.y1);
    }

    public boolean intersects(PointRect other) {
        // The edges are inclusive, so rects that only touch count as intersecting.
        return other.getOriginX() <= getOuterX() && other.getOuterX() >= getOriginX() && other.getOriginY() <= getOuterY() && other.getOuterY() >= getOriginY();
    }

    public PointRect modifyWith(Consumer<PointRect> modifier) {
        modifier.accept(this);
        return this;
    }

    public int getOriginX() {
        return x0;
    }

    public int getOriginY() {
        return y0;
    }

    public int getOuterX() {
        return x1;
    }

    public int getOuterY() {
        return y1;
    }

    public PointRect encompass(PointRect other, Point offset) {
        // Emptiness is tested on the raw fields. A rect at (0,0)-(0,0) is simply replaced by
        // other, and offset is ignored.
        if (empty()) {
            return copy(other);
        }
        // offset pads other on both sides. Example: this (0,0)-(10,10), other (5,5)-(20,8) and
        // offset (2,2) give (0,0)-(22,10).
        if (other.getOuterX() + offset.x() > getOuterX()) {
            setOuterX(other.getOuterX() + offset.x());
        }
        if (other.getOuterY() + offset.y() > getOuterY()) {
            setOuterY(other.getOuterY() + offset.y());
        }
        if (other.getOriginX() - offset.x() < getOriginX()) {
            setOriginX(other.getOriginX() - offset.x());
        }
        if (other.getOriginY() - offset.y() < getOriginY()) {
            setOriginY(other.getOriginY() - offset.y());
        }
        return this;
    }

    /**
     * Encompasses another PointRect instead of a point
     * @param other The other rect
     * @return Self
     */
    public PointRect encompass(PointRect other) {
        if (empty()) {
            return copy(other);
        }
        // Each edge only moves outward. A smaller other leaves this unchanged.
        if (other.getOuterX() > getOuterX()) {
            setOuterX(other.getOuterX());
        }
        if (other.getOuterY() > getOuterY()) {
            setOuterY(other.getOuterY());
        }
        if (other.getOriginX() < getOriginX()) {
            setOriginX(other.getOriginX());
        }
        if (other.getOriginY() < getOriginY()) {
            setOriginY(other.getOriginY());
        }
        return this;
    }

    public class_5348 allocateText(String string) {
        class_5348 text = class_5348.method_29430(string);
        // Outer Y grows by what field_1772.method_44378 gives for the text at this rect's width(),
        // reserving that room below.
        offsetOuterY(class_310.method_1551().field_1772.method_44378(text, width()));
        return text;
    }

    public PointRect setX(int x) {
        // Origin and outer both become x, so width() becomes 0.
        return setOriginX(x).setOuterX(x);
    }

    public PointRect setY(int y) {
        return setOriginY(y).setOuterY(y);
    }

    public PointRect setInner(int i) {
        return setOriginX(i).setOriginY(i);
    }

    public PointRect setOuter(int o) {
        return setOuterX(o).setOuterY(o);
    }

    public PointRect setOuter(int x, int y) {
        return setOuterX(x).setOuterY(y);
    }

    public PointRect offsetOrigin(int x, int y) {
        return offsetOriginX(x).offsetOriginY(y);
    }

    public PointRect offsetOuter(int x, int y) {
        return offsetOuterX(x).offsetOuterY(y);
    }

    public PointRect offsetHorizontal(int x) {
        // Both edges move by the same amount, so the width is kept.
        return offsetOuterX(x).offsetOriginX(x);
    }

    public PointRect offsetVertical(int y) {
        return offsetOuterY(y).offsetOriginY(y);
    }

    public PointRect setOriginX(int x) {
        x0 = x;
        return this;
    }

    public PointRect setOriginY(int y) {
        y0 = y;
        return this;
    }

    public PointRect setOuterX(int x) {
        x1 = x;
        return this;
    }

    public PointRect setOuterY(int y) {
        y1 = y;
        return this;
    }

    public PointRect offsetOriginX(int x) {
        return setOriginX(getOriginX() + x);
    }

    public PointRect offsetOriginY(int y) {
        return setOriginY(getOriginY() + y);
    }

    public PointRect offsetOuterX(int x) {
        return setOuterX(getOuterX() + x);
    }

    public PointRect offsetOuterY(int y) {
        return setOuterY(getOuterY() + y);
    }

    public PointRect grow(int i) {
        // Example: (5,5)-(10,10) with grow(2) becomes (3,3)-(12,12). Shrinking by more than half
        // the size makes width() and height() negative.
        return offsetOrigin(-i, -i).offsetOuter(i, i);
    }

    public PointRect shrink(int i) {
        return offsetOrigin(i, i).offsetOuter(-i, -i);
    }

    public PointRect shrink(Point point) {
        return offsetOrigin(point.x(), point.y()).offsetOuter(-point.x(), -point.y());
    }

    public PointRect setWidth(int x) {
        // The width uses the same units as width(). Example: setWidth(10) at origin 5 gives outer
        // 15, and getRect2i then reports a width of 11.
        return setOuterX(getOriginX() + x);
    }

    public PointRect setHeight(int y) {
        return setOuterY(getOriginY() + y);
    }

    public PointRect setSize(int x, int y) {
        return setWidth(x).setHeight(y);
    }

    public PointRect setSize(int i) {
        return setSize(i, i);
    }

    public boolean notEmpty() {
        // This looks only at the raw fields. Subclasses that read them differently override it.
        return x0 != 0 || y0 != 0 || x1 != 0 || y1 != 0;
    }

    public boolean empty() {
        return !notEmpty();
    }

    public PointRect reset() {
        // This goes through setX and setY, so it does nothing on EMPTY. On an OffsetRect it stores
        // offsets that put the rect at absolute zero.
        return resetHorizontal().resetVertical();
    }

    public PointRect resetHorizontal() {
        return setX(0);
    }

    public PointRect resetVertical() {
        return setY(0);
    }

    public PointRect resetInner() {
        return setInner(0);
    }

    public PointRect resetOuter() {
        return setOuter(0);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PointRect other) {
            // Only the raw fields are compared, not the subclass or an OffsetRect's parent. Two
            // OffsetRects with equal offsets but different parents are therefore equal.
            return x0 == other.x0 && x1 == other.x1 && y0 == other.y0 && y1 == other.y1;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(x0, x1, y0, y1);
    }
}
