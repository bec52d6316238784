/*
 * Adds optional EMI support. init() asks the Fabric loader whether the emi mod is present, and
 * only then registers the EMI_BOM window type, so EMI_BOM stays null without that mod.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.client.screens.windows.EmiBOMWindow;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.WindowState;

import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;

public class AGCompat {
    // EMI
    public static boolean EMI_LOADED = false;
    public static WindowType<WindowState, EmiBOMWindow> EMI_BOM;
    /**
     * By default EMI counts as disabled, and any toggle attempt logs a warning and returns false.
     */
    public static Supplier<Boolean> EMI_ENABLED = () -> false;
    public static Function<Boolean, Boolean> EMI_TOGGLE = toggle -> {
        AstraGlossa.LOGGER.warn("Attempted to toggle RRV, but RRV compat didn't load.");
        return false;
    };

    public static void init() {
        if (FabricLoader.getInstance().isModLoaded("emi")) {
            EMI_LOADED = true;
            EMI_BOM = class_2378.method_10230(AstraGlossa.REGISTRY, AstraGlossa.path("emi_bom"), new WindowType<>(WindowState.CODEC, EmiBOMWindow::new));
        }
    }
}
