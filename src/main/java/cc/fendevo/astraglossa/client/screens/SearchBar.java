/*
 * A search field made of a text input and a narrow button at its right end. When the button is
 * released, the input's current text is passed to onSearch. The button also hands any ContextMenu
 * it is given to the supplied consumer, and the CONTEXTLESS constant serves when no consumer is
 * supplied. The input border is painted after the children.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.TextInput;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_332;

public class SearchBar implements CompoundElement<Element> {

    final PointRect bounds;
    final List<Element> elements = new ObjectArrayList<>();
    Theme theme;

    public TextInput searchInput;

    @Override
    public PointRect bounds() {
        return bounds;
    }

    @Override
    public List<Element> elements() {
        return elements;
    }

    public SearchBar(PointRect bounds, Consumer<String> onSearch, Consumer<ContextMenu> context, Theme theme) {
        this.bounds = bounds;
        this.theme = theme;
        // The input ends 7 short of the bar's right edge, leaving room for the button.
        this.searchInput = new TextInput(this.bounds.copy().offsetOuterX(-7)).withHint("Search...");
        // The button starts 11 in from the right edge and is then shifted right by 6. Its origin
        // is therefore 5 from the edge, 2 past where the input ends.
        BasicButton searchButton = new DropdownSearch(this.bounds.copy().setOriginX(this.bounds.getOuterX() - 11).offsetOriginX(6),
                b -> onSearch.accept(searchInput.method_1882()), context);

        elements().add(searchInput);
        elements().add(searchButton);
    }

    public SearchBar(PointRect bounds, Consumer<String> onSearch, Theme theme) {
        this(bounds, onSearch, ContextMenu.ContextMenuProvider.CONTEXTLESS, theme);
    }

    @Override
    public boolean resizesWithHolder() {
        // The holder's resizes leave this bar's size unchanged.
        return false;
    }

    @Override
    public SearchBar resize(int x, int y) {
        CompoundElement.super.resize(x, y);
        return this;
    }

    @Override
    public SearchBar draw(final class_332 graphics, final int x, final int y) {
        CompoundElement.super.draw(graphics, x, y);
        // The border is drawn over the input after the children, using the theme's shade and
        // highlight.
        TabslateScreen.drawRect(graphics, searchInput.bounds(), theme.borderShade(), theme.borderHighlight());
        return this;
    }

    /**
     * A button whose press does nothing. Its only extra role is passing a ContextMenu on to the
     * stored consumer.
     */
    public static class DropdownSearch extends BasicButton implements ContextMenu.ContextMenuProvider {

        Consumer<ContextMenu> context;

        public DropdownSearch(PointRect bounds, Consumer<BasicButton> releaseAction, Consumer<ContextMenu> context) {
            super(bounds, BasicButton.noAction, releaseAction);
            this.context = context;
        }

        public DropdownSearch(PointRect bounds, Consumer<BasicButton> releaseAction) {
            this(bounds, releaseAction, ContextMenu.ContextMenuProvider.CONTEXTLESS);
        }


        @Override
        public DropdownSearch provideContext(ContextMenu menu) {
            context.accept(menu);
            return this;
        }

    }
}
