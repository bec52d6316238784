// Stand-in for Minecraft 1.21.1 class_1713 (SlotActionType / ClickType): the kind of a menu slot click; only a plain pick-up click here.
package net.minecraft;

public enum class_1713 {
    /** PICKUP: pick up, place or swap with the carried stack. */
    field_7790
}
