// Stand-in for Minecraft 1.21.1 class_1712 (ScreenHandlerListener / ContainerListener): told when a menu's slots change.
package net.minecraft;

public interface class_1712 {
    /** onSlotUpdate. */
    void method_7635(class_1703 handler, int slotId, class_1799 stack);
}
