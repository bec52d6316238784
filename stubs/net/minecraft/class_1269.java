// Stand-in for Minecraft 1.21.1 class_1269 (ActionResult / InteractionResult): the outcome of an interaction.
package net.minecraft;

public enum class_1269 {
    /** SUCCESS. */
    field_5812,
    /** PASS (what an interaction that does nothing returns). */
    field_5811,
    /** FAIL. */
    field_5814
}
