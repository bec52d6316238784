// Stand-in for Minecraft 1.21.1's client start (net.minecraft.client.main.Main): the README's example.
// It does the host's part only: boots the stand-in loader with the mod, starts a server and the client in one process,
// joins a player, places a tabslate, uses it, makes the presses it is given, draws one frame to a PNG and prints what
// happened, with what the recipe viewers present show.
package net.minecraft.client.main;

import cc.cassian.rrv.common.overlay.itemlist.view.ItemViewOverlay;

import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1935;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws IOException {
        File out = new File(args.length > 0 ? args[0] : "target/frame.png");
        Knot.boot();
        MinecraftServer server = MinecraftServer.start();
        class_3222 player = server.joinLocalPlayer("Player");
        class_2338 pos = new class_2338(0, 0, 3);
        class_1935 tabslate = class_7923.field_41178.method_10223(class_2960.method_60655("astraglossa", "tabslate"));
        System.out.println("place tabslate at " + pos + ": " + server.placeBlock(player, pos, tabslate)
                + ", state " + server.world().method_8320(pos));
        System.out.println("use tabslate: " + server.useBlock(player, pos));
        class_310 client = class_310.method_1551();
        System.out.println("client screen: " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
        class_332 frame = client.frame();
        // Each further argument holds presses, split at spaces: "x,y" clicks that point, any other text clicks where it is drawn.
        for (int i = 1; i < args.length; i++) {
            for (String press : args[i].trim().split("\\s+")) {
                if (!press.isEmpty()) frame = press(client, frame, press);
            }
        }
        if (Knot.emiRegistry() != null && client.field_1755 != null) {
            System.out.println("EMI kept off: " + Knot.emiRegistry().collectExclusionBounds(client.field_1755));
        }
        if (FabricLoader.getInstance().isModLoaded("rrv")) {
            System.out.println("RRV item list shown: " + ItemViewOverlay.INSTANCE.isEnabled());
        }
        frame.texts().forEach(text -> System.out.println("text at " + text.x() + "," + text.y() + ": " + text.text()));
        out.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(frame.image(), "png", out);
        System.out.println("frame saved to " + out);
    }

    /** The mouse moves to the point (two frames drawn), the left button goes down and up on the screen; the next frame is returned. */
    private static class_332 press(class_310 client, class_332 frame, String press) {
        int x, y;
        String[] point = press.split(",");
        if (point.length == 2 && point[0].matches("\\d+") && point[1].matches("\\d+")) {
            x = Integer.parseInt(point[0]);
            y = Integer.parseInt(point[1]);
        } else {
            class_332.DrawnText text = frame.texts().stream().filter(t -> t.text().equals(press)).reduce((a, b) -> b)
                    .orElseThrow(() -> new IllegalArgumentException("not drawn: " + press));
            x = text.x() + 1;
            y = text.y() + 1;
        }
        System.out.println("press at " + x + "," + y);
        double scale = client.method_22683().method_4495();
        client.field_1729.setPosition(x * scale, y * scale);
        client.frame();
        client.frame();
        client.field_1755.method_25402(x, y, 0);
        client.field_1755.method_25406(x, y, 0);
        return client.frame();
    }
}
