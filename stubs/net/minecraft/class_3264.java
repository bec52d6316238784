// Stand-in for Minecraft 1.21.1 class_3264 (ResourceType / PackType): client resources or server data.
package net.minecraft;

public enum class_3264 {
    /** SERVER_DATA. */
    field_14190
}
