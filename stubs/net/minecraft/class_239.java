// Stand-in for Minecraft 1.21.1 class_239 (HitResult): what a look or a ray hit.
package net.minecraft;

public abstract class class_239 {
    protected class_239(class_243 pos) {
    }

    /** getType. */
    public abstract class_239.class_240 method_17783();

    /** Type. */
    public enum class_240 {
        /** MISS. */
        field_1333,
        /** BLOCK. */
        field_1332,
        /** ENTITY. */
        field_1331
    }
}
