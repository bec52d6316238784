// Stand-in for Minecraft 1.21.1 class_583 (EntityModel): the model of an entity kind.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    protected class_583() {
    }
}
