// Stand-in for Minecraft 1.21.1 class_310 (MinecraftClient): the client singleton (the last one created) with screen, player, world, window, mouse, options, font and textures.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312();
    /** crosshairTarget: what the player looks at; nothing (a miss) until something is targeted. */
    public class_239 field_1765 = nothingTargeted();
    /** interactionManager. */
    public final class_636 field_1761 = new class_636();

    private final class_1041 window = new class_1041();
    private final class_1060 textureManager = new class_1060();
    private final class_918 itemRenderer = new class_918();
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private boolean runningTasks;

    public class_310() {
        instance = this;
    }

    /** The current client, or null before one was created. */
    public static class_310 method_1551() {
        return instance;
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

    /** Runs the task at once, or, when called from inside a running task, after that task. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
        if (runningTasks) return;
        runningTasks = true;
        try {
            for (Runnable next; (next = tasks.poll()) != null; ) next.run();
        } finally {
            runningTasks = false;
        }
    }

    /**
     * disconnect: leaves the world. The connection's disconnect fires DISCONNECT (a handler without a connection fires it
     * here), then world, player and screen are cleared and nothing is targeted.
     */
    public void method_18099() {
        if (field_1724 != null) {
            try {
                field_1724.field_3944.connection().disconnect();
            } catch (UnsupportedOperationException noConnection) {
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(field_1724.field_3944, this);
            }
        }
        field_1687 = null;
        field_1724 = null;
        field_1765 = nothingTargeted();
        method_1507(null);
    }

    /** Stops the client: CLIENT_STOPPING fires. */
    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
    }

    private static class_239 nothingTargeted() {
        return class_3965.method_17778(class_243.field_1353, class_2350.field_11043, class_2338.field_10980);
    }

    /** One frame at the window's scaled size: the HUD (HudRenderCallback) while in a world, then the open screen at the mouse position. */
    public class_332 frame() {
        class_332 context = new class_332(this);
        int mouseX = (int) (field_1729.method_1603() / window.method_4495());
        int mouseY = (int) (field_1729.method_1604() / window.method_4495());
        if (field_1687 != null && field_1724 != null) {
            HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
            });
        }
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 1.0F);
        return context;
    }
}
