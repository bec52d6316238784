// Stand-in for Minecraft 1.21.1 class_638 (ClientWorld): the world as the client sees it.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }
}
