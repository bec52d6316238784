// Stand-in for Minecraft 1.21.1 class_918 (ItemRenderer): renders item models; draws nothing here.
package net.minecraft;

public class class_918 {
    private static final class_1087 MODEL = new class_1087() {
    };

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
            class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
    }

    /** There are no item models here: every stack gets the same empty model. */
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return MODEL;
    }
}
