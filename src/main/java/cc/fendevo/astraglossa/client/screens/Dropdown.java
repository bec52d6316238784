/*
 * Draws a labelled, bordered field with a small button pinned to its right edge that opens a
 * ContextMenu just below it. The button's click action builds the menu, lets the supplied consumer
 * fill it, and registers it with the WindowManager both as a context menu and as a drawn element.
 * On resize the field resizes through the compound default and then puts the button back against
 * the right edge, because that default does not keep it there.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class Dropdown implements CompoundElement<Element> {
    final PointRect bounds;
    final List<Element> elements = new ObjectArrayList<>();
    /**
     * Taken from the holder at construction, so later holder theme changes do not reach this field
     * unless themed is called.
     */
    Theme theme;

    DropdownButton button;

    @Override
    public List<Element> elements() {
        return elements;
    }

    @Override
    public PointRect bounds() {
        return bounds;
    }

    @Override
    public Theme theme() {
        return theme;
    }

    @Override
    public Dropdown themed(Theme theme) {
        this.theme = theme;
        return this;
    }

    public Dropdown(PointRect pointRect, WindowManager holder, Consumer<ContextMenu> contextProvider) {
        theme = holder.theme();
        bounds = pointRect;
        // The button's left edge starts height minus 1 pixels before the field's right edge and is
        // then shrunk by 1, giving a small square inset inside the field's right end.
        button = new DropdownButton(bounds.copy().setOriginX(bounds.getOuterX() - (bounds.height() - 1)).shrink(1), holder, contextProvider);
        elements().add(button);
    }

    public String text = "";

    public Dropdown named(String name) {
        this.text = name;
        return this;
    }

    @Override
    public Dropdown resize(int x, int y) {
        CompoundElement.super.resize(x, y);
        button.moveTo(bounds().getOuterX() - button.bounds().width() - 1, bounds().getOriginY() + 1);
        return this;
    }

    @Override
    public Dropdown draw(class_332 context, int mouseX, int mouseY) {
        CompoundElement.super.draw(context, mouseX, mouseY);
        TabslateScreen.drawRect(context, bounds(), theme.borderShade(), theme.borderHighlight());
        context.method_51433(class_310.method_1551().field_1772, text,
                bounds().getOriginX() + 2, bounds().getOriginY() + 2,
                -523185968, false);
        return this;
    }

    public static class DropdownButton extends BasicButton {
        public static class_2960 STELE_MENU_TEXTURE = AstraGlossa.path("textures/gui/linate.png");
        Consumer<ContextMenu> contextProvider;
        WindowManager holder;

        public DropdownButton(PointRect bounds, WindowManager holder, Consumer<ContextMenu> contextProvider) {
            super(bounds, DropdownButton::openMenu, noAction);
            this.contextProvider = contextProvider;
            this.holder = holder;
        }

        /**
         * Used as the button's click action; any button that is not a DropdownButton is ignored. A
         * new menu is built on every click, 80 wide and starting at the button's bottom edge. The
         * provider fills it before the menu is registered, and the closing offsetOuterY(2) adds
         * bottom padding to match the 2 pixels of top padding the menu starts with. Example:
         * entries totalling 30 make the menu 2 + 30 + 2 = 34 high.
         */
        public static void openMenu(BasicButton button) {
            if (button instanceof DropdownButton dropdownButton) {
                var contextMenu = new ContextMenu(dropdownButton.holder, dropdownButton.bounds().copy().setOriginY(dropdownButton.bounds().getOuterY()).setWidth(80));
                dropdownButton.contextProvider.accept(contextMenu);
                dropdownButton.holder.contextMenus().addLast(contextMenu);
                dropdownButton.holder.elements().addLast(contextMenu);
                contextMenu.bounds().offsetOuterY(2);
            }
        }

        @Override
        public DropdownButton draw(class_332 context, int mouseX, int mouseY) {
            super.draw(context, mouseX, mouseY);
            // Overlays a 5-by-5 region at (26, 12) of a 64-by-64 texture onto the button, 2 pixels
            // right and 3 down.
            context.method_25290(STELE_MENU_TEXTURE, bounds().getOriginX() + 2, bounds().getOriginY() + 3, 26.0F, 12.0F, 5, 5, 64, 64);
            return this;
        }
    }
}
