// Stand-in for Minecraft 1.21.1 class_1011 (NativeImage): an image held as one int per pixel (ABGR, as in the game).
package net.minecraft;

public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    /**
     * The useStb argument is ignored in this stub; the game uses it to choose how the native pixel
     * memory is allocated.
     */
    public class_1011(int width, int height, boolean useStb) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid texture size: " + width + "x" + height);
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    public void method_4305(int x, int y, int color) {
        checkAllocated();
        if (x < 0 || x >= width || y < 0 || y >= height) {
            throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, width, height));
        }
        pixels[x + y * width] = color;
    }

    public void method_4326(int x, int y, int width, int height, int color) {
        for (int j = y; j < y + height; j++) {
            for (int i = x; i < x + width; i++) {
                method_4305(i, j, color);
            }
        }
    }

    public int[] method_48463() {
        checkAllocated();
        return pixels.clone();
    }

    @Override
    public void close() {
        pixels = null;
    }

    private void checkAllocated() {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
    }
}
