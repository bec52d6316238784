// Stand-in for Minecraft 1.21.1 class_6860 (LifecycledResourceManager / CloseableResourceManager): a resource manager that is closed after use.
package net.minecraft;

public interface class_6860 extends class_3300, AutoCloseable {
    @Override
    void close();
}
