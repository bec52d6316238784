// Stand-in for Minecraft 1.21.1 class_77 (ItemEntry / LootItem): a loot entry that gives one item.
package net.minecraft;

import java.util.function.Consumer;

public class class_77 extends class_85 {
    private final class_1792 item;

    private class_77(class_1792 item) {
        this.item = item;
    }

    /** builder. */
    public static class_85.class_86<?> method_411(class_1935 item) {
        class_1792 drop = item.method_8389();
        return new class_85.class_87(() -> new class_77(drop));
    }

    @Override
    public void generate(Consumer<class_1799> out) {
        out.accept(new class_1799(item));
    }

    @Override
    public String toString() {
        return "ItemEntry[" + item + "]";
    }
}
