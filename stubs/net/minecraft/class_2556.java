// Stand-in for Minecraft 1.21.1 class_2556 (MessageType): a chat message type; only its Parameters type is used.
package net.minecraft;

public final class class_2556 {
    private class_2556() {
    }

    /** MessageType.Parameters: a lambda parameter type only here. */
    public static final class class_7602 {
    }
}
