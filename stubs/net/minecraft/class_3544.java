// Stand-in for Minecraft 1.21.1 class_3544 (StringHelper): string utilities.
package net.minecraft;

public final class class_3544 {
    private static final int MAX_CHAT_LENGTH = 256;

    private class_3544() {
    }

    /** Cuts a chat message to the 256 characters a chat line may hold. */
    public static String method_43681(String text) {
        return text.length() <= MAX_CHAT_LENGTH ? text : text.substring(0, MAX_CHAT_LENGTH);
    }
}
