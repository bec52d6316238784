// Stand-in for Minecraft 1.21.1 class_1836 (TooltipType / TooltipFlag): how detailed a tooltip is; a parameter type here.
package net.minecraft;

public interface class_1836 {
}
