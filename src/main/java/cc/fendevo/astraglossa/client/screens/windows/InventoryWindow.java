/*
 * Shows a fixed-size, non-resizable window that mirrors a range of slots from the menu
 * SteleManager returns for `field_1724`. The window state stores the `start` and `end` bounds, and
 * its single InventoryElement turns them into a grid of WindowSlot elements. Only slots whose
 * `method_34266` value falls in `[start, end)` are kept, and they are placed nine to a row.
 * Hovering a slot passes it to `WindowManager.hoverSlot`, and leaving it passes null.
 * `dangerous()` returns true for this window type.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.InventoryWindowState;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenu;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class InventoryWindow extends Window<InventoryWindowState> {

    public InventoryWindow(WindowManager holder, PointRect bounds, String title, int start, int end) {
        this(holder, new InventoryWindowState(
                AGWindowTypes.INVENTORY, bounds, title, holder.theme(), start, end
        ));
    }
    /**
     * The whole element list is built once, here. Slots the menu gains later are not added until a
     * new window is constructed.
     */
    public InventoryWindow(WindowManager holder, InventoryWindowState state) {
        super(holder, state);
        elements.add(new InventoryElement(content.copy(), holder, state.start, state.end));
    }
    /**
     * Default placement is a 177 by 34 rectangle titled "Hotbar" that keeps `method_34266` values
     * 0 through 8, which is exactly one row of nine.
     */
    public InventoryWindow(WindowManager holder) {
        this(holder, new PointRect(
                60, 120, 237, 154
        ), "Hotbar", 0, 9);
    }

    @Override
    public WindowType<InventoryWindowState, ?> type() {
        return AGWindowTypes.INVENTORY;
    }

    @Override public boolean canResizeX(int newX) {return false;}
    @Override public boolean canResizeY(int newY) {return false;}
    @Override public boolean dangerous() {return true;}

    public class InventoryElement implements CompoundElement<InventoryElement.WindowSlot> {
        /**
         * Shared default for every InventoryElement. Each instance works on `copy()` of it,
         * because the constructor changes the border colours with setters.
         */
        static Theme DEFAULT_THEME = new Theme(
                -10083482,-1149533,-6250336,-1333755776
        );
        public Theme theme = DEFAULT_THEME.copy();
        @Override public Theme theme() {return theme;}
        @Override public InventoryElement themed(Theme theme) {
            this.theme = theme;
            return this;
        }

        final PointRect bounds;
        final List<WindowSlot> elements = new LinkedList<>();

        WindowManager holder;

        @Override
        public List<WindowSlot> elements() {
            return elements;
        }

        @Override
        public PointRect bounds() {
            return bounds;
        }

        public InventoryElement(PointRect rect, WindowManager holder, int start, int end) {
            // Swaps the window theme's border highlight and shade, so this panel's bevel is the
            // reverse of the surrounding window's.
            theme.setBorderHighlight(InventoryWindow.this.theme().borderShade())
                    .setBorderShade(InventoryWindow.this.theme().borderHighlight());
            this.bounds = rect;
            this.holder = holder;
            // With no `field_1724` or no menu, the element keeps no slots but still draws its
            // empty background.
            if (class_310.method_1551().field_1724 == null) {
                return;
            }
            // Counts the slots accepted so far, offset by `start`, so `index - start` is the
            // slot's position in the grid.
            int index = start;

            TabslateMenu menu = SteleManager.INSTANCE.getMenu(class_310.method_1551().field_1724,
                    InventoryWindow.this.theme());
            if (menu == null) {
                return;
            }
            for (class_1735 slot : menu.field_7761) {
                // Filters on `method_34266`, not on position in `field_7761`, so menu order only
                // affects the order among accepted slots.
                if (slot.method_34266() < start || slot.method_34266() >= end) {
                    continue;
                }
                // Caps the grid at `end - start` entries, even if several menu slots share an
                // accepted `method_34266` value.
                if (index >= end) {break;}

                // Lay the slots out in rows of nine
                WindowSlot elem = new WindowSlot(slot, bounds.getOriginX() + 2 +
                        ((index-start)%9)*19,
                        bounds.getOriginY()+2 + 19*(((index++)-start)/9));
                // Worked example with `start` 0: the tenth accepted slot has `index` 9, which
                // gives column 0 and row 1, so it sits at `originX + 2`, `originY + 21`.
                elements().add(elem);
            }
        }

        @Override
        public InventoryElement draw(class_332 context, int mouseX, int mouseY) {
            // Background and frame are painted before the slots so the slots appear on top.
            TabslateScreen.drawGradient(context, bounds, theme());
            TabslateScreen.drawRect(context, bounds, theme());
            CompoundElement.super.draw(context, mouseX, mouseY);
            return this;
        }

        public class WindowSlot implements Element {
            @Override public PointRect bounds() {return bounds;}
            class_1735 slot;
            PointRect bounds;

            /**
             * Slot rectangles span 17 units from their origin, while the grid pitch is 19, so
             * neighbouring slots never overlap.
             */
            public WindowSlot(class_1735 slot, int x, int y) {
                this.slot = slot;
                bounds = new PointRect(x, y, x+17, y+17);
            }

            @Override
            public WindowSlot hover(int x, int y) {
                // The holder remembers only the last hovered slot, and unHover resets it to null.
                holder.hoverSlot(slot);
                return this;
            }
            @Override
            public WindowSlot unHover(int x, int y) {
                holder.hoverSlot(null);
                return this;
            }
            /**
             * Painting order per slot is: hover tint, then the stack from `method_7677`, then the
             * second tint over the stack, then the frame last. The count string is passed only
             * when `method_7947` is above 1 and is empty otherwise.
             */
            @Override public WindowSlot draw(class_332 context, int mouseX, int mouseY) {
                class_1799 stack = slot.method_7677();
                boolean hovered = bounds().within(mouseX, mouseY);

                if (hovered) {
                    TabslateScreen.drawGradient(context, bounds(),
                            0x20FFFFFF,
                            0x40FFFFFF
                    );
                }
                context.method_51427(stack, bounds().getOriginX()+1, bounds().getOriginY()+1);
                context.method_51432(class_310.method_1551().field_1772, stack, bounds().getOriginX()+1, bounds().getOriginY()+1, stack.method_7947() > 1 ? String.valueOf(stack.method_7947()) : "");

                if (hovered) {
                    TabslateScreen.drawGradient(context, bounds(),
                            0x20AAAAFF,
                            0x40FFFFFF
                    );
                }
                TabslateScreen.drawRect(context, bounds(),
                        0xA0404040,
                        0xA0F0F0F0
                );
                return this;
            }
        }
    }
}
