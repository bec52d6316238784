/*
 * Shows a searchable word list for one language beside an optional detail panel for a single word,
 * inside a resizable window. GlossaDirectory keeps one DictionaryMenuEntry row per word and shows
 * only the rows that pass the search bar's predicate. Clicking a row sends its word to openEntry,
 * which opens, replaces or closes the DictionaryWordEntry panel and widens or shrinks the window
 * by 196. The panel stacks titled boxes for translations, example sentences and linked words, and
 * linked-word rows call openEntry again. DictionaryWindowState holds the current language and open
 * word, and every language change or panel change writes them back there.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.LanguageLoader;
import cc.fendevo.astraglossa.client.screens.ContextMenu;
import cc.fendevo.astraglossa.client.screens.SearchBar;
import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Scrollable;
import cc.fendevo.astraglossa.client.screens.basic.TextBox;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.data.TooltipProvider;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.dictionary.GlossaExample;
import cc.fendevo.astraglossa.content.dictionary.GlossaLinks;
import cc.fendevo.astraglossa.content.dictionary.GlossaTranslation;
import cc.fendevo.astraglossa.content.dictionary.GlossaWord;
import cc.fendevo.astraglossa.content.dictionary.Language;
import cc.fendevo.astraglossa.content.dictionary.WordType;
import cc.fendevo.astraglossa.content.state.DictionaryWindowState;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import com.google.common.base.Predicates;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5348;

public class DictionaryWindow extends Window<DictionaryWindowState> implements ContextMenu.ContextMenuProvider {
    /**
     * The word list; the scroll buttons and the scrollbar created in the constructor all act on
     * this one directory.
     */
    GlossaDirectory contents;
    BasicButton
            scrollUp,
            scrollDown;
    SearchBar searchBar;
    Scrollable.VScrollbar scrollBar;
    DictionaryWordEntry wordEntry;

    /**
     * Every WordType starts as true in the constructor. Any type missing from the map reads as
     * false in toggleWordType and wordTypeEnabled.
     */
    Object2BooleanMap<WordType> selectedWordTypes = new Object2BooleanOpenHashMap<>();

    public enum SearchMode {
        WORDS,
        SENTENCES
    }

    /**
     * Read each time the search bar callback runs. Setting it from the context menu does not
     * refilter the list by itself.
     */
    SearchMode searchMode = SearchMode.WORDS;

    public DictionaryWindow(WindowManager holder, Language language) {
        // Starts with the default bounds, title and holder theme, and with no word open.
        this(holder, new DictionaryWindowState(AGWindowTypes.DICTIONARY, new PointRect(60, 120, 178, 220), "Dictionary", holder.theme(), language, Optional.empty()));
    }

    public DictionaryWindow(WindowManager holder, DictionaryWindowState state) {
        super(holder, state);
        // All types are enabled before the directory and search bar exist, so the first filtered
        // search keeps every word type.
        for (WordType type : WordType.values()) selectedWordTypes.put(type, true);

        // The scroll height is a first estimate of 12 per word plus 4; for example, 50 words give
        // 604. GlossaDirectory.populateEntries later replaces it with the laid-out height.
        contents = new GlossaDirectory(content.copy().setWidth(114).offsetOuterX(-7).offsetOriginY(13),
                content.copy().shrink(1).offsetOriginY(12).offsetOuterY(150).setHeight(LanguageLoader.INSTANCE.wordCount(state.currentLanguage) * 12 + 4).setWidth(20),
                this, state.currentLanguage, state.theme());
        // The directory already holds this language, so its changeLanguage returns early here and
        // only the unfiltered repopulation and the height reset take effect.
        populateEntries();
        // Each search ANDs the word-type filter with either the word or the sentence text filter,
        // chosen by searchMode at the moment of the search.
        searchBar = new SearchBar(content.setWidth(114).copy().setHeight(11), searchString ->
                contents.populateEntries(GlossaDirectory.wordFits(selectedWordTypes).and(searchMode.equals(SearchMode.WORDS)
                        ? GlossaDirectory.wordFits(searchString) : GlossaDirectory.sentenceFits(searchString))), this::provideWordTypeToggles, state.theme());

        // Both buttons sit in a 5-pixel column 2 pixels right of the list: up at the top, down 5
        // above the bottom. They scroll by 4 in opposite directions.
        scrollUp = new BasicButton(contents.bounds().copy().moveTo(contents.bounds().getOuterX() + 2,
                contents.bounds().getOriginY()).setSize(5), BasicButton.noAction, button -> contents.relativeScroll(0, 4));
        scrollDown = new BasicButton(contents.bounds().copy().moveTo(contents.bounds().getOuterX() + 2,
                contents.bounds().getOuterY() - 5).setSize(5), BasicButton.noAction, button -> contents.relativeScroll(0, -4));
        // The scrollbar fills the column between the buttons: it starts 6 below the list's top and
        // ends 6 above its bottom.
        scrollBar = new Scrollable.VScrollbar(contents.bounds().copy().moveTo(contents.bounds().getOuterX() + 2, contents.bounds().getOriginY() + 6)
                .setWidth(5).setOuterY(contents.bounds().getOuterY() - 6), contents)
                .themed(BasicButton.DEFAULT_THEME).outerThemed(state.theme());

        elements().add(scrollUp);

        elements().add(scrollDown);
        elements().add(contents);
        elements.add(scrollBar);
        elements.add(searchBar);
        // Reopens a word saved in the state. The grow amount passed is the directory width, not
        // the window width plus 196 that openEntry passes.
        if (state.currentWord.isPresent())
            openEntryToSize(state.currentWord.get(), contents.bounds().width());
    }

    @Override
    public WindowType<DictionaryWindowState, ?> type() {
        return AGWindowTypes.DICTIONARY;
    }

    public Language currentLanguage() {
        return state.currentLanguage;
    }

    /**
     * A missing language reads as an empty map, and a missing word falls back to GlossaWord.NONE,
     * so unknown link targets still give a row.
     */
    public GlossaWord presumeWordFromString(String string) {
        return LanguageLoader.DICTIONARIES.getOrDefault(state.currentLanguage, Map.of()).getOrDefault(string, GlossaWord.NONE);
    }

    /**
     * The state is written first because populateEntries reads the language from the state.
     */
    public DictionaryWindow changeLanguage(Language language) {
        state.currentLanguage = language;
        populateEntries();
        return this;
    }

    /**
     * Shows every word of the state's language and ignores the current search text and type
     * toggles. The scroll height is reset to the estimate and then refit by the directory.
     */
    public DictionaryWindow populateEntries() {
        contents.scrollBounds().setHeight(LanguageLoader.INSTANCE.wordCount(state.currentLanguage) * 12 + 4);
        contents.changeLanguage(state.currentLanguage).populateEntries(Predicates.alwaysTrue());
        return this;
    }

    /**
     * A missing key reads as false, so the first toggle of an unknown type turns it on.
     */
    protected void toggleWordType(WordType type) {
        selectedWordTypes.put(type, !selectedWordTypes.getOrDefault(type, false));
    }

    protected boolean wordTypeEnabled(WordType type) {
        return selectedWordTypes.getOrDefault(type, false);
    }

    /**
     * Builds the search options menu: a heading, a Words/Sentences radio pair, a spacer, then one
     * toggle per WordType. Each option is indented by the menu's height, and each toggle lambda
     * captures its own type.
     */
    public void provideWordTypeToggles(ContextMenu menu) {
        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer.Named(menu.bounds().copy().setHeight(10)).named("Search:"));
        menu.addEntry(new ContextMenu.ContextMenuEntry.Toggle.Radio(menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()),
                BasicButton.noAction, button -> searchMode = SearchMode.WORDS, button -> searchMode.equals(SearchMode.WORDS))
                .named("Words"));
        menu.addEntry(new ContextMenu.ContextMenuEntry.Toggle.Radio(menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()),
                BasicButton.noAction, button -> searchMode = SearchMode.SENTENCES, button -> searchMode.equals(SearchMode.SENTENCES))
                .named("Sentences"));
        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer(menu.bounds().copy().setHeight(3)));
        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer.Named(menu.bounds().copy().setHeight(10)).named("Word Types:"));
        for (WordType type : WordType.values())
            menu.addEntry(new ContextMenu.ContextMenuEntry.Toggle(menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()),
                    BasicButton.noAction, button -> toggleWordType(type), button -> wordTypeEnabled(type)).named(type.name()));
    }

    @Override
    public boolean canResizeX(int x) {
        // The base check sees x minus 53, and minus a further 196 while the detail panel is open.
        // 196 is the 116 + 80 that openEntry adds to the width.
        return super.canResizeX(x - 53 - (wordEntry == null ? 0 : 196));
    }

    @Override
    public boolean canResizeY(int y) {
        return super.canResizeY(y - 26);
    }

    @Override
    public DictionaryWindow resize(int x, int y) {
        // The base resize runs first so the directory bounds are up to date. The scroll buttons
        // are then moved to follow the list's right edge and bottom; the scrollbar is not moved
        // here.
        super.resize(x, y);
        scrollUp.moveTo(contents.bounds().getOuterX() + 2, contents.bounds().getOriginY());
        scrollDown.moveTo(contents.bounds().getOuterX() + 2, contents.bounds().getOuterY() - 5);
        return this;
    }

    /**
     * Acts only when the open panel shows this exact word. That makes a second click on the same
     * row close the panel, and the true result tells openEntryToSize to stop.
     */
    public boolean closeEntry(GlossaWord word) {
        if (wordEntry != null && wordEntry.word.equals(word)) {
            elements.remove(wordEntry);
            // The word is reset to NONE before the reference is dropped, so the detached panel no
            // longer matches any word.
            wordEntry.word = GlossaWord.NONE;
            wordEntry = null;
            state.currentWord = Optional.empty();
            // Shrinks the window by the 116 + 80 that openEntry added.
            resize(state.bounds.getOuterX() - 116 - 80, state.bounds.getOuterY());
            return true;
        }
        return false;
    }

    public boolean openEntry(GlossaWord word) {
        // Asks for the current width plus 196, making room for the panel at 116 to the right of
        // the content and 80 beyond it.
        return openEntryToSize(word, state.bounds.width() + 116 + 80);
    }

    /**
     * Has three cases. If the same word is open, the panel closes and the method returns false. If
     * another word is open, the panel is rebuilt in place without resizing. If no panel is open,
     * one is created, the window is widened by width, and the panel is added to the window.
     */
    public boolean openEntryToSize(GlossaWord word, int width) {
        if (closeEntry(word))
            return false;
        if (wordEntry != null) {
            wordEntry.word = word;
            // The old boxes are cleared because DictionaryWordEntry.populateEntries only appends.
            wordEntry.elements().clear();
            wordEntry.populateEntries();
            state.currentWord = Optional.ofNullable(word);
        } else {
            // The panel rectangle is the content area moved 116 right and extended 80 further on
            // its outer edge.
            wordEntry = (DictionaryWordEntry) new DictionaryWordEntry(content.copy().offsetHorizontal(116).offsetOuterX(80), word, this).themed(theme());
            state.currentWord = Optional.ofNullable(word);
            relativeResize(width, state.bounds.height());
            elements.add(wordEntry);
        }
        return true;
    }

    @Override
    public void onMerge(WindowState mergedFrom) {
        // Refreshes the directory for the state's language and opens the state's word, if any and
        // not already shown (openEntry would close it).
        changeLanguage(state.currentLanguage());
        if (state.currentWord().isPresent() && (wordEntry == null || !wordEntry.word.equals(state.currentWord().get()))) {
            openEntry(state.currentWord().get());
        }
    }

    @Override
    public ContextMenu.ContextMenuProvider provideContext(ContextMenu menu) {
        // Adds one entry per loaded dictionary language, in the order of the map's key set.
        // Choosing one calls changeLanguage, which shows that language's full, unfiltered list.
        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer.Named(menu.bounds().copy().setHeight(10)).named("Languages:"));
        for (Language language : LanguageLoader.DICTIONARIES.keySet())
            menu.addEntry(new ContextMenu.ContextMenuEntry.Impl(menu.bounds().copy().setHeight(10), BasicButton.noAction,
                    button -> changeLanguage(language)
            ).named(language.name()));

        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer(menu.bounds().copy().setHeight(3)));
        return this;
    }

    /**
     * totalEntries holds one row for every word of the current language; elements holds only the
     * rows that passed the last filter, in the same order. Rows that fail the filter stay in
     * totalEntries so a later search can show them again.
     */
    public static class GlossaDirectory extends Scrollable.Impl<Element> {
        /**
         * Sets the gap around rows; it is static and shared by every directory.
         */
        public static Point OFFSET = new Point(2, 2);
        DictionaryWindow window;
        List<Element> totalEntries = new ObjectArrayList<>();
        public List<Element> totalEntries() {
            return totalEntries;
        }

        Language currentLanguage;
        Theme theme;

        public GlossaDirectory(PointRect bounds, PointRect scrollBounds, DictionaryWindow window, Language language, Theme theme) {
            super(bounds, scrollBounds, theme);
            this.theme = theme;
            this.window = window;
            currentLanguage = language;
            // Scans all loaded dictionaries and builds rows only for the matching language. Each
            // row is 10 high and 101 wide and opens its word in the owning window when clicked.
            for (Map.Entry<Language, Map<String, GlossaWord>> languageEntry : LanguageLoader.DICTIONARIES.entrySet())
                if (language.equals(languageEntry.getKey()))
                    for (Map.Entry<String, GlossaWord> wordEntry : languageEntry.getValue().entrySet()) {
                        totalEntries().add(new DictionaryMenuEntry(scrollBounds.copy().shrink(OFFSET.y()).setHeight(10).setWidth(101),
                                wordEntry.getValue(), window::openEntry));
                    }
            // The first fill is unfiltered, so every row is shown.
            populateEntries(Predicates.alwaysTrue());
        }

        /**
         * Keeps only the types mapped to true. When none are selected the set is empty, and
         * wordFits(Set) then accepts every element, so turning all toggles off means no type
         * filtering.
         */
        public static Predicate<Element> wordFits(Map<WordType, Boolean> types) {
            Set<WordType> selectedWordTypes = new HashSet<>();
            types.forEach((type, add) -> {
                if (add)
                    selectedWordTypes.add(type);
            });
            return wordFits(selectedWordTypes);
        }

        public static Predicate<Element> sentenceFits(String string) {
            // An empty string accepts every element, including ones that are not word rows.
            // Otherwise only DictionaryMenuEntry rows whose word passes sentenceContains are kept.
            return element -> string.isEmpty() || (element instanceof DictionaryMenuEntry menuEntry && menuEntry.word.sentenceContains(string));
        }

        public static Predicate<Element> wordFits(String string) {
            return element -> string.isEmpty() || (element instanceof DictionaryMenuEntry menuEntry && menuEntry.word.contains(string));
        }

        public static Predicate<Element> wordFits(WordType type) {
            // A null type accepts everything, like the empty string and the empty set in the
            // sibling filters.
            return element -> type == null || (element instanceof DictionaryMenuEntry menuEntry && menuEntry.word.contains(type));
        }

        public static Predicate<Element> wordFits(Set<WordType> types) {
            return element -> types.isEmpty() || (element instanceof DictionaryMenuEntry menuEntry && menuEntry.word.contains(types));
        }

        /**
         * Returns early for the same language, so the rows are not rebuilt. Otherwise both lists
         * are cleared and rows are rebuilt from the loaded dictionary, with an empty list if the
         * language is not loaded. Nothing is shown until populateEntries runs.
         */
        public GlossaDirectory changeLanguage(Language language) {
            if (language.equals(currentLanguage))
                return this;
            currentLanguage = language;
            elements().clear();
            totalEntries().clear();
            for (Map.Entry<String, GlossaWord> wordEntry : LanguageLoader.DICTIONARIES.getOrDefault(language, Map.of()).entrySet()) {
                totalEntries().add(new DictionaryMenuEntry(scrollBounds().copy().shrink(OFFSET.y()).setHeight(10).setWidth(101),
                        wordEntry.getValue(), window::openEntry));
            }
            return this;
        }

        /**
         * Rebuilds the shown list from totalEntries. spaceTaken starts as a 2 by 2 box at the
         * scroll origin. Each kept row is moved to the left edge plus 2, at spaceTaken's current
         * bottom, and spaceTaken then grows to cover it plus OFFSET, so rows stack downward in
         * totalEntries order.
         */
        public void populateEntries(Predicate<Element> filter) {
            elements().clear();
            PointRect spaceTaken = scrollBounds().copy().setHeight(OFFSET.y()).setWidth(OFFSET.x());
            for (Element element : totalEntries()) {
                if (!filter.test(element)) continue;
                element.moveTo(spaceTaken.getOriginX() + OFFSET.x(), spaceTaken.getOuterY());
                spaceTaken.encompass(element.bounds(), OFFSET);
                elements().add(element);
            }
            // The scroll area is refit to the stacked rows and moved back to the list's own
            // position, shifted 1 right. Every new search therefore starts from the top.
            scrollBounds().setHeight(0).encompass(spaceTaken);
            scrollBounds().moveTo(bounds()).offsetHorizontal(1);
        }

        @Override
        public boolean resizesWithHolder() {
            return true;
        }

        @Override
        public boolean resizesXWithHolder() {
            return false;
        }
    }

    /**
     * A clickable row for one word that passes its word to the given consumer, which is openEntry
     * in every use shown. The row takes the theme of its first translation's type; with no
     * translations it keeps the button's default theme.
     */
    public static class DictionaryMenuEntry extends BasicButton implements TooltipProvider {
        GlossaWord word;

        public DictionaryMenuEntry(PointRect bounds, GlossaWord entry, Consumer<GlossaWord> openEntry) {
            super(bounds, noAction, button -> openEntry.accept(entry));
            word = entry;
            if (word.translations.iterator().hasNext()) {
                GlossaTranslation translation = word.translations.iterator().next();
                themed(translation.type().theme());
            }
        }

        @Override
        public DictionaryMenuEntry draw(class_332 context, int mouseX, int mouseY) {
            // Draws the button, then the word 2 pixels in from the top-left corner in the row's
            // text color.
            super.draw(context, mouseX, mouseY);
            context.method_51433(class_310.method_1551().field_1772, word.word,
                    bounds().getOriginX() + 2, bounds().getOriginY() + 2, theme().text(), false);
            // Draws one 3-wide pip per translation after the first, from the right edge leftward.
            // Index 1 covers outerX-5 to outerX-2, and index 2 covers outerX-10 to outerX-7. Each
            // pip is filled with its own translation's theme colors and bordered with the row's
            // border colors.
            if (word.translations.size() > 1)
                for (int index = 1; index < word.translations.size(); index++) {
                    Theme pipTheme = word.translations.get(index).type().theme();
                    context.method_25296(bounds().getOuterX() - (index * 5),
                            bounds().getOriginY() + 2, bounds().getOuterX() - (index * 5) + 3,
                            bounds().getOuterY() - 2,
                            pipTheme.shine(), pipTheme.rain()
                    );
                    TabslateScreen.drawRect(context, bounds().getOuterX() - (index * 5),
                            bounds().getOriginY() + 2, bounds().getOuterX() - (index * 5) + 3,
                            bounds().getOuterY() - 2, theme().borderShade(), theme().borderHighlight());
                }
            return this;
        }

        /**
         * Fallback when a translation has no strings for the preferred language. The tooltip then
         * reads "TYPE: " followed by an empty string.
         */
        public static List<String> EMPTY_STRING_LIST = List.of("");

        private String tooltipText(int index) {
            // A negative index falls back to the first translation.
            if (index > word.translations.size() || index < 0) index = 0;
            GlossaTranslation translation = word.translations.get(index);
            // Looks up the strings for the player's preferred language. An empty list gives only
            // the type name; otherwise the result is the type name and the first string.
            List<String> list = translation.translations().getOrDefault(SteleManager.INSTANCE.playerPreferredLanguage(), EMPTY_STRING_LIST);
            if (list.isEmpty()) return translation.type().name();
            return translation.type().name() + ": " + list.getFirst();
        }

        @Override
        public String tooltip(int x, int y) {
            // Returns an empty tooltip with no translations, and the only translation without any
            // hit test when there is one.
            if (word.translations.isEmpty())
                return "";
            if (word.translations.size() == 1)
                return tooltipText(0);
            // The hover band runs from the leftmost pip to 2 pixels inside the right edge, and 2
            // pixels in from the top and bottom, matching the pip rectangles drawn in draw.
            if (y >= bounds().getOriginY() + 2 && y <= bounds().getOuterY() - 2 &&
                    x >= bounds().getOuterX() - ((word.translations.size() - 1) * 5) && x <= bounds().getOuterX() - 2) {
                // pipPos is 0 two pixels inside the right edge and goes negative to the left, so
                // pipPos -3 gives 3 / 5 = 0 and pip number 1, and -8 gives pip number 2. A
                // remainder of -4 is treated as a gap and answers with the first translation.
                int pipPos = x - (bounds().getOuterX() - 2);
                if (pipPos % 5 == -4)
                    return tooltipText(0);
                int pipNum = -pipPos / 5 + 1;
                // Any pip number past the last translation falls through to the first
                // translation's text.
                if (pipNum < word.translations.size())
                    return tooltipText(pipNum);
            }
            return tooltipText(0);
        }
    }

    /**
     * The detail panel for one word. populateEntries stacks a translation box per translation, an
     * example box per example and an optional links box, then sets scrollBounds to the total
     * extent so the panel can scroll through content taller than itself.
     */
    public static class DictionaryWordEntry implements CompoundElement<Element>, Scrollable {
        GlossaWord word;
        public static Point OFFSET = new Point(2, 2);
        final PointRect bounds;

        @Override
        public PointRect bounds() {
            return bounds;
        }

        final List<Element> elements = new ObjectArrayList<>();

        @Override
        public List<Element> elements() {
            return elements;
        }

        /**
         * Supplies the border theme for draw and is the window that link rows open words in.
         */
        public DictionaryWindow holderWindow;
        final PointRect scrollBounds;

        @Override
        public PointRect scrollBounds() {
            return scrollBounds;
        }

        /**
         * scrollBounds must exist before populateEntries, which resets and refits it. When the
         * word has examples, the panel is themed from the first example's type after the boxes are
         * built.
         */
        public DictionaryWordEntry(PointRect bounds, GlossaWord word, DictionaryWindow holderWindow) {
            this.bounds = bounds;
            this.word = word;
            elements.clear();
            this.holderWindow = holderWindow;
            scrollBounds = new PointRect();
            populateEntries();
            if (word.examples.iterator().hasNext()) {
                GlossaExample example = word.examples.iterator().next();
                themed(example.type().theme());
            }
        }

        /**
         * Shifts scrollBounds by the same amount as the panel, so the scroll offset is kept. For
         * example, with the panel at x 100 and scroll origin 80, moveTo(120) moves the scroll
         * origin to 100. This must run before the base move because it reads the old panel origin.
         */
        @Override
        public DictionaryWordEntry moveTo(int x, int y) {
            scrollBounds.moveTo(x + scrollBounds.getOriginX() - bounds().getOriginX(),
                    y + scrollBounds.getOriginY() - bounds().getOriginY());
            return (DictionaryWordEntry) CompoundElement.super.moveTo(x, y);
        }

        /**
         * A rejected axis keeps the current scroll origin. Children are moved relative to the old
         * scrollBounds before that rectangle is updated.
         */
        @Override
        public DictionaryWordEntry scrollTo(int x, int y) {
            if (!canScrollX(x))
                x = scrollBounds().getOriginX();
            if (!canScrollY(y))
                y = scrollBounds().getOriginY();
            moveElementsTo(x, y, scrollBounds);
            scrollBounds.moveTo(x, y);
            return this;
        }

        /**
         * Layout starts 3 pixels inside the top-left corner, 6 narrower than the panel and 10
         * lower, leaving room for the word heading and rule that draw adds. Each box is placed
         * OFFSET.y below the previous one, and spaceTaken grows to cover it. The method appends,
         * so callers clear the elements first.
         */
        public DictionaryWordEntry populateEntries() {
            PointRect spaceTaken = new PointRect().moveTo(bounds.getOriginX() + 3, bounds.getOriginY() + 3).setWidth(bounds.width() - 6).offsetVertical(10);
            for (GlossaTranslation translation : word.translations()) {
                TranslationEntry newEntry = new TranslationEntry(new PointRect(spaceTaken.getOriginX(),
                        spaceTaken.getOuterY() + OFFSET.y(), spaceTaken.getOuterX(), spaceTaken.getOuterY() + 20), translation);
                elements().add(newEntry.themed(translation.type().theme()));
                spaceTaken.encompass(newEntry.bounds());
            }
            for (GlossaExample sentence : word.examples()) {
                SentenceEntry newEntry = new SentenceEntry(new PointRect(spaceTaken.getOriginX(),
                        spaceTaken.getOuterY() + OFFSET.y(), spaceTaken.getOuterX(), spaceTaken.getOuterY() + 8), sentence);
                elements().add(newEntry);
                spaceTaken.encompass(newEntry.bounds());
            }
            GlossaLinks links = word.links();
            // The links box is skipped only for the shared EMPTY instance; its title is set after
            // construction because the constructor leaves it blank.
            if (links != GlossaLinks.EMPTY) {
                ButtonLinksEntry newEntry = new ButtonLinksEntry(new PointRect(spaceTaken.getOriginX() + OFFSET.x(),
                        spaceTaken.getOuterY() + OFFSET.y(), spaceTaken.getOuterX(), spaceTaken.getOuterY() + 8), links, holderWindow);
                newEntry.title = "Linked Words";
                elements().add(newEntry);
                spaceTaken.encompass(newEntry.bounds());
            }
            // The scroll extent is rebuilt from the panel position to cover every child, plus 4 of
            // bottom margin.
            scrollBounds.reset().moveTo(bounds());
            for (Element element : elements()) scrollBounds.encompass(element.bounds());
            scrollBounds.offsetOuterY(4);

            return this;
        }

        @Override
        public DictionaryWordEntry resize(int x, int y) {
            // After the base resize, children are restacked from the same start point and gap as
            // in populateEntries, so they follow a width change.
            CompoundElement.super.resize(x, y);
            PointRect spaceTaken = new PointRect().moveTo(bounds.getOriginX() + 3, bounds.getOriginY() + 3).setWidth(bounds.width() - 6).offsetVertical(10);

            for (Element element : elements()) {
                element.moveTo(spaceTaken.getOriginX(), spaceTaken.getOuterY() + OFFSET.y());
                spaceTaken.encompass(element.bounds());
            }
            return this;
        }

        @Override
        public boolean resizesWithHolder() {
            return true;
        }

        @Override
        public DictionaryWordEntry draw(class_332 context, int mouseX, int mouseY) {
            // Background and border are drawn before clipping so they are not clipped.
            TabslateScreen.drawGradient(context, bounds, -6250336, -1333755776);
            TabslateScreen.drawRect(context, bounds, holderWindow.theme().borderShade(),
                    holderWindow.theme().borderHighlight());

            // Children, the word heading and the rule under it at y+11 are drawn inside the
            // visible-area clip so scrolled content does not spill out.
            visible().enableScissor(context);
            CompoundElement.super.draw(context, mouseX, mouseY);
            context.method_51433(class_310.method_1551().field_1772, word.word,
                    bounds().getOriginX() + 3, bounds().getOriginY() + 3, -14671840, false);
            context.method_25292(bounds().getOriginX() + 3, bounds().getOuterX() - 3,
                    bounds().getOriginY() + 11, -14671840);
            context.method_44380();
            return this;
        }
    }

    /**
     * A titled box that holds child elements. Subclasses fill elements in populateEntries and
     * choose placement through positionEntry and defaultSpacing. resize restacks the children and
     * refits the box height to them.
     */
    public static abstract class Entry<T> implements CompoundElement<Element> {
        PointRect bounds;
        final T info;
        String title = "";
        public static Point OFFSET = new Point(2, 2);
        final List<Element> elements = new ObjectArrayList<>();
        public static Theme DEFAULT_THEME = new Theme(-6057746, -10083482, -1331464722, -1148896577, -14671840);
        public Theme theme = DEFAULT_THEME;

        @Override
        public Theme theme() {
            return theme;
        }

        @Override
        public Entry<T> themed(Theme theme) {
            // Only children that already exist are themed, which is why the populateEntries
            // overrides theme each child as they add it.
            this.theme = theme;
            elements.forEach(element -> element.themed(theme));
            return this;
        }

        @Override
        public PointRect bounds() {
            return bounds;
        }

        @Override
        public List<Element> elements() {
            return elements;
        }

        public Entry(PointRect bounds, T info) {
            this.bounds = bounds;
            this.info = info;
        }

        public Entry<T> populateEntries() {
            return this;
        }

        public Element positionEntry(Element element, PointRect spaceTaken) {
            // Places an element at spaceTaken's left edge, OFFSET.y below its bottom, so children
            // stack vertically.
            element.moveTo(spaceTaken.offsetOriginX(0).getOriginX(), spaceTaken.getOuterY() + OFFSET.y());
            return element;
        }

        public PointRect defaultSpacing() {
            // A zero-size starting point at the box origin plus OFFSET, moved down 11 to clear the
            // title and the rule lines drawn at y+11 and y+12.
            return new PointRect().moveTo(bounds.getOriginX() + OFFSET.x(), bounds.getOriginY() + OFFSET.y()).setSize(0).offsetVertical(11);
        }

        @Override
        public Entry<T> resize(int x, int y) {
            CompoundElement.super.resize(x, y);
            PointRect spaceTaken = defaultSpacing();
            for (Element element : elements()) {
                // After each child is placed, spaceTaken grows to cover it plus OFFSET, and its
                // origin is offset so the next child goes below.
                spaceTaken
                        .encompass(positionEntry(element, spaceTaken).bounds(), OFFSET)
                        .offsetOrigin(OFFSET.x(), OFFSET.y());
            }
            // Height is reset to 0 and regrown over the children, so the box fits its content.
            // resizesYWithHolder returns false so the holder does not override this height.
            bounds.setHeight(0);
            elements().forEach(element -> bounds.encompass(element.bounds(), OFFSET));
            return this;
        }

        @Override
        public boolean resizesYWithHolder() {
            return false;
        }

        @Override
        public boolean resizesWithHolder() {
            return true;
        }

        @Override
        public Entry<T> draw(class_332 context, int mouseX, int mouseY) {
            // Drawing order is background, border, title, two rule lines, then the children on
            // top.
            TabslateScreen.drawGradient(context, bounds(), theme(), true);
            TabslateScreen.drawRect(context, bounds(), theme());
            context.method_51433(class_310.method_1551().field_1772, title,
                    bounds().getOriginX() + 3, bounds().getOriginY() + 3, theme().text(), false);
            context.method_25292(bounds().getOriginX() + OFFSET.x(), bounds().getOuterX() - OFFSET.x(),
                    bounds().getOriginY() + 11, theme().borderShade());
            context.method_25292(bounds().getOriginX() + OFFSET.x(), bounds().getOuterX() - OFFSET.x(),
                    bounds().getOriginY() + 12, theme().borderHighlight());
            CompoundElement.super.draw(context, mouseX, mouseY);
            return this;
        }
    }

    /**
     * A box with one titled text block per language of an example, titled with the language name
     * and holding that language's sentence.
     */
    public static class SentenceEntry extends Entry<GlossaExample> implements TooltipProvider {
        public SentenceEntry(PointRect bounds, GlossaExample info) {
            super(bounds, info);
            title = "Example Sentences:";
            populateEntries();
        }

        @Override
        public SentenceEntry populateEntries() {
            PointRect spaceTaken = defaultSpacing();
            // Blocks appear in the map's iteration order, and each starts 2 inside the box and is
            // then stacked by positionEntry.
            for (Map.Entry<Language, String> translationEntry : info.examples().entrySet()) {
                TextBox.TitleTextBox text = (TextBox.TitleTextBox) positionEntry(new TextBox.TitleTextBox(bounds().copy().shrink(2),
                        class_5348.method_29430(translationEntry.getValue()), class_5348.method_29430(translationEntry.getKey().name())), spaceTaken);
                spaceTaken
                        .encompass(text.bounds(), OFFSET)
                        .offsetOrigin(OFFSET.x(), OFFSET.y());
                elements().add(text.themed(theme()));
                // The box grows as each block is added, and the loop after it grows the box over
                // all blocks again.
                bounds().encompass(text.bounds(), OFFSET);
            }
            elements().forEach(element -> bounds.encompass(element.bounds(), OFFSET));
            return this;
        }

        @Override
        public String tooltip(int x, int y) {
            // The top 10 pixels of the box, the title row, show the example's type name; elsewhere
            // the tooltip is empty.
            if (y <= bounds().getOriginY() + 10)
                return info.type().name();
            return "";
        }
    }

    /**
     * Places children side by side: positionEntry puts each one at spaceTaken's right edge, level
     * with its top. resize splits the width evenly among entryCount columns.
     */
    public static abstract class ColumnEntry<T> extends Entry<T> {
        public ColumnEntry(PointRect bounds, T data) {
            super(bounds, data);
        }

        @Override
        public Element positionEntry(Element element, PointRect spaceTaken) {
            element.moveTo(spaceTaken.getOuterX(), spaceTaken.getOriginY());
            return element;
        }

        public int entryCount() {
            // Zero makes resize skip the column split and only refit the height.
            return 0;
        }

        @Override
        public ColumnEntry<T> resize(int x, int y) {
            Element.basicResize(this, x, y);
            int entryCount = entryCount();
            if (entryCount > 0) {
                // Worked example: width 100, OFFSET.x 2 and three columns leave 98; each column
                // gets 98 / 3 - 2 = 30, padding is (98 % 3) / 2 = 1, and remainder is 2 % 2 = 0.
                // With a single column, padding is 0 / 1 = 0.
                int individualLength = (bounds.width() - OFFSET.x()) / entryCount - OFFSET.x();
                int padding = ((bounds.width() - OFFSET.x()) % entryCount) / Math.max(entryCount - 1, 1);
                int remainder = ((bounds.width() - OFFSET.x()) % entryCount) % Math.max(entryCount - 1, 1);
                PointRect spaceTaken = defaultSpacing();
                for (Element element : elements()) {
                    // Remainder goes only to the first column, and padding to every column except
                    // the last.
                    int extraWidth = element.equals(elements().getFirst()) && remainder > 0 ? remainder : 0;
                    if (!element.equals(elements().getLast())) extraWidth += padding;

                    // Only the right edge changes: the outer x is set to the column's origin plus
                    // its share, and the bottom is kept.
                    element.resize(element.bounds().getOriginX() + individualLength + extraWidth, element.bounds().getOuterY());
                    spaceTaken
                            .encompass(positionEntry(element, spaceTaken).bounds(), OFFSET)
                            .offsetOrigin(OFFSET.x(), OFFSET.y());
                }
                spaceTaken.offsetOuterX(-padding);
            }
            bounds.setHeight(0);
            elements().forEach(element -> bounds.encompass(element.bounds(), OFFSET));
            return this;
        }
    }

    /**
     * A box titled with the translated word, with one column per language listing that language's
     * strings on separate lines. The constructor calls resize so columns get their real widths,
     * since populateEntries creates them only 10 wide.
     */
    public static class TranslationEntry extends ColumnEntry<GlossaTranslation> implements TooltipProvider {
        public TranslationEntry(PointRect bounds, GlossaTranslation translation) {
            super(bounds, translation);
            title = translation.word();
            populateEntries();
            resize(bounds().getOuterX(), bounds().getOuterY());
        }

        @Override
        public int entryCount() {
            // One column per language in the translation map, which sets the width split in
            // ColumnEntry.resize.
            return info.translations().size();
        }

        @Override
        public TranslationEntry populateEntries() {
            for (Map.Entry<Language, List<String>> translationEntry : info.translations().entrySet()) {
                elements().add(new TextBox.TitleTextBox(bounds.copy().shrink(2).setWidth(10),
                        class_5348.method_29430(String.join("\n", translationEntry.getValue())), class_5348.method_29430(translationEntry.getKey().name())).themed(theme()));
            }
            return this;
        }

        @Override
        public String tooltip(int x, int y) {
            // The top 10 pixels show the translation's type name; elsewhere the tooltip is empty.
            if (y <= bounds().getOriginY() + 10)
                return info.type().name();
            return "";
        }
    }

    /**
     * A box with one column per link group, where the group name becomes the column heading and
     * its words become clickable rows. The title is assigned by the caller after construction.
     */
    public static class ButtonLinksEntry extends ColumnEntry<GlossaLinks> {
        DictionaryWindow holderWindow;

        public ButtonLinksEntry(PointRect bounds, GlossaLinks links, DictionaryWindow holderWindow) {
            super(bounds, links);
            // The window is stored before populateEntries because each list needs it to look up
            // and open words.
            this.holderWindow = holderWindow;
            populateEntries();
            resize(bounds().getOuterX(), bounds().getOuterY());
        }

        @Override
        public int entryCount() {
            return info.links().size();
        }

        @Override
        public PointRect defaultSpacing() {
            // Starts 21 down instead of 11: the extra 10 clears each list heading, which is drawn
            // 9 pixels above the list's top.
            return new PointRect().moveTo(bounds.getOriginX() + OFFSET.x(), bounds.getOriginY() + OFFSET.y()).setSize(0).offsetVertical(21);
        }

        @Override
        public ButtonLinksEntry populateEntries() {
            for (Map.Entry<String, List<String>> linksEntry : info.links().entrySet()) {
                List<String> wordList = linksEntry.getValue();
                elements().add(new ButtonLinksList(bounds().copy().shrink(1), holderWindow, linksEntry.getKey(), wordList).themed(theme()));
            }
            // Lists are sized into columns before their rows are created, so rows take each
            // column's final width. The box then grows to cover the filled lists, and the
            // constructor resizes once more to restack them.
            resize(bounds().getOuterX(), bounds().getOuterY());
            for (Element element : elements())
                if (element instanceof ButtonLinksList buttonLinksList) {
                    buttonLinksList.populateEntries();
                }
            for (Element element : elements()) {
                bounds.encompass(element.bounds(), OFFSET);
            }
            return this;
        }

        /**
         * A bordered column of DictionaryMenuEntry rows, one per linked word string, with a
         * heading drawn above its top. Clicking a row opens that word in the holder window.
         */
        public static class ButtonLinksList implements CompoundElement<DictionaryMenuEntry> {
            PointRect bounds;
            DictionaryWindow holderWindow;
            String title;
            List<String> wordList;
            final List<DictionaryMenuEntry> elements = new ObjectArrayList<>();

            public static Theme DEFAULT_THEME = new Theme(-6057746, -10083482, -1331464722, -1148896577, -14671840);
            public Theme theme = DEFAULT_THEME;

            @Override
            public Theme theme() {
                return theme;
            }

            /**
             * Only the list's own theme is set; rows keep the theme of their own first
             * translation.
             */
            @Override
            public ButtonLinksList themed(Theme theme) {
                this.theme = theme;
                return this;
            }

            @Override
            public PointRect bounds() {
                return bounds;
            }

            @Override
            public List<DictionaryMenuEntry> elements() {
                return elements;
            }

            public ButtonLinksList(PointRect bounds, DictionaryWindow holderWindow, String title, List<String> wordList) {
                this.bounds = bounds;
                this.holderWindow = holderWindow;
                this.title = title;
                this.wordList = wordList;
            }

            @Override
            public ButtonLinksList resize(int x, int y) {
                // A rejected axis keeps the current outer edge. The visible area moves by the same
                // amount as bounds, and each row is resized so its right edge sits 2 pixels inside
                // the list's right edge.
                if (!canResizeX(x))
                    x = bounds().getOuterX();
                if (!canResizeY(y))
                    y = bounds().getOuterY();
                if (canResize(x, y)) {
                    visible().setOuter(x + visible().getOuterX() - bounds().getOuterX(),
                            y + visible().getOuterY() - bounds().getOuterY());
                    if (!bounds().equals(visible()))
                        bounds().setOuter(x, y);
                    for (DictionaryMenuEntry element : elements()) {
                        element.resizeWithHolder(element.bounds(), bounds().getOuterX() - 2, y);
                    }
                }
                return this;
            }

            public ButtonLinksList populateEntries() {
                for (int i = 0; i < wordList.size(); i++) {
                    // Row i goes 11·i below the top and is 10 high. The word is looked up by its
                    // string, so an unknown string gives a GlossaWord.NONE row. The anonymous
                    // subclass lets rows follow the list's width but not its height.
                    elements().add(new DictionaryMenuEntry(bounds().copy().setHeight(10).offsetVertical(i * 11),
                            holderWindow.presumeWordFromString(wordList.get(i)), holderWindow::openEntry) {
                        @Override
                        public boolean resizesWithHolder() {
                            return true;
                        }

                        @Override
                        public boolean resizesYWithHolder() {
                            return false;
                        }
                    });
                }
                // The list grows to cover its rows plus OFFSET, and its right edge is then pulled
                // back by OFFSET.x. The method appends rows, so it is called once per list.
                for (Element element : elements())
                    bounds.encompass(element.bounds(), Entry.OFFSET);
                bounds.offsetOuterX(-Entry.OFFSET.x());
                return this;
            }

            @Override
            public ButtonLinksList draw(class_332 context, int mouseX, int mouseY) {
                // The heading is drawn 9 above the top. The border is drawn after the rows so it
                // stays on top of them.
                context.method_51433(class_310.method_1551().field_1772, title,
                        bounds().getOriginX() + 1, bounds().getOriginY() - 9, theme().text(), false);
                CompoundElement.super.draw(context, mouseX, mouseY);
                TabslateScreen.drawRect(context, bounds(), theme().borderShade(), theme().borderHighlight());
                return this;
            }
        }
    }
}
