// Stand-in for blaze3d RenderSystem (Minecraft 1.21.1): render state switches; nothing to switch here.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }
}
