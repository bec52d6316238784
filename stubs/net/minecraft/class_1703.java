// Stand-in for Minecraft 1.21.1 class_1703 (ScreenHandler / AbstractContainerMenu): a menu's slots, cursor stack and syncing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    /** slots. */
    public final List<class_1735> field_7761 = new ArrayList<>();
    /** syncId. */
    public final int field_7763;
    @Nullable
    private final class_3917<?> type;
    private final List<class_1799> trackedStacks = new ArrayList<>();
    private final List<class_1799> previousTrackedStacks = new ArrayList<>();
    private final List<class_1712> listeners = new ArrayList<>();
    @Nullable
    private class_5916 syncHandler;
    private class_1799 cursorStack = class_1799.field_8037;
    private class_1799 previousCursorStack = class_1799.field_8037;
    private int revision;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /** addSlot: the slot gets the next menu id. */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        trackedStacks.add(class_1799.field_8037);
        previousTrackedStacks.add(class_1799.field_8037);
        return slot;
    }

    /** quickMove. */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** canUse. */
    public abstract boolean method_7597(class_1657 player);

    /** getCursorStack. */
    public class_1799 method_34255() {
        return cursorStack;
    }

    /** setCursorStack. */
    public void method_34254(class_1799 stack) {
        this.cursorStack = stack;
    }

    /** nextRevision. */
    public int method_37421() {
        revision = revision + 1 & 32767;
        return revision;
    }

    /** addListener. */
    public void method_7596(class_1712 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            method_7623();
        }
    }

    /** updateSyncHandler: the handler is sent the whole menu at once. */
    public void method_34248(class_5916 handler) {
        this.syncHandler = handler;
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 copy = field_7761.get(i).method_7677().method_7972();
            previousTrackedStacks.set(i, copy);
            stacks.add(copy);
        }
        previousCursorStack = cursorStack.method_7972();
        handler.method_34261(this, stacks, previousCursorStack, new int[0]);
    }

    /** sendContentUpdates: slots and cursor that changed since last time are passed on to the listeners and the sync handler. */
    public void method_7623() {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (!class_1799.method_7973(trackedStacks.get(i), stack)) {
                class_1799 copy = stack.method_7972();
                trackedStacks.set(i, copy);
                for (class_1712 listener : listeners) listener.method_7635(this, i, copy);
            }
            if (syncHandler != null && !class_1799.method_7973(previousTrackedStacks.get(i), stack)) {
                class_1799 copy = stack.method_7972();
                previousTrackedStacks.set(i, copy);
                syncHandler.method_34260(this, i, copy);
            }
        }
        if (syncHandler != null && !class_1799.method_7973(previousCursorStack, cursorStack)) {
            previousCursorStack = cursorStack.method_7972();
            syncHandler.method_34259(this, previousCursorStack);
        }
    }
}
