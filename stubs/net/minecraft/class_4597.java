// Stand-in for Minecraft 1.21.1 class_4597 (VertexConsumerProvider): a parameter type only here.
package net.minecraft;

public interface class_4597 {
}
