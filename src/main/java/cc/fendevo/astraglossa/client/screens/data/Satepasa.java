package cc.fendevo.astraglossa.client.screens.data;

import cc.fendevo.astraglossa.client.screens.windows.Window;

import java.util.function.Function;

import net.minecraft.class_2960;

//"Spawns" a type of window.
public record Satepasa<W extends Window<?>>(
        class_2960 id,
        Function<WindowManager, W> spawner) {
}
