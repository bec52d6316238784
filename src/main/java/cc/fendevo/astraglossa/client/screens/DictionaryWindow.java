/*
 * Shows a dictionary window: a scrollable list of word buttons for one language, a search bar
 * whose text, mode and word-type toggles filter that list, and an optional detail panel for one
 * word. Clicking a word button calls openEntry, which either builds the detail panel and widens
 * the window by 196 or, if that word is already shown, removes the panel and shrinks the window
 * back. The detail panel stacks one TranslationEntry per translation (one column per language) and
 * one SentenceEntry per example sentence, and both share the titled-box layout of Entry. The
 * window also takes and hands out the shown word as a NikiNasa named "word", and offers a context
 * menu that switches the dictionary language.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.LanguageLoader;
import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Scrollable;
import cc.fendevo.astraglossa.client.screens.basic.TextBox;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.data.Theme;
import cc.fendevo.astraglossa.client.screens.data.TooltipProvider;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.dictionary.GlossaExample;
import cc.fendevo.astraglossa.content.dictionary.GlossaTranslation;
import cc.fendevo.astraglossa.content.dictionary.GlossaWord;
import cc.fendevo.astraglossa.content.dictionary.Language;
import cc.fendevo.astraglossa.content.dictionary.WordType;
import cc.fendevo.astraglossa.content.file.NikiNasa;
import cc.fendevo.astraglossa.content.file.PaitaEntry;
import cc.fendevo.astraglossa.content.file.PaitaHolder;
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
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.FormattedText;

public class DictionaryWindow extends Window implements PaitaHolder, ContextMenu.ContextMenuProvider {
    
    /**
     * The list keeps every entry of the current language and shows the filtered subset; wordEntry
     * stays null while no word's detail panel is open.
     */
    GlossaDirectory contents;
    BasicButton scrollUp;
    BasicButton scrollDown;
    SearchBar searchBar;
    Scrollable.VScrollbar scrollBar;
    
    DictionaryWordEntry wordEntry;
    
    /**
     * Every WordType starts enabled in the constructor; the search callback turns the map into a
     * type filter on each search.
     */
    Object2BooleanMap<WordType> selectedWordTypes = new Object2BooleanOpenHashMap<>();
    
    public enum SearchMode { WORDS, SENTENCES }
    /**
     * Read inside the search callback each time it runs, so switching mode through the search menu
     * applies to the next search, not to the list already shown.
     */
    SearchMode searchMode = SearchMode.WORDS;
    
    Language currentLanguage = Language.EMPTY;
    
    public DictionaryWindow(WindowManager holder, Language language) {
        // The list is placed 13 below the top of the content area, under the 11-high search bar,
        // and stops 7 short of the right edge to leave a column for the scroll buttons and
        // scrollbar.
        super(holder, new PointRect(60, 120, 178, 220), "Dictionary");
        
        this.currentLanguage = language;
        
        for (var type : WordType.values()) {
            selectedWordTypes.put(type, true);
        }
        
        // The first scroll height is a per-word estimate of 12 pixels plus 4, e.g. 10 words give
        // 124; populateEntries later rebuilds it from the entries it actually places.
        contents = new GlossaDirectory(
            content.copy().offsetOuterX(-7).offsetOriginY(13),
            content.copy().shrink(1).offsetOriginY(12).offsetOuterY(150).setHeight(LanguageLoader.INSTANCE.wordCount(language) * 12 + 4).setWidth(20),
            this,
            this.currentLanguage
        );
        // The list already holds this language, so its changeLanguage returns at once and this
        // call just shows every entry unfiltered.
        populateEntries();
        // The search result is the word-type filter AND either the word or the sentence text
        // filter, chosen by searchMode at the moment the search runs.
        searchBar = new SearchBar(content.copy().setHeight(11), searchString -> {
            contents.populateEntries(GlossaDirectory
                .wordFits(selectedWordTypes)
                .and((searchMode.equals(SearchMode.WORDS)) ? GlossaDirectory.wordFits(searchString) : GlossaDirectory.sentenceFits(searchString))
            );
        }, this::provideWordTypeToggles);
        // Both scroll buttons are 5-pixel squares in the column right of the list; up scrolls by
        // +4 and down by -4.
        scrollUp = new BasicButton(contents.bounds().copy().moveTo(contents.bounds().getOuterX()+2, contents.bounds().getOriginY()).setSize(5), BasicButton.noAction, button -> {contents.relativeScroll(0, 4);});
        scrollDown = new BasicButton(contents.bounds().copy().moveTo(contents.bounds().getOuterX()+2, contents.bounds().getOuterY()-5).setSize(5), BasicButton.noAction, button -> {contents.relativeScroll(0, -4);});
        // The scrollbar fills the column between the two buttons, 6 pixels in from the list's top
        // and bottom.
        scrollBar = new Scrollable.VScrollbar(contents.bounds().copy().moveTo(contents.bounds().getOuterX()+2,contents.bounds().getOriginY()+6).setWidth(5).setOuterY(contents.bounds().getOuterY()-6), contents).themed(BasicButton.DEFAULT_THEME);
        
        elements().add(scrollUp);
        elements().add(scrollDown);
        elements().add(contents);
        elements.add(scrollBar);
        elements.add(searchBar);
    }
    
    /**
     * Shows every entry of the new language, so any current search filter is dropped; an open
     * detail panel is left as it is.
     */
    public DictionaryWindow changeLanguage(Language language) {
        this.currentLanguage = language;
        populateEntries();
        return this;
    }
    
    public DictionaryWindow populateEntries() {
        // The list's changeLanguage clears its entries when the language differs, so
        // populateEntries must follow it or the list would stay empty.
        contents.scrollBounds().setHeight(LanguageLoader.INSTANCE.wordCount(this.currentLanguage) * 12 + 4);
        contents.changeLanguage(currentLanguage).populateEntries(Predicates.alwaysTrue());
        return this;
    }
    
    protected void toggleWordType(WordType type) {
        // A type missing from the map counts as disabled, so its first toggle turns it on.
        selectedWordTypes.put(type, !selectedWordTypes.getOrDefault(type, false));
    }
    
    protected boolean wordTypeEnabled(WordType type) {
        return selectedWordTypes.getOrDefault(type, false);
    }
    
    /**
     * Passed to the search bar as its menu builder: two radio entries set searchMode, then one
     * toggle per WordType; each entry's second lambda reports whether it is currently on.
     */
    public void provideWordTypeToggles(ContextMenu menu) {
        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer.Named(menu.bounds().copy().setHeight(10)).named("Search:"));
        menu.addEntry(new ContextMenu.ContextMenuEntry.Toggle.Radio(menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()), BasicButton.noAction, 
            button -> {searchMode = SearchMode.WORDS;},
            button -> {return searchMode.equals(SearchMode.WORDS);}
        ).named("Words"));
        menu.addEntry(new ContextMenu.ContextMenuEntry.Toggle.Radio(menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()), BasicButton.noAction, 
            button -> {searchMode = SearchMode.SENTENCES;},
            button -> {return searchMode.equals(SearchMode.SENTENCES);}
        ).named("Sentences"));
        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer(menu.bounds().copy().setHeight(3)));
        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer.Named(menu.bounds().copy().setHeight(10)).named("Word Types:"));
        for (var type : WordType.values()) {
            menu.addEntry(new ContextMenu.ContextMenuEntry.Toggle(menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()), BasicButton.noAction, 
                button -> {toggleWordType(type);},
                button -> {return wordTypeEnabled(type);}
            ).named(type.name()));
        }
    }
    
    @Override
    public boolean canResizeX(int x) {
        // The base check sees the width without the fixed 53 of list chrome and, while a detail
        // panel is open, without its extra 196 (116 + 80, the same amount openEntry adds).
        return super.canResizeX(x - 53 - ((wordEntry == null) ? 0 : 196));
    }
    
    @Override
    public boolean canResizeY(int y) {
        // The base check sees the height without a fixed 26 pixels.
        return super.canResizeY(y - 26);
    }
    
    @Override
    public DictionaryWindow resize(int x, int y) {
        // After the base resize, the scroll buttons are anchored again to the list's right edge,
        // the up button at its top and the down button 5 above its bottom.
        super.resize(x, y);
        scrollUp.moveTo(contents.bounds().getOuterX()+2, contents.bounds().getOriginY());
        scrollDown.moveTo(contents.bounds().getOuterX()+2, contents.bounds().getOuterY()-5);
        return this;
    }
    
    /**
     * Closes only when the shown word equals the given one; the panel's word is set to NONE before
     * the reference is dropped, and the window shrinks by the same 196 that opening added.
     */
    public boolean closeEntry(GlossaWord word) {
        if (wordEntry != null && wordEntry.word.equals(word)) {
            elements.remove(wordEntry);
            wordEntry.word = GlossaWord.NONE;
            wordEntry = null;
            resize(window.getOuterX()-116-80, window.getOuterY());
            return true;
        }
        return false;
    }
    
    /**
     * Returns false when the call closed the panel and true when a word is now shown.
     */
    public boolean openEntry(GlossaWord word) {
        // Opening the word that is already shown closes it instead
        if (closeEntry(word)) return false;
        // An open panel is reused: its children are cleared and rebuilt for the new word, and the
        // window keeps its width.
        if (wordEntry != null) {
            wordEntry.word = word;
            wordEntry.elements().clear();
            wordEntry.populateEntries();
        } else {
            // The new panel starts 116 to the right of the content's left edge and reaches 80 past
            // its right edge, which is why the window grows by 116 + 80.
            wordEntry = new DictionaryWordEntry(content.copy().offsetHorizontal(116).offsetOuterX(80), word);
            this.resize(window.getOuterX()+116+80, window.getOuterY());
            elements.add(wordEntry);
        }
        return true;
    }
    
    @Override
    public DictionaryWindow intakePaita(NikiNasa paita) {
        // Only a NikiNasa named "word" carrying a WordEntry is taken; anything else leaves the
        // window unchanged.
        if (paita.paitaEntry() instanceof PaitaEntry.WordEntry entry && paita.name().equals("word")) {
            // Switching language first makes the list match the language of the word that is
            // opened next.
            if (!entry.getLanguage().equals(currentLanguage)) {
                changeLanguage(entry.getLanguage());
            }
            // Goes through openEntry, so taking in the word that is already shown closes its
            // panel.
            openEntry(entry.getWord());
            return this;
        }
        return this;
    }
    
    @Override
    public NikiNasa getPaita() {
        // With a panel open this hands out the shown word in the current language; otherwise it
        // returns a NikiNasa named "null" holding NONE and EMPTY.
        if (this.wordEntry != null && this.wordEntry.word != null) {
            return new NikiNasa("word", new PaitaEntry.WordEntry(this.wordEntry.word, this.currentLanguage));
        }
        return new NikiNasa("null", new PaitaEntry.WordEntry(GlossaWord.NONE, Language.EMPTY));
    }
    
    @Override
    public ContextMenu.ContextMenuProvider provideContext(ContextMenu menu) {
        // Adds one entry per language in the loaded dictionaries; clicking one calls
        // changeLanguage, which shows that language's full unfiltered list.
        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer.Named(menu.bounds().copy().setHeight(10)).named("Languages:"));
        for (var language : LanguageLoader.DICTIONARIES.keySet()) {
            menu.addEntry(new ContextMenu.ContextMenuEntry.Impl(menu.bounds().copy().setHeight(10), BasicButton.noAction,
                button -> {changeLanguage(language);}
            ).named(language.name()));
        }
        menu.addEntry(new ContextMenu.ContextMenuEntry.Spacer(menu.bounds().copy().setHeight(3)));
        return this;
    }
    
    /**
     * totalEntries holds one button per word of currentLanguage, built once per language, while
     * elements() holds only the subset that passed the last filter, in the same order.
     */
    public static class GlossaDirectory extends Scrollable.Impl<Element> {
        
        /**
         * Padding between stacked entries and from the scroll area's left edge.
         */
        public static Point OFFSET = new Point(2, 2);
        
        DictionaryWindow window;
        
        List<Element> totalEntries;
        
        Language currentLanguage;
        
        public List<Element> totalEntries() { return totalEntries; }
        
        public GlossaDirectory(PointRect bounds, PointRect scrollBounds, DictionaryWindow window, Language language) {
            super(bounds, scrollBounds);
            this.totalEntries = new ObjectArrayList<>();
            this.window = window;
            this.currentLanguage = language;
            
            // Entries come from the given language's dictionary only.
            for (var languageEntry : LanguageLoader.DICTIONARIES.entrySet()) {
                // Each button is 10 high and 101 wide, placed inside the scroll bounds shrunk by
                // OFFSET.y.
                if (language.equals(languageEntry.getKey())) for (var wordEntry : languageEntry.getValue().entrySet()) {
                    totalEntries().add(new DictionaryMenuEntry(scrollBounds.copy().shrink(OFFSET.y()).setHeight(10).setWidth(101), wordEntry.getValue(), this.window));
                }
            }
            
            // Starts with every entry shown.
            populateEntries(Predicates.alwaysTrue());
        }
        
        /**
         * Only types mapped to true are kept; if none are enabled the set is empty and the set
         * overload lets every element through, so turning off all types means no type filtering.
         */
        public static Predicate<Element> wordFits(Map<WordType, Boolean> types) {
            Set<WordType> selectedWordTypes = new HashSet<>();
            types.forEach((type, add) -> {
                if (add) selectedWordTypes.add(type);
            });
            return wordFits(selectedWordTypes);
        }
        public static Predicate<Element> sentenceFits(String string) {
            // An empty search string matches every element; otherwise only DictionaryMenuEntry
            // elements whose word's sentences contain the string match.
            return element -> string.isEmpty() || (element instanceof DictionaryMenuEntry menuEntry && menuEntry.word.sentenceContains(string));
        }
        /**
         * An empty string matches everything; otherwise only DictionaryMenuEntry elements whose
         * word contains the string match.
         */
        public static Predicate<Element> wordFits(String string) {
            return element -> string.isEmpty() || (element instanceof DictionaryMenuEntry menuEntry && menuEntry.word.contains(string));
        }
        public static Predicate<Element> wordFits(WordType type) {
            // A null type matches every element.
            return element -> type == null || (element instanceof DictionaryMenuEntry menuEntry && menuEntry.word.contains(type));
        }
        public static Predicate<Element> wordFits(Set<WordType> types) {
            // An empty set matches every element; otherwise the word's own contains(Set) decides.
            return element -> types.isEmpty() || (element instanceof DictionaryMenuEntry menuEntry && menuEntry.word.contains(types));
        }
        
        public GlossaDirectory changeLanguage(Language language) {
            // Same language keeps the current entries and the current filtered view.
            if (language.equals(currentLanguage)) return this;
            currentLanguage = language;
            
            // Both lists are emptied, so nothing is shown until populateEntries is called with a
            // filter.
            elements().clear();
            totalEntries().clear();
            
            // A language with no loaded dictionary yields an empty list instead of failing.
            for (var wordEntry : LanguageLoader.DICTIONARIES.getOrDefault(language, Map.of()).entrySet()) {
                totalEntries().add(new DictionaryMenuEntry(scrollBounds().copy().shrink(OFFSET.y()).setHeight(10).setWidth(101), wordEntry.getValue(), this.window));
            }
            
            return this;
        }
        
        /**
         * Entries that pass the filter are stacked top to bottom in totalEntries order: each goes
         * at spaceTaken's bottom edge, OFFSET.x in from the left, and spaceTaken then grows around
         * it with the OFFSET margin.
         */
        public void populateEntries(Predicate<Element> filter) {
            this.elements().clear();
            
            // spaceTaken starts as a 2 by 2 rectangle at the scroll area's top-left corner, so the
            // first entry begins just below OFFSET.y.
            PointRect spaceTaken = this.scrollBounds().copy().setHeight(OFFSET.y()).setWidth(OFFSET.x());
            
            for (Element element : totalEntries()) {
                if (!filter.test(element)) continue;
                element.moveTo(spaceTaken.getOriginX()+OFFSET.x(), spaceTaken.getOuterY());
                spaceTaken.encompass(element.bounds(), OFFSET);
                this.elements().add(element);
            }
            
            // The scroll height is rebuilt from the stacked space, so scrolling reaches exactly
            // the last shown entry; the scroll area is then aligned to the list's bounds, 1 pixel
            // to the right.
            this.scrollBounds().setHeight(0).encompass(spaceTaken);
            this.scrollBounds().moveTo(this.bounds()).offsetHorizontal(1);
        }
        
        public boolean resizesWithHolder() {
            return true;
        }
        
        public boolean resizesXWithHolder() {
            return false;
        }
        
    }
    
    /**
     * One button per word; clicking calls openEntry, so a second click on the same word closes its
     * panel.
     */
    public static class DictionaryMenuEntry extends BasicButton implements TooltipProvider {

        GlossaWord word;
        public DictionaryMenuEntry(PointRect bounds, GlossaWord entry, DictionaryWindow window) {
            
            super(bounds, BasicButton.noAction, button -> {
                window.openEntry(entry);
            });
            
            this.word = entry;
            
            // Themed after the first translation only
            for (var translation : word.translations) {
                this.themed(translation.type().theme());
                break;
            }
            
        }
        
        public DictionaryMenuEntry draw(GuiGraphicsExtractor context, int mouseX, int mouseY) {
            super.draw(context, mouseX, mouseY);
            context.text(Minecraft.getInstance().font, word.word, bounds().getOriginX()+2, bounds().getOriginY()+2, theme().text(), false);
            // One pip per additional translation, drawn from the right edge
            if (word.translations.size() > 1) for (int i = 1; i < word.translations.size(); i++) {
                final var pipTheme = word.translations.get(i).type().theme();
                context.fillGradient(bounds().getOuterX()-(i*5), bounds().getOriginY()+2, bounds().getOuterX()-(i*5)+3, bounds().getOuterY()-2, pipTheme.shine(), pipTheme.rain());
                TabslateScreen.drawRect(context, bounds().getOuterX()-(i*5), bounds().getOriginY()+2, bounds().getOuterX()-(i*5)+3, bounds().getOuterY()-2, theme().borderShade(), theme().borderHighlight());
            }
            return this;
        }
        
        public static List<String> EMPTY_STRING_LIST = List.of("");
        
        private String tooltipText(int index) {
            // A negative index falls back to the first translation.
            if (index > this.word.translations.size() || index < 0) index = 0;
            final GlossaTranslation translation = this.word.translations.get(index);
            // Uses the player's preferred language; when the translation has none, the
            // one-empty-string default gives "TYPE: " with nothing after it, while an empty list
            // gives just the type name.
            List<String> translations = translation.translations().getOrDefault(SteleManager.INSTANCE.playerPreferredLanguage(), EMPTY_STRING_LIST);
            if (translations.isEmpty()) {
                return translation.type().name();
            }
            return translation.type().name() + ": " + translations.getFirst();
        }
        
        /**
         * The tooltip is chosen by hit-testing the pips that draw drew: hovering a pip shows its
         * translation, and anywhere else shows the first translation.
         */
        public String tooltip(int x, int y) {
            if (this.word.translations.isEmpty()) {
                return "";
            } else if (this.word.translations.size() == 1) {
                return tooltipText(0);
            }
            
            // Outside the vertical band of the pips, 2 pixels in from top and bottom.
            if (y < this.bounds().getOriginY()+2 || y > this.bounds().getOuterY()-2) return tooltipText(0);
            // Outside the horizontal pip strip; with 3 translations the strip runs from outerX-10
            // to outerX-2.
            if (x < this.bounds().getOuterX()-((this.word.translations.size()-1)*5) || x > this.bounds().getOuterX()-2) return tooltipText(0);
            // Within the strip this is zero or negative; for example, x = outerX-4 gives -2, which
            // is pip 1, and x = outerX-10 gives -8, which is pip 2.
            int pipPos = x - (this.bounds().getOuterX()-2);
            // Java's remainder keeps the sign, so pipPos -4 and -9 both match here; these are the
            // one-pixel columns between pips, e.g. x = outerX-6.
            if (pipPos%5 == -4) return tooltipText(0);
            int pipNum = -pipPos/5 +1;
            // A position past the last translation's pip shows the first translation.
            if (pipNum >= this.word.translations.size()) return tooltipText(0);
            return tooltipText(pipNum);
        }
        
    }
    
    /**
     * The open word's detail panel: its own heading and rule, then translation boxes, then example
     * sentence boxes, stacked top to bottom.
     */
    public static class DictionaryWordEntry implements CompoundElement<Element> {
        
        GlossaWord word;
        
        public static Point OFFSET = new Point(2, 2);
        
        final PointRect bounds;
        public PointRect bounds() { return bounds; }
        
        final List<Element> elements;
        public List<Element> elements() { return elements; }
        
        public DictionaryWordEntry(PointRect bounds, GlossaWord word) {
            this.bounds = bounds;
            this.word = word;
            this.elements = new ObjectArrayList<>();
            elements.clear();
            populateEntries();
            // The panel takes the theme of the first example only, if the word has any.
            for (GlossaExample example : word.examples) {
                this.themed(example.type().theme());
                break;
            }
        }
        
        public DictionaryWordEntry populateEntries() {
            // Layout starts 3 pixels inside the panel with a width 6 narrower, moved down 10 to
            // clear the heading text and the rule drawn at originY+11.
            final PointRect spaceTaken = new PointRect().moveTo(this.bounds.getOriginX()+3, this.bounds.getOriginY()+3).setWidth(this.bounds.width()-6).offsetVertical(10);
            
            for (var translation : word.translations) {
                // Each translation box starts OFFSET.y below what is already stacked at a
                // provisional height of 20 and is themed after its own translation's type.
                final var newEntry = new TranslationEntry(new PointRect(spaceTaken.getOriginX(), spaceTaken.getOuterY()+OFFSET.y(), spaceTaken.getOuterX(), spaceTaken.getOuterY()+20), translation);
                elements().add(newEntry.themed(translation.type().theme()));
                spaceTaken.encompass(newEntry.bounds());
            }
            
            for (var sentence : word.examples) {
                // Sentence boxes use a provisional height of 8 and sit below all translation
                // boxes.
                final var newEntry = new SentenceEntry(new PointRect(spaceTaken.getOriginX(), spaceTaken.getOuterY()+OFFSET.y(), spaceTaken.getOuterX(), spaceTaken.getOuterY()+8), sentence);
                elements().add(newEntry);
                spaceTaken.encompass(newEntry.bounds());
            }
            
            return this;
        }
        
        public DictionaryWordEntry resize(int x, int y) {
            CompoundElement.super.resize(x, y);
            // Children are stacked again in their stored order, translations before sentences,
            // from the same starting point as populateEntries.
            final PointRect spaceTaken = new PointRect().moveTo(this.bounds.getOriginX()+3, this.bounds.getOriginY()+3).setWidth(this.bounds.width()-6).offsetVertical(10);
            for (Element element : elements()) {
                element.moveTo(spaceTaken.getOriginX(), spaceTaken.getOuterY()+OFFSET.y());
                spaceTaken.encompass(element.bounds());
            }
            return this;
        }
        
        public boolean resizesWithHolder() {
            return true;
        }
        
        public DictionaryWordEntry draw(GuiGraphicsExtractor context, int mouseX, int mouseY) {
            // The background and border use fixed colours, not the panel theme.
            TabslateScreen.drawGradient(context, this.bounds, -6250336, -1333755776);
            TabslateScreen.drawRect(context, this.bounds, -10083482, -1149533);
            // Children and the heading are clipped to the visible area; the heading is drawn after
            // the children so it stays on top.
            this.visible().enableScissor(context);
            CompoundElement.super.draw(context, mouseX, mouseY);
            context.text(Minecraft.getInstance().font, word.word, bounds().getOriginX()+3, bounds().getOriginY()+3, -14671840, false);
            context.horizontalLine(bounds().getOriginX()+3, bounds().getOuterX()-3, bounds().getOriginY()+11, -14671840);
            context.disableScissor();
            return this;
        }
        
    }
    
    /**
     * Base for a titled box holding child elements: subclasses fill the children in
     * populateEntries and lay them out in resize, and the box's height follows its children.
     */
    public abstract static class Entry<T> implements CompoundElement<Element> {
        
        PointRect bounds;
        final T info;
        public PointRect bounds() { return bounds; }
        
        String title = "";
        
        public static Point OFFSET = new Point(2, 2);
        
        final List<Element> elements;
        public List<Element> elements() { return elements; }
        
        /**
         * Used until themed replaces it.
         */
        public static Theme DEFAULT_THEME = new Theme(-6057746, -10083482, -1331464722, -1148896577, -14671840);
        
        public Theme theme = DEFAULT_THEME;
        public Theme theme() { return this.theme; }
        /**
         * Only children present at the time are re-themed, so children added later must be themed
         * on their own, as the subclasses do with theme().
         */
        public Entry<T> themed(Theme theme) {
            this.theme = theme;
            this.elements.forEach(element -> element.themed(theme));
            return this;
        }
        
        public Entry(PointRect bounds, T info) {
            this.bounds = bounds;
            this.info = info;
            this.elements = new ObjectArrayList<>();
            // Java runs the subclass's populateEntries override here, before the subclass
            // constructor body, so values the subclass sets in its own constructor, such as title,
            // are not yet assigned when children are built.
            populateEntries();
        }
        
        public Entry<T> populateEntries() {
            return this;
        }
        
        /**
         * Puts the element at spaceTaken's left edge, just below its bottom, which gives a
         * vertical stack; TranslationEntry overrides this for a side-by-side row.
         */
        public Element positionEntry(Element element, PointRect spaceTaken) {
            element.moveTo(spaceTaken.offsetOriginX(0).getOriginX(), spaceTaken.getOuterY()+OFFSET.y());
            return element;
        }
        
        public Entry<T> resize(int x, int y) {
            CompoundElement.super.resize(x, y);
            // Layout starts OFFSET inside the box and 13 lower, clear of the title and the
            // two-line rule at originY+11 and +12.
            final PointRect spaceTaken = new PointRect().moveTo(this.bounds.getOriginX()+OFFSET.x(), this.bounds.getOriginY()+OFFSET.y()).setSize(0).offsetVertical(13);
            for (Element element : elements()) {
                spaceTaken.encompass(positionEntry(element, spaceTaken).bounds(), OFFSET).offsetOrigin(OFFSET.x(), OFFSET.y());
            }
            // The height is reset and then grown around the laid-out children, so the box fits its
            // content whatever the holder's height.
            this.bounds.setHeight(0);
            elements().forEach(element -> {bounds.encompass(element.bounds(), OFFSET);});
            return this;
        }
        
        public boolean resizesYWithHolder() {
            return false;
        }
        
        public boolean resizesWithHolder() {
            return true;
        }
        
        public Entry<T> draw(GuiGraphicsExtractor context, int mouseX, int mouseY) {
            // Themed background and border first, then the title and a two-tone rule, then the
            // children on top.
            TabslateScreen.drawGradient(context, this.bounds(), this.theme(), true);
            TabslateScreen.drawRect(context, this.bounds(), this.theme());
            
            context.text(Minecraft.getInstance().font, title, bounds().getOriginX()+3, bounds().getOriginY()+3, theme().text(), false);
            context.horizontalLine(bounds().getOriginX()+OFFSET.x(), bounds().getOuterX()-OFFSET.x(), bounds().getOriginY()+11, theme().borderShade());
            context.horizontalLine(bounds().getOriginX()+OFFSET.x(), bounds().getOuterX()-OFFSET.x(), bounds().getOriginY()+12, theme().borderHighlight());
            CompoundElement.super.draw(context, mouseX, mouseY);
            return this;
        }
        
    }
    
    /**
     * A titled box with one text box per language of the example sentence, stacked vertically and
     * titled with the language name.
     */
    public static class SentenceEntry extends Entry<GlossaExample> implements TooltipProvider {

        public SentenceEntry(PointRect bounds, GlossaExample info) {
            super(bounds, info);
            // Set after super has already built the children; title is only read in draw.
            this.title = "Example Sentences:";
        }
        
        @Override
        public SentenceEntry populateEntries() {
            // Stacking begins 13 below the top edge, 2 pixels inside, clear of the title rule.
            final PointRect spaceTaken = this.bounds().copy().shrink(2).setSize(0).offsetVertical(13);
            for (var translationEntry : info.examples().entrySet()) {
                var text = (TextBox.TitleTextBox) positionEntry(new TextBox.TitleTextBox(this.bounds().copy().shrink(2), FormattedText.of(translationEntry.getValue()), FormattedText.of(translationEntry.getKey().name())), spaceTaken);
                spaceTaken.encompass(text.bounds(), OFFSET).offsetOrigin(OFFSET.x(), OFFSET.y());
                elements().add(text.themed(theme()));
                // The entry's bounds grow around each new box so its height covers all languages.
                bounds().encompass(text.bounds(), OFFSET);
            }
            elements().forEach(element -> {bounds.encompass(element.bounds(), OFFSET);});
            return this;
        }
        
        public String tooltip(int x, int y) {
            // Only the top 10 pixels, the title row, show the example's type; elsewhere the
            // tooltip is empty.
            if (y <= this.bounds().getOriginY()+10) {
                return this.info.type().name();
            }
            return "";
        }
        
    }
    
    /**
     * A titled box whose children are one column per language, laid out left to right and sized by
     * resize to share the box width.
     */
    public static class TranslationEntry extends Entry<GlossaTranslation> implements TooltipProvider {
        
        public TranslationEntry(PointRect bounds, GlossaTranslation translation) {
            super(bounds, translation);
            // Called so the columns, built 10 wide by populateEntries, are spread across the full
            // width at once.
            resize(bounds().getOuterX(), bounds().getOuterY());
            this.title = translation.word() + " (" + translation.type() + ") <" + translation.id() + ">";
        }

        @Override
        public Element positionEntry(Element element, PointRect spaceTaken) {
            // Puts the element at spaceTaken's right edge and top, so children form a horizontal
            // row.
            element.moveTo(spaceTaken.getOuterX(), spaceTaken.getOriginY());
            return element;
        }
        
        @Override
        public TranslationEntry resize(int x, int y) {
            Element.basicResize(this, x, y);
            final int entryCount = info.translations().size();
            // Example: width 100 with 4 languages gives (98)/4 - 2 = 22 per column, 98 % 4 = 2
            // spare, padding 2 / 3 = 0 and remainder 2 % 3 = 2; with 3 languages it gives 30 each,
            // padding 1 and remainder 0.
            final int individualLength = (this.bounds.width()-OFFSET.x())/entryCount - OFFSET.x();
            // Leftover width is spread over the gaps between entries; a single entry has no gaps
            final int padding = entryCount > 1 ? (this.bounds.width()-OFFSET.x())%entryCount/(entryCount-1) : 0;
            final int remainder = entryCount > 1 ? (this.bounds.width()-OFFSET.x())%entryCount%(entryCount-1) : 0;
            PointRect spaceTaken = new PointRect().moveTo(this.bounds.getOriginX()+OFFSET.x(), this.bounds.getOriginY()+OFFSET.y()).setSize(0).offsetVertical(13);
            
            for (Element element : elements()) {
                // The first column takes the remainder and every column but the last takes the
                // padding as extra width.
                int extraWidth = (element.equals(elements().getFirst()) && remainder > 0) ? remainder : 0;
                if (!element.equals(elements().getLast())) extraWidth += padding;
                // The column keeps its origin and gets its right edge set to origin plus its
                // share.
                element.resize(element.bounds().getOriginX() + individualLength + extraWidth, element.bounds().getOuterY());
                spaceTaken.encompass(positionEntry(element, spaceTaken).bounds(), OFFSET).offsetOrigin(OFFSET.x(), OFFSET.y());
            }
            spaceTaken.offsetOuterX(-padding);
            this.bounds.setHeight(0);
            // The height is rebuilt from the columns, so the tallest language column sets the box
            // height.
            elements().forEach(element -> {bounds.encompass(element.bounds(), OFFSET);});
            return this;
        }
        
        @Override
        public TranslationEntry populateEntries() {
            // One titled text box per language, its lines joined with newlines, starting 10 wide
            // until resize sets the real width.
            for (var translationEntry : info.translations().entrySet()) {
                elements().add(new TextBox.TitleTextBox(this.bounds.copy().shrink(2).setWidth(10), FormattedText.of(String.join("\n", translationEntry.getValue())), FormattedText.of(translationEntry.getKey().name())).themed(theme()));
            }
            return this;
        }
        
        public String tooltip(int x, int y) {
            // Only the top 10 pixels, the title row, show the translation's type; elsewhere the
            // tooltip is empty.
            if (y <= this.bounds().getOriginY()+10) {
                return this.info.type().name();
            }
            return "";
        }
        
    }
    
}
