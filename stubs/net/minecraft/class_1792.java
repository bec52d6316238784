// Stand-in for Minecraft 1.21.1 class_1792 (Item): an item kind with its settings.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** BLOCK_ITEMS: the item of each block, filled in as block items are made. */
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final class_1814 rarity;
    private final int maxCount;

    public class_1792(class_1792.class_1793 settings) {
        this.rarity = settings.rarity;
        this.maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getTranslationKey: "item.namespace.path" from the item registry. */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : id.method_42093("item");
    }

    /** getName(ItemStack). */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    /** appendTooltip: the item's own tooltip lines; a plain item adds none. */
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    class_1814 rarity() {
        return rarity;
    }

    int maxCount() {
        return maxCount;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    /** Settings (Item.Properties). */
    public static class class_1793 {
        private class_1814 rarity = class_1814.field_8906;
        private int maxCount = 64;

        public class_1793() {
        }

        /** rarity. */
        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        /** maxCount. */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    /** TooltipContext; a parameter type here. */
    public interface class_9635 {
    }
}
