// Stand-in for Minecraft 1.21.1 class_243 (Vec3d / Vec3): an exact x/y/z position.
package net.minecraft;

/**
 * Unlike Minecraft's Vec3d, this stub has no add, subtract, multiply, normalize or other vector
 * arithmetic; distanceTo is its only geometry method.
 */
public class class_243 {
    /** ZERO. */
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);

    /** x. */
    public final double field_1352;
    /** y. */
    public final double field_1351;
    /** z. */
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** distanceTo. */
    public double method_1022(class_243 other) {
        double dx = other.field_1352 - field_1352;
        double dy = other.field_1351 - field_1351;
        double dz = other.field_1350 - field_1350;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_243 v
                && Double.compare(v.field_1352, field_1352) == 0
                && Double.compare(v.field_1351, field_1351) == 0
                && Double.compare(v.field_1350, field_1350) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
