// Stand-in for Minecraft 1.21.1 class_2596 (Packet): a network packet; the listener type is not modelled here.
package net.minecraft;

public interface class_2596<T> {
}
