// Stand-in for Minecraft 1.21.1 class_310 (MinecraftClient): the client singleton (the last one created) with screen, player, world, window, mouse, options, font and textures.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312();
    public class_239 field_1765;

    private final class_1041 window = new class_1041();
    private final class_1060 textureManager = new class_1060();
    private final class_918 itemRenderer = new class_918();

    public class_310() {
        instance = this;
    }

    /** The current client, or null before one was created. */
    public static class_310 method_1551() {
        return instance;
    }

    /** Makes the given client (or none) the current one. */
    public static void setInstance(class_310 client) {
        instance = client;
    }

    /** Opens the screen (or closes the current one with null); a new screen is initialised at the window's scaled size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_1041 method_22683() {
        return window;
    }

    public long method_47600() {
        return System.nanoTime();
    }

    /** Runs the task at once on the calling thread. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
