// Stand-in for Minecraft 1.21.1 class_9779 (RenderTickCounter): frame timing handed to HUD callbacks; a type only here.
package net.minecraft;

public interface class_9779 {
}
