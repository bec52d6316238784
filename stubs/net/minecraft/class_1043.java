// Stand-in for Minecraft 1.21.1 class_1043 (NativeImageBackedTexture): a texture made from a NativeImage; upload copies its pixels.
package net.minecraft;

public class class_1043 extends class_1044 {
    private class_1011 image;
    private int[] uploaded;
    private int uploadedWidth;
    private int uploadedHeight;

    public class_1043(int width, int height, boolean clear) {
        this.image = new class_1011(width, height, clear);
    }

    public void method_4526(class_1011 image) {
        if (this.image != null && this.image != image) this.image.close();
        this.image = image;
    }

    /** Copies the image's current pixels into the texture (what drawing it shows). */
    public void method_4524() {
        if (image == null) throw new IllegalStateException("stand-in: upload of a texture without an image");
        uploaded = image.method_48463();
        uploadedWidth = image.method_4307();
        uploadedHeight = image.method_4323();
    }

    /** The pixels of the last upload (ABGR), or null before the first upload or after close. */
    int[] uploadedPixels() {
        return uploaded;
    }

    int uploadedWidth() {
        return uploadedWidth;
    }

    int uploadedHeight() {
        return uploadedHeight;
    }

    @Override
    public void close() {
        if (image != null) {
            image.close();
            image = null;
        }
        uploaded = null;
    }
}
