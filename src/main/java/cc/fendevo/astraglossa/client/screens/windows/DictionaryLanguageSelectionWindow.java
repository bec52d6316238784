/*
 * Lets the user pick a dictionary language from a dropdown, then replaces itself with a
 * DictionaryWindow for that language. provideContext fills the dropdown's menu with one entry per
 * key of LanguageLoader.DICTIONARIES. Choosing one opens the new window at this window's place and
 * closes this one; the height cannot be changed.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.LanguageLoader;
import cc.fendevo.astraglossa.client.screens.ContextMenu;
import cc.fendevo.astraglossa.client.screens.Dropdown;
import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.dictionary.Language;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;

public class DictionaryLanguageSelectionWindow extends Window<WindowState> {


    /**
     * Returned by elements(), so code going through the accessor sees this list, not the inherited
     * one.
     */
    List<Element> elements = new LinkedList<>();

    @Override
    public List<Element> elements() {
        return elements;
    }

    public DictionaryLanguageSelectionWindow(WindowManager holder, PointRect bounds) {
        // Uses the holder's theme and the given bounds.
        this(holder, new WindowState(AGWindowTypes.DICTIONARY_LANGUAGE_SELECTION, bounds, "Language Select", holder.theme()));
    }

    public DictionaryLanguageSelectionWindow(WindowManager holder, WindowState state) {
        super(holder, state);

        // The dropdown fills the window shrunk by 2 after its top is pushed down 11, follows the
        // window's width only, and builds its menu through provideContext.
        Dropdown languageSelection = new Dropdown(bounds().copy().offsetOriginY(11).shrink(2), holder, this::provideContext) {
            @Override
            public boolean resizesWithHolder() {
                return true;
            }

            @Override
            public boolean resizesYWithHolder() {
                return false;
            }
        }.named("Language:").themed(theme());
        elements.add(languageSelection);
    }

    @Override
    public WindowType<WindowState, ?> type() {
        return AGWindowTypes.DICTIONARY_LANGUAGE_SELECTION;
    }

    @Override
    public boolean canResizeY(int possibleHeight) {
        return false;
    }

    public DictionaryLanguageSelectionWindow provideContext(ContextMenu menu) {
        for (Language language : LanguageLoader.DICTIONARIES.keySet()) {
            // One 10-tall entry per language key. The new window is moved onto this one and opened
            // before this window is closed.
            menu.addEntry(new ContextMenu.ContextMenuEntry.Impl(menu.bounds().copy().setHeight(10), BasicButton.noAction, button -> {
                holder.open(new DictionaryWindow(holder, language).changeLanguage(language).moveTo(this));
                holder.close(this);
            }).named(language.name()));
        }
        // The menu's bottom edge is moved down 2 once all entries are added.
        menu.bounds().offsetOuterY(2);
        return this;
    }
}
