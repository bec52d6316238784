// Stand-in for Minecraft 1.21.1 class_1767 (DyeColor): a dye colour; only the constant the mod uses.
package net.minecraft;

public enum class_1767 {
    /** A dye colour the mod uses for its sokima blocks. */
    field_7944
}
