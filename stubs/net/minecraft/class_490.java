// Stand-in for Minecraft 1.21.1 class_490 (InventoryScreen): only its entity preview helper is used; it draws nothing here.
package net.minecraft;

public final class class_490 {
    private class_490() {
    }

    /** Draws the entity inside the box; entity rendering is not available, so nothing is drawn. */
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float scale,
            float mouseX, float mouseY, class_1309 entity) {
    }
}
