// Stand-in for Minecraft 1.21.1 class_1814 (Rarity): how rare an item is, which sets its name colour.
package net.minecraft;

public enum class_1814 {
    /** COMMON. */
    field_8906,
    /** UNCOMMON. */
    field_8907;

    /** getFormatting: COMMON is white, UNCOMMON yellow. */
    public class_124 method_58413() {
        return this == field_8906 ? class_124.field_1068 : class_124.field_1054;
    }
}
