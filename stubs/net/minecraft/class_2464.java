// Stand-in for Minecraft 1.21.1 class_2464 (BlockRenderType / RenderShape): how a block is drawn.
package net.minecraft;

public enum class_2464 {
    /** MODEL. */
    field_11458
}
