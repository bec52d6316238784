// Stand-in for Minecraft 1.21.1 class_572 (BipedEntityModel): a two-legged model with a head part.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3398;

    public class_572(class_630 head) {
        this.field_3398 = head;
    }
}
