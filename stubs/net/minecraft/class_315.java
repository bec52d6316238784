// Stand-in for Minecraft 1.21.1 class_315 (GameOptions): the client options the mod reads.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
