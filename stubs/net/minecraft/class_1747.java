// Stand-in for Minecraft 1.21.1 class_1747 (BlockItem): the item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    /** getBlock. */
    public class_2248 method_7711() {
        return block;
    }

    /** getTranslationKey: a block item is named after its block. */
    @Override
    public String method_7876() {
        return block.method_9539();
    }
}
