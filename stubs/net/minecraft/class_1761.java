// Stand-in for Minecraft 1.21.1 class_1761 (ItemGroup / CreativeModeTab): a creative tab; a type here, plus its Entries.
package net.minecraft;

public final class class_1761 {
    private class_1761() {
    }

    /** Entries (Output): what a tab is filled through. */
    public interface class_7704 {
        /** add. */
        void method_45421(class_1935 item);
    }
}
