// Stand-in for Minecraft 1.21.1 class_7417 (TextContent): the own content of a text, without its siblings.
package net.minecraft;

public interface class_7417 {
    String getString();
}
