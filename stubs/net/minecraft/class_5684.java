// Stand-in for Minecraft 1.21.1 class_5684 (TooltipComponent): a tooltip part, used as a type only here.
package net.minecraft;

public interface class_5684 {
}
