// Stand-in for Minecraft 1.21.1 class_9142 (PacketEncoder / StreamEncoder): writes a value to a buffer.
package net.minecraft;

@FunctionalInterface
public interface class_9142<O, T> {
    void encode(O buf, T value);
}
