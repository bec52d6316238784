// Stand-in for Minecraft 1.21.1 class_2653 (ScreenHandlerSlotUpdateS2CPacket / ClientboundContainerSetSlotPacket): one menu slot's new stack.
package net.minecraft;

public class class_2653 implements class_2596<Object> {
    private final int syncId;
    private final int slot;
    private final class_1799 stack;

    public class_2653(int syncId, int revision, int slot, class_1799 stack) {
        this.syncId = syncId;
        this.slot = slot;
        this.stack = stack.method_7972();
    }

    /** getSyncId. */
    public int method_11452() {
        return syncId;
    }

    /** getSlot. */
    public int method_11450() {
        return slot;
    }

    /** getStack. */
    public class_1799 method_11449() {
        return stack;
    }
}
