// Stand-in for Minecraft 1.21.1 class_4587 (MatrixStack): a stack of transforms; here translation and scale only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Entry(0, 0, 0, 1, 1, 1));
    }

    public void method_22903() {
        stack.push(stack.peek().copy());
    }

    public void method_22909() {
        if (stack.size() <= 1) throw new IllegalStateException("stand-in: pop on an empty matrix stack");
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        Entry e = stack.peek();
        e.tx += e.sx * x;
        e.ty += e.sy * y;
        e.tz += e.sz * z;
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_22905(float x, float y, float z) {
        Entry e = stack.peek();
        e.sx *= x;
        e.sy *= y;
        e.sz *= z;
    }

    /**
     * transformX, transformY and translationZ exist only in this stub; Minecraft's MatrixStack
     * exposes its transform as matrices on the entry returned by peek.
     */
    float transformX(float x) {
        Entry e = stack.peek();
        return e.tx + e.sx * x;
    }

    float transformY(float y) {
        Entry e = stack.peek();
        return e.ty + e.sy * y;
    }

    float translationZ() {
        return stack.peek().tz;
    }

    private static final class Entry {
        float tx, ty, tz, sx, sy, sz;

        Entry(float tx, float ty, float tz, float sx, float sy, float sz) {
            this.tx = tx;
            this.ty = ty;
            this.tz = tz;
            this.sx = sx;
            this.sy = sy;
            this.sz = sz;
        }

        Entry copy() {
            return new Entry(tx, ty, tz, sx, sy, sz);
        }
    }
}
