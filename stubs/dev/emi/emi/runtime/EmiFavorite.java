// Stand-in for EMI's EmiFavorite: an entry of the favourites sidebar.
package dev.emi.emi.runtime;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5684;

public class EmiFavorite {
    /** A favourite EMI derives itself (from the recipe tree): a stack still needed, drawn as the item with its amount. */
    public static class Synthetic extends EmiFavorite {
        private final class_1799 stack;

        public Synthetic(class_1799 stack) {
            this.stack = stack;
        }

        public class_1799 getStack() {
            return stack;
        }

        public void render(class_332 draw, int x, int y, float delta) {
            draw.method_51427(stack, x, y);
            draw.method_51432(class_310.method_1551().field_1772, stack, x, y, null);
        }

        /** The tooltip parts; the stand-in has no tooltip components. */
        public List<class_5684> getTooltip() {
            return List.of();
        }
    }
}
