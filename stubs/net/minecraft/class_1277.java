// Stand-in for Minecraft 1.21.1 class_1277 (SimpleInventory / SimpleContainer): an inventory of a given size.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1277 implements class_1263 {
    private final List<class_1799> stacks;

    public class_1277(int size) {
        this.stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Unlike the game's SimpleInventory, this stub neither caps the stack's count nor marks
        // the inventory dirty.
        stacks.set(slot, stack);
    }

    @Override
    public String toString() {
        return stacks.stream().filter(stack -> !stack.method_7960()).toList().toString();
    }
}
