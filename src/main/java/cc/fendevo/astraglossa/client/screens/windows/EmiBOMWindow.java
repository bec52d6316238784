/*
 * Shows EMI's synthetic favorites in a window as a grid of item slots. On every draw, BillElement
 * rebuilds its WindowSlot list from EmiFavorites.syntheticFavorites and resizes both itself and
 * the enclosing window to the row count, so the grid follows list changes. Slots go four per row
 * on a 19-pixel pitch, each 17 across. A hovered slot is highlighted and shows the favorite's
 * tooltip.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGCompat;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import dev.emi.emi.EmiRenderHelper;
import dev.emi.emi.runtime.EmiDrawContext;
import dev.emi.emi.runtime.EmiFavorite;
import dev.emi.emi.runtime.EmiFavorites;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class EmiBOMWindow extends Window<WindowState> {
    public EmiBOMWindow(WindowManager holder) {
        // 82 by 34 is the size draw gives for one row: 15 + 19.
        this(holder, new WindowState(AGCompat.EMI_BOM, new PointRect(0, 0, 82, 34), "BoM", holder.theme()));
    }

    public EmiBOMWindow(WindowManager holder, WindowState state) {
        super(holder, state);
        // The bill fills a copy of the window's content rectangle.
        this.elements().add(new BillElement(content.copy(), holder));
    }

    @Override
    public WindowType<WindowState,?> type() {
        return AGCompat.EMI_BOM;
    }

    public class BillElement implements CompoundElement<BillElement.WindowSlot> {

        /**
         * Four-colour default; each bill starts from a copy and then takes the window's borders,
         * swapped.
         */
        static Theme DEFAULT_THEME = new Theme(0xFF662366, 0xFFEE75A3, 0xFFA0A0A0, 0xB0808080);

        public Theme theme = DEFAULT_THEME.copy();

        @Override
        public Theme theme() {
            return theme;
        }

        @Override
        public BillElement themed(Theme theme) {
            this.theme = theme;
            return this;
        }

        final List<WindowSlot> elements = new LinkedList<>();

        @Override
        public List<WindowSlot> elements() {
            return elements;
        }

        final PointRect bounds;

        @Override
        public PointRect bounds() {
            return bounds;
        }

        /**
         * Manager whose bounds width limits the slot tooltips.
         */
        WindowManager holder;

        public BillElement(PointRect pointRect, WindowManager holder) {
            // Border colours come from the enclosing window, swapped
            theme.setBorderHighlight(EmiBOMWindow.this.theme().borderShade()).setBorderShade(EmiBOMWindow.this.theme().borderHighlight());
            bounds = pointRect;
            this.holder = holder;
            // Without field_1724 or a favorites list, no slots are made here; draw builds them
            // once the list exists.
            if (class_310.method_1551().field_1724 == null) return;
            List<EmiFavorite.Synthetic> favs = EmiFavorites.syntheticFavorites;
            if (favs == null) return;

            for (int i = 0; i < favs.size(); i++) {
                EmiFavorite.Synthetic fav = favs.get(i);
                // Slot i goes in column i % 4 and row i / 4, 19 apart and inset 2. For example, i
                // = 5 lands 21 right and 21 down from the bill's origin.
                elements().add(new WindowSlot(fav, i%4*19 + bounds.getOriginX() + 2, bounds.getOriginY() + 2 + 19 * (i / 4)));
            }
        }

        public BillElement draw(class_332 context, int mouseX, int mouseY) {
            // Slots are rebuilt from the current list on each draw; with a null list the grid
            // stays empty.
            elements().clear();
            List<EmiFavorite.Synthetic> favs = EmiFavorites.syntheticFavorites;
            if (favs != null) {
                // Rows are the count divided by 4, rounded up. For 5 favorites, (5 + 3) / 4 = 2,
                // so the window becomes 82 by 53 and the bill 78 by 40; with none, the window is
                // 15 tall and the bill 2.
                EmiBOMWindow.this.relativeResize(82, 15 + 19 * ((favs.size() + 3) / 4));
                relativeResize(78, 2 + 19 * ((favs.size() + 3) / 4));
                for (int i = 0; i < favs.size(); i++) {
                    EmiFavorite.Synthetic fav = favs.get(i);
                    elements().add(new WindowSlot(fav, i%4*19 + bounds.getOriginX() + 2, bounds.getOriginY() + 2 + 19 * (i / 4)));
                }
            }
            // Background and border go down before the slots, which draw over them.
            TabslateScreen.drawGradient(context, bounds, theme());
            TabslateScreen.drawRect(context, bounds, theme());
            CompoundElement.super.draw(context, mouseX, mouseY);
            return this;
        }

        public class WindowSlot implements Element {
            EmiFavorite.Synthetic fav;
            PointRect bounds;
            @Override
            public PointRect bounds() {return bounds;
            }

            public WindowSlot(EmiFavorite.Synthetic fav, int x, int y) {
                this.fav = fav;
                // Both corners are given, so each slot spans 17 in each direction.
                bounds = new PointRect(x, y, x + 17, y + 17);
            }

            public WindowSlot draw(class_332 context, int mouseX, int mouseY) {
                boolean hovered = bounds().within(mouseX, mouseY);
                if (hovered) TabslateScreen.drawGradient(context, bounds(), 0x20FFFFFF, 0x40FFFFFF);
                // The favorite is drawn 1 in from the slot's origin, between the two hover
                // gradients.
                fav.render(context, bounds().getOriginX() + 1, bounds().getOriginY() + 1, class_310.method_1551().method_47600() / 1000000000f);
                // The tooltip needs field_1755 to be non-null and is limited to the holder's
                // width.
                if (hovered && class_310.method_1551().field_1755 != null) EmiRenderHelper.drawTooltip(null, EmiDrawContext.wrap(context), fav.getTooltip(), mouseX, mouseY, holder.bounds().getOuterX() - holder.bounds().getOriginX());
                if (hovered) TabslateScreen.drawGradient(context, bounds(), 0x20AAAAFF, 0x40FFFFFF);
                // The slot border is drawn last, over any hover highlight.
                TabslateScreen.drawRect(context, bounds(), 0xA0404040, 0xA0F0F0F0);
                return this;
            }
        }
    }
}
