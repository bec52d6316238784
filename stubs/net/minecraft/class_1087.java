// Stand-in for Minecraft 1.21.1 class_1087 (BakedModel): a model, used as a value only here.
package net.minecraft;

public interface class_1087 {
}
