// Stand-in for Minecraft 1.21.1 class_1041 (Window): the game window's scaled (GUI) size and scale factor.
package net.minecraft;

public class class_1041 {
    private final int scaledWidth = 427;
    private final int scaledHeight = 240;
    private final double scaleFactor = 2.0;

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }

    public double method_4495() {
        return scaleFactor;
    }
}
