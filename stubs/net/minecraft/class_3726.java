// Stand-in for Minecraft 1.21.1 class_3726 (ShapeContext / CollisionContext): who asks for a shape; a parameter type here.
package net.minecraft;

public interface class_3726 {
}
