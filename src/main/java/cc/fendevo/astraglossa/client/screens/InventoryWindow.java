/*
 * Shows a fixed-size window of item slots taken from the player's Tabslate menu, by default
 * container slots 0 to 8. On construction the element looks up the menu through SteleManager. It
 * keeps the menu slots whose container index lies in [start, end) and lays them out as 17-pixel
 * cells on a 19-pixel grid, nine per row. Each cell draws the live item stack of its slot and
 * reports hover changes to the WindowManager, which receives the hovered slot or null.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenu;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class InventoryWindow extends Window {
    public InventoryWindow(WindowManager holder, PointRect bounds, String title, int start, int end) {
        super(holder, bounds);
        this.title = title;
        // Slots are placed inside the content area, which sits 2 pixels in from the sides and
        // starts just below the title bar.
        this.elements().add(new InventoryElement(this.content.copy(), holder,start, end));
    }

    public InventoryWindow(WindowManager holder) {
        // Default layout: a window from (60, 120) to (237, 154) listing container slots 0 through
        // 8.
        this(holder, new PointRect(60, 120, 237, 154), "Hotbar", 0, 9);
    }

    @Override
    public boolean canResizeX(int x) {
        // Both resize checks refuse, so the slot grid laid out once at construction keeps matching
        // the window size.
        return false;
    }

    @Override
    public boolean canResizeY(int y) {
        return false;
    }

    @Override
    public boolean dangerous() {
        // Returns true where the base Window returns false.
        return true;
    }

    public static class InventoryElement implements CompoundElement<InventoryElement.WindowSlot> {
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

        public InventoryElement(PointRect pointRect, WindowManager holder, int start, int end) {
            bounds = pointRect;
            this.holder = holder;
            // With no player or no open menu the element stays empty, but it still has bounds and
            // draws its frame.
            if (Minecraft.getInstance().player == null) return;

            int index = start;
            TabslateMenu menu = SteleManager.INSTANCE.getMenu(Minecraft.getInstance().player);
            if (menu == null) return;
            for (Slot slot: menu.slots) {
                // Only slots whose container index is in [start, end) are kept; index counts kept
                // slots, so the break below stops after end - start of them.
                if (slot.getContainerSlot() < start || slot.getContainerSlot() >= end) continue;
                if (index >= end) break;
                // Cell position comes from the count of kept slots: column (index - start) % 9
                // times 19, row (index - start) / 9 times 19, both offset 2 from the content
                // origin. The index is incremented only after both coordinates have used it. For
                // example, with start 0 the fifth slot (index 4) lands at originX + 78, originY +
                // 2, and a tenth would start a second row at originY + 21.
                this.elements().add(new WindowSlot(slot, (index - start) % 9 * 19 + pointRect.getOriginX() + 2, pointRect.getOriginY() + 2 + 19 * ((index++ - start) / 9)));
            }
        }

        @Override
        public InventoryElement draw(GuiGraphicsExtractor context, int mouseX, int mouseY) {
            // The frame is drawn before the cells so the cells appear over it.
            TabslateScreen.drawGradient(context, this.bounds, -6250336, -1333755776);
            TabslateScreen.drawRect(context, this.bounds, -10083482, -1149533);
            CompoundElement.super.draw(context, mouseX, mouseY);
            return this;
        }


        public class WindowSlot implements Element {
            Slot slot;
            PointRect bounds;

            @Override
            public PointRect bounds() {
                return bounds;
            }

            public WindowSlot(Slot slot, int x, int y) {
                this.slot = slot;
                this.bounds = new PointRect(x, y, x + 17, y + 17);
            }

            @Override
            public WindowSlot hover(int x, int y) {
                // Tells the holder which slot is under the pointer; unHover clears this by passing
                // null.
                InventoryElement.this.holder.hoverSlot(this.slot);
                return this;
            }
            @Override
            public WindowSlot unHover(int x, int y) {
                InventoryElement.this.holder.hoverSlot(null);
                return this;
            }

            @Override
            public WindowSlot draw(GuiGraphicsExtractor context, int mouseX, int mouseY) {
                ItemStack stack = this.slot.getItem();
                boolean hovered = this.bounds().within(mouseX, mouseY);
                // The highlight is drawn twice, under the item and again over it with a different
                // start colour, so it tints both the cell background and the item.
                if (hovered) {
                    TabslateScreen.drawGradient(context, this.bounds(), 553648127, 1090519039);
                }
                context.item(stack, this.bounds().getOriginX()+1, this.bounds().getOriginY()+1);
                if (hovered) {
                    TabslateScreen.drawGradient(context, this.bounds(), 548055807, 1090519039);
                }
                TabslateScreen.drawRect(context, this.bounds(), -1606401984, -1594822416);
                // A count label is passed only for stacks of two or more; otherwise an empty
                // string is passed, so no number shows.
                context.itemDecorations(Minecraft.getInstance().font, stack, this.bounds().getOriginX()+1, this.bounds().getOriginY()+1, stack.count() > 1 ? String.valueOf(stack.count()) : "");
                return this;
            }
        }
    }
}
