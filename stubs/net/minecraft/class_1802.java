// Stand-in for Minecraft 1.21.1 class_1802 (Items): the built-in items used here.
package net.minecraft;

public class class_1802 {
    /** AIR: the item of an empty stack. */
    public static final class_1792 field_8162 = class_2378.method_10226(class_7923.field_41178, "air", new class_1792(new class_1792.class_1793()));
}
