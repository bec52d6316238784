// Stand-in for Minecraft 1.21.1 class_7471 (SignedMessage): a chat message; a lambda parameter type only here.
package net.minecraft;

public final class class_7471 {
}
