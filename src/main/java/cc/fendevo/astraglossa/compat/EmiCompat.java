/*
 * Registers the mod with EMI so that EMI's overlay stays off the TabslateScreen areas in use, and
 * exposes a switch through AGCompat to turn that overlay off entirely. The flag is static, so the
 * last call through EMI_TOGGLE decides what getBounds reports for every screen.
 */
package cc.fendevo.astraglossa.compat;

import cc.fendevo.astraglossa.AGCompat;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.widget.Bounds;

import java.util.function.Consumer;

public class EmiCompat implements EmiPlugin {
    private static boolean emiEnabled = true;
    @Override
    public void register(EmiRegistry emiRegistry) {
        AGCompat.EMI_TOGGLE = b -> {
            emiEnabled = b;
            return true;
        };

        AGCompat.EMI_ENABLED = () -> emiEnabled;

        emiRegistry.addExclusionArea(TabslateScreen.class, (screen, bounds) -> {
            getBounds(screen, bounds);
        });
    }

    /**
     * When disabled, the whole screen is excluded; otherwise the 16-pixel top bar and every window
     * are excluded.
     */
    public static void getBounds(TabslateScreen screen, Consumer<Bounds> bounds) {
        if (!emiEnabled) {
            bounds.accept(new Bounds(0, 0, screen.field_22789, screen.field_22790));
        } else {
            bounds.accept(new Bounds(0, 0, screen.field_22789, 16));
            for (Element elem : screen.windows()) {
                bounds.accept(fromPointRect(elem.bounds()));
            }
        }
    }

    /**
     * Converts corners to origin and size: (10,20)-(110,70) becomes Bounds(10,20,100,50).
     */
    private static Bounds fromPointRect(PointRect bounds) {
        return new Bounds(bounds.getOriginX(), bounds.getOriginY(), bounds.getOuterX() - bounds.getOriginX(), bounds.getOuterY() - bounds.getOriginY());
    }
}
