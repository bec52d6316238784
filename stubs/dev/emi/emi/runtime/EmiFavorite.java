// Stand-in for EMI's EmiFavorite: an entry of the favourites sidebar.
package dev.emi.emi.runtime;

import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_5684;

public class EmiFavorite {
    /** A favourite EMI derives itself (e.g. from the recipe tree); it can be drawn and has a tooltip. */
    public static class Synthetic extends EmiFavorite {
        private final List<class_5684> tooltip;

        public Synthetic(List<class_5684> tooltip) {
            this.tooltip = List.copyOf(tooltip);
        }

        public void render(class_332 draw, int x, int y, float delta) {
            // Drawing does nothing in the stand-in.
        }

        public List<class_5684> getTooltip() {
            return tooltip;
        }
    }
}
