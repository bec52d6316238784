// Stand-in for Minecraft 1.21.1 class_5481 (OrderedText): one laid-out line of text; here it carries its string.
package net.minecraft;

public interface class_5481 {
    String getString();

    static class_5481 of(String string) {
        return () -> string;
    }
}
