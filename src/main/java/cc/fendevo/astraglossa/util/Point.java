package cc.fendevo.astraglossa.util;

/**
 * A mutable point. set and reset change this point in place, so a caller that keeps the instance
 * (a drag offset, for example) sees the new value.
 */
public class Point {
    private int x;
    private int y;

    public Point() {
        this(0, 0);
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    public Point set(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Point reset() {
        return set(0, 0);
    }
}
