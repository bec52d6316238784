// Stand-in for EMI's EmiDrawContext: EMI's wrapper around the game's draw context.
package dev.emi.emi.runtime;

import net.minecraft.class_332;

public class EmiDrawContext {
    private final class_332 context;

    private EmiDrawContext(class_332 context) {
        this.context = context;
    }

    public static EmiDrawContext wrap(class_332 context) {
        return new EmiDrawContext(context);
    }
}
