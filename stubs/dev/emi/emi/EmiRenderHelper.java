// Stand-in for EMI's EmiRenderHelper: EMI's drawing helpers (drawing does nothing here).
package dev.emi.emi;

import java.util.List;

import dev.emi.emi.runtime.EmiDrawContext;

import net.minecraft.class_437;
import net.minecraft.class_5684;

public class EmiRenderHelper {
    public static void drawTooltip(class_437 screen, EmiDrawContext context, List<class_5684> components, int x, int y, int maxWidth) {
        // Drawing does nothing in the stand-in.
    }
}
