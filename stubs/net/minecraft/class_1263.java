// Stand-in for Minecraft 1.21.1 class_1263 (Inventory / Container): a fixed number of item stack slots.
package net.minecraft;

public interface class_1263 {
    /** size. */
    int method_5439();

    /** isEmpty. */
    boolean method_5442();

    /** getStack. */
    class_1799 method_5438(int slot);

    /** removeStack(slot, amount): takes up to amount items out of the slot. */
    class_1799 method_5434(int slot, int amount);

    /** removeStack(slot): takes the whole stack out of the slot. */
    class_1799 method_5441(int slot);

    /** setStack. */
    void method_5447(int slot, class_1799 stack);

    /** markDirty. */
    void method_5431();

    /** canPlayerUse. */
    boolean method_5443(class_1657 player);
}
