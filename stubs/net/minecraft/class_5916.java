// Stand-in for Minecraft 1.21.1 class_5916 (ScreenHandlerSyncHandler / ContainerSynchronizer): sends a menu's state to its client.
package net.minecraft;

import java.util.List;

public interface class_5916 {
    /** updateState: the whole menu at once. */
    void method_34261(class_1703 handler, List<class_1799> stacks, class_1799 cursorStack, int[] properties);

    /** updateSlot. */
    void method_34260(class_1703 handler, int slot, class_1799 stack);

    /** updateCursorStack. */
    void method_34259(class_1703 handler, class_1799 stack);
}
