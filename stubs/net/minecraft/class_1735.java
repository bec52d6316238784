// Stand-in for Minecraft 1.21.1 class_1735 (Slot): one slot of an inventory shown in a menu at x/y.
package net.minecraft;

public class class_1735 {
    /** index: the slot number inside the inventory. */
    private final int field_7875;
    /** inventory. */
    public final class_1263 field_7871;
    /** id: the slot number inside the menu, set by addSlot. */
    public int field_7874;
    /** x. */
    public final int field_7873;
    /** y. */
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.field_7875 = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** getStack. */
    public class_1799 method_7677() {
        return field_7871.method_5438(field_7875);
    }

    /** setStack. */
    public void method_7673(class_1799 stack) {
        field_7871.method_5447(field_7875, stack);
    }

    /** isEnabled. */
    public boolean method_7682() {
        return true;
    }

    /** getIndex. */
    public int method_34266() {
        return field_7875;
    }
}
