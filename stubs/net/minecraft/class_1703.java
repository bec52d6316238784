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

    /** getType. */
    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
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

    /**
     * onSlotClick, for a plain pick-up click (button 0 takes or places all, button 1 half or one): an empty slot takes the
     * carried stack, a carried stack of the same item fills the slot up to the item's stack size, another one is swapped,
     * and an empty hand takes the slot's stack. slotIndex -999 (outside the menu) throws the carried stack (or one item)
     * away; item entities are not modelled, so it is simply gone.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (actionType != class_1713.field_7790 || (button != 0 && button != 1)) return;
        class_1799 carried = cursorStack;
        if (slotIndex == -999) {
            if (!carried.method_7960()) carried.method_7971(button == 0 ? carried.method_7947() : 1);
        } else if (slotIndex >= 0 && slotIndex < field_7761.size()) {
            class_1735 slot = field_7761.get(slotIndex);
            class_1799 held = slot.method_7677();
            if (held.method_7960() && !carried.method_7960()) {
                int amount = Math.min(button == 0 ? carried.method_7947() : 1, carried.method_7909().maxCount());
                slot.method_7673(carried.method_7971(amount));
            } else if (carried.method_7960() && !held.method_7960()) {
                cursorStack = held.method_7971(button == 0 ? held.method_7947() : (held.method_7947() + 1) / 2);
                if (held.method_7960()) slot.method_7673(class_1799.field_8037);
            } else if (!carried.method_7960()) {
                class_1799 same = carried.method_7972();
                same.method_7939(held.method_7947());
                if (class_1799.method_7973(same, held)) {
                    int room = held.method_7909().maxCount() - held.method_7947();
                    int amount = Math.min(button == 0 ? carried.method_7947() : 1, room);
                    if (amount > 0) {
                        held.method_7939(held.method_7947() + amount);
                        carried.method_7971(amount);
                    }
                } else if (carried.method_7947() <= carried.method_7909().maxCount()) {
                    slot.method_7673(carried);
                    cursorStack = held;
                }
            }
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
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
