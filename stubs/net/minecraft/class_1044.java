// Stand-in for Minecraft 1.21.1 class_1044 (AbstractTexture): a texture known to the texture manager.
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    @Override
    public void close() {
    }
}
