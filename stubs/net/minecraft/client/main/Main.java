// Stand-in for Minecraft 1.21.1's client start (net.minecraft.client.main.Main): the README's example.
// It does the host's part only: boots the stand-in loader with the mod, starts a server and the client in one process,
// joins a player, places a tabslate, uses it, draws one frame to a PNG and prints what happened.
package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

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
        frame.texts().forEach(text -> System.out.println("text at " + text.x() + "," + text.y() + ": " + text.text()));
        out.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(frame.image(), "png", out);
        System.out.println("frame saved to " + out);
    }
}
