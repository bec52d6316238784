// Stand-in for Minecraft 1.21.1 class_4069 (ParentElement): an element with a focused child that gets key and char events.
package net.minecraft;

public interface class_4069 extends class_364 {
    class_364 method_25399();

    void method_25395(class_364 focused);

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_364 focused = method_25399();
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean method_25400(char chr, int modifiers) {
        class_364 focused = method_25399();
        return focused != null && focused.method_25400(chr, modifiers);
    }
}
