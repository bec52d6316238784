// Stand-in for Minecraft 1.21.1 class_490 (InventoryScreen): only its entity preview helper is used; the entity is drawn as a plain box.
package net.minecraft;

public final class class_490 {
    /** The colour of the box that stands for a drawn entity. */
    public static final int ENTITY_BOX_COLOR = 0xFF6A4A3A;

    private class_490() {
    }

    /** drawEntity: the entity as a box of its size (0.6 by 1.8 blocks for a player, size pixels a block), centred in the area. */
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float scale,
            float mouseX, float mouseY, class_1309 entity) {
        int halfWidth = Math.round(size * 0.3F), halfHeight = Math.round(size * 0.9F);
        int centerX = (x1 + x2) / 2, centerY = (y1 + y2) / 2;
        context.method_25294(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight, ENTITY_BOX_COLOR);
    }
}
