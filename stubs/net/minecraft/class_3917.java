// Stand-in for Minecraft 1.21.1 class_3917 (ScreenHandlerType / MenuType): a kind of menu and how to build one.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3917<T extends class_1703> {
    private final class_3917.class_3918<T> factory;
    @Nullable
    private final class_7699 requiredFeatures;

    public class_3917(class_3917.class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
        this.requiredFeatures = requiredFeatures;
    }

    /** create: a client-side menu of this type. */
    public T method_17390(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    /** Factory (MenuSupplier). */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
