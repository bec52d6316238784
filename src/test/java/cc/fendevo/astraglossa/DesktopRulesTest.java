/*
 * Tests for the tabslate desktop's windows and menus. Tests that need the game place and use a
 * tabslate on a new server and then drive the resulting TabslateScreen with render, click, drag
 * and scroll calls. The rest build a WindowManager and its windows directly. The helpers draw an
 * element to read back its text, press it with a click and then a release, and build dictionary
 * words whose English gloss is the lowercased word type. Tests that show words first load them
 * with LanguageLoader.newMutable.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.client.screens.LinateMenu;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.client.screens.windows.DictionaryWindow;
import cc.fendevo.astraglossa.client.screens.windows.EmiBOMWindow;
import cc.fendevo.astraglossa.client.screens.windows.ErrorWindow;
import cc.fendevo.astraglossa.client.screens.windows.InfoWindow;
import cc.fendevo.astraglossa.client.screens.windows.LikkopaleskaWindow;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.dictionary.GlossaTranslation;
import cc.fendevo.astraglossa.content.dictionary.GlossaWord;
import cc.fendevo.astraglossa.content.dictionary.Language;
import cc.fendevo.astraglossa.content.dictionary.WordType;
import cc.fendevo.astraglossa.content.file.NikiNasa;
import cc.fendevo.astraglossa.content.state.DictionaryWindowState;
import cc.fendevo.astraglossa.content.state.TextWindowState;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Rules of the desktop's windows and menus, each through the path the game takes to it. */
class DesktopRulesTest {
    /**
     * Language each built word is glossed in, and the dictionary language for the tests that file
     * or scroll words.
     */
    static final Language ENGLISH = Language.named("english");
    /**
     * desktop() places the tabslate here and then uses it here, so both calls reach the same
     * block.
     */
    static final class_2338 POS = new class_2338(0, 64, 3);
    /**
     * desktop() sets this on every call, so it holds the server of the latest test that opened a
     * desktop.
     */
    static MinecraftServer server;

    /**
     * Runs once per class, before any test creates items, windows or servers.
     */
    @BeforeAll
    static void boot() {
        Knot.boot();
    }

    /**
     * Draws with the mouse at (-1, -1), to the left of and above the bounds used in these tests,
     * and returns the drawn strings in the order they were drawn.
     */
    static List<String> texts(Element element) {
        class_332 canvas = new class_332(class_310.method_1551());
        element.draw(canvas, -1, -1);
        return canvas.texts().stream().map(class_332.DrawnText::text).toList();
    }

    /**
     * A full press is the click followed by the release at the same point, with the same flag on
     * both calls.
     */
    static void press(Element element, int x, int y) {
        element.onClick(x, y, true);
        element.onRelease(x, y, true);
    }

    /**
     * Makes one translation per type, in the given order, with the word as both of its first two
     * values. For example, word("sora", NOUN, VERB) has the glosses "noun" and "verb".
     */
    static GlossaWord word(String word, WordType... types) {
        return GlossaWord.newMutable(word, java.util.Arrays.stream(types).map(type -> GlossaTranslation.newMutable(
                word, word, type, Map.of(ENGLISH, List.of(type.name().toLowerCase())))).toList(), List.of());
    }

    /** The local player joined to a new game host, with the desktop of a tabslate she used open. */
    static TabslateScreen desktop() {
        // Each call starts a new server. The screen the client shows after the block is used must
        // be a TabslateScreen.
        server = MinecraftServer.start();
        class_3222 player = server.joinLocalPlayer("Mender");
        server.placeBlock(player, POS, AGItem.TABSLATE);
        server.useBlock(player, POS);
        return assertInstanceOf(TabslateScreen.class, class_310.method_1551().field_1755);
    }

    /**
     * Returns whatever menu the bar holds after openLinateMenu, so it is the menu that call
     * opened.
     */
    static LinateMenu startMenu(WindowManager wm) {
        wm.menuBar.openLinateMenu(wm);
        return wm.menuBar.menu();
    }

    @Test
    void theStartMenuOpensTheLikkopaleska() {
        WindowManager wm = new WindowManager();
        LinateMenu menu = startMenu(wm);
        // The name comes from the lang file. The check below makes sure the key was translated, so
        // the entry is matched by the text a player reads.
        String name = class_2561.method_43471("satepasa.astraglossa.likkopaleska").getString();
        assertNotEquals("satepasa.astraglossa.likkopaleska", name, "en_us.json names the app");
        class_332 canvas = new class_332(class_310.method_1551());
        menu.contents.draw(canvas, -1, -1);
        class_332.DrawnText entry = canvas.texts().stream().filter(text -> text.text().equals(name)).findFirst()
                .orElseThrow(() -> new AssertionError("no likkopaleska entry in " + canvas.texts()));
        // Presses the first element whose bounds contain the point where the name was drawn. The
        // window that press opens must be the last one the manager holds.
        press(menu.contents.elements().stream().filter(e -> e.containsPoint(entry.x(), entry.y())).findFirst().orElseThrow(),
                entry.x(), entry.y());
        assertInstanceOf(LikkopaleskaWindow.class, wm.windows().getLast());
    }

    @Test
    void startMenuEntriesStackInsideTheirList() {
        LinateMenu.LinateActionMenu list = new LinateMenu(new WindowManager(), new PointRect(40, 30, 150, 190)).contents;
        PointRect previous = null;
        // Each entry must start inside the list and must begin strictly below the point where the
        // previous entry ends. With no entries, nothing is checked.
        for (Element entry : list.elements()) {
            PointRect at = entry.bounds();
            assertTrue(list.bounds().within(at.getOriginX(), at.getOriginY()), () -> at + " starts outside " + list.bounds());
            if (previous != null) assertTrue(previous.getOuterY() < at.getOriginY(), () -> at + " overlaps the entry above");
            previous = at;
        }
    }

    @Test
    void switchingLanguageBackListsItsOwnWords() {
        Language kotava = Language.named("kotava");
        Language lisa = Language.named("lisa");
        LanguageLoader.newMutable(Map.of(kotava, Map.of("tela", word("tela", WordType.NOUN)),
                lisa, Map.of("mosi", word("mosi", WordType.VERB))));
        DictionaryWindow window = new DictionaryWindow(new WindowManager(), kotava);
        // changeLanguage returns the window, so the calls chain. The list must be rebuilt from
        // kotava's words, or the verb "mosi" would still be drawn.
        window.changeLanguage(lisa).changeLanguage(kotava);
        List<String> shown = texts(window);
        assertTrue(shown.contains("tela"), shown::toString);
        assertFalse(shown.contains("mosi"), shown::toString);
    }

    @Test
    void eachTranslationPipTellsItsOwnTranslation() {
        PointRect bounds = new PointRect(0, 0, 100, 10);
        // Three translations, with NOUN first. The assertions below show that pip 1 (x 95 to 98)
        // is VERB and pip 2 (x 90 to 93) is ADJECTIVE. A point left of every pip, such as x = 20,
        // gives NOUN, the first translation.
        var entry = new DictionaryWindow.DictionaryMenuEntry(bounds, word("sora", WordType.NOUN, WordType.VERB, WordType.ADJECTIVE), w -> {});
        // pip i is drawn from outerX - 5i to outerX - 5i + 3
        assertEquals("VERB: verb", entry.tooltip(100 - 5 + 1, 5));
        assertEquals("ADJECTIVE: adjective", entry.tooltip(100 - 10 + 1, 5));
        assertEquals("NOUN: noun", entry.tooltip(20, 5));
    }

    /** Right-clicks the window with the given state filed in the carried File, as the game does. */
    static void mergeFiled(TabslateScreen screen, Window<?> window, WindowState filed) {
        class_1799 file = new class_1799(AGItem.FILE);
        file.method_57379(AGComponents.FILE_COMPONENT, new NikiNasa(filed));
        screen.method_17577().method_34254(file);
        int x = window.bounds().getOriginX() + 5, y = window.bounds().getOriginY() + 20;
        screen.method_25394(new class_332(class_310.method_1551()), x, y, 0);
        screen.method_25402(x, y, 1);
    }

    @Test
    void rightClickingADictionaryWithAFiledWordOpensThatWord() {
        TabslateScreen screen = desktop();
        GlossaWord filed = word("kivi", WordType.NOUN);
        LanguageLoader.newMutable(Map.of(ENGLISH, Map.of("kivi", filed)));
        DictionaryWindow window = new DictionaryWindow(screen.windowManager(), ENGLISH);
        screen.windowManager().open(window);
        int width = window.bounds().width();
        // Only the language and the word of this state matter here; its bounds and title differ
        // from the window's.
        DictionaryWindowState state = new DictionaryWindowState(AGWindowTypes.DICTIONARY, new PointRect(0, 0, 10, 10), "Dictionary", ENGLISH, Optional.of(filed));
        mergeFiled(screen, window, state);
        // The merge must not report wrong data, and it must widen the window by exactly 196 for
        // the word panel. A second merge of the same word must not widen it again.
        assertNotEquals("Japitasi pinava: Wrong data", screen.windowManager().notifications().getFirst().message());
        assertEquals(width + 196, window.bounds().width(), "the word panel opened");
        mergeFiled(screen, window, state);
        assertEquals(width + 196, window.bounds().width(), "the word panel stays open");
    }

    @Test
    void aFiledTextMergedIntoTheErrorAndInfoWindowsShowsItsLastLine() {
        TabslateScreen screen = desktop();
        WindowManager wm = screen.windowManager();
        // The error window also receives a state of the INFO type. Each window must draw the
        // fourth and last line unclipped.
        for (Window<?> window : List.of(new ErrorWindow(wm, new PointRect(0, 20, 160, 80)), new InfoWindow(wm, new PointRect(200, 20, 400, 120)))) {
            wm.open(window);
            mergeFiled(screen, window, new TextWindowState(AGWindowTypes.INFO, new PointRect(0, 0, 10, 10), "Info", wm.theme(), "one\ntwo\nthree\nfour", false));
            class_332 canvas = new class_332(class_310.method_1551());
            window.draw(canvas, -1, -1);
            assertTrue(canvas.texts().stream().anyMatch(t -> t.text().equals("four") && !t.clipped()), window::toString);
        }
    }

    @Test
    void scrollingTheWordListBackUpStopsAtItsTop() {
        TabslateScreen screen = desktop();
        Map<String, GlossaWord> words = new java.util.HashMap<>();
        // Thirty words, zq10 to zq39. The shared prefix lets drawnWords pick them out of
        // everything else that is drawn.
        for (int i = 10; i < 40; i++) words.put("zq" + i, word("zq" + i, WordType.NOUN));
        LanguageLoader.newMutable(Map.of(ENGLISH, words));
        DictionaryWindow window = new DictionaryWindow(screen.windowManager(), ENGLISH);
        screen.windowManager().open(window);
        int x = window.bounds().getOriginX() + 20, y = window.bounds().getOriginY() + 40;
        // The topmost word drawn before any scrolling.
        class_332.DrawnText top = drawnWords(screen, x, y).getFirst();
        // Scrolls one step one way and then two steps back. If the list did not stop at its top,
        // it would end one step past where it started and draw the first word lower.
        screen.method_25401(x, y, 0, -1);
        screen.method_25401(x, y, 0, 2);
        int at = drawnWords(screen, x, y).stream().filter(t -> t.text().equals(top.text())).findFirst().orElseThrow().y();
        assertTrue(at <= top.y(), () -> top.text() + " moved from " + top.y() + " down to " + at);
    }

    /**
     * Renders the whole screen with the mouse at the point and keeps only the zq words, sorted
     * from top to bottom.
     */
    static List<class_332.DrawnText> drawnWords(TabslateScreen screen, int x, int y) {
        class_332 canvas = new class_332(class_310.method_1551());
        screen.method_25394(canvas, x, y, 0);
        return canvas.texts().stream().filter(t -> t.text().startsWith("zq")).sorted(java.util.Comparator.comparingInt(class_332.DrawnText::y)).toList();
    }

    @Test
    void billOfMaterialsWindowsKeepTheirOwnColours() {
        // The two themes share no colour, so a bill element that took the second window's theme
        // would fail both checks. borderHighlight is the theme's second value and borderShade its
        // first.
        WindowManager first = new WindowManager(new Theme(0xFF111111, 0xFF222222, 0xFF333333, 0xFF444444));
        WindowManager second = new WindowManager(new Theme(0xFF555555, 0xFF666666, 0xFF777777, 0xFF888888));
        EmiBOMWindow one = new EmiBOMWindow(first);
        new EmiBOMWindow(second);
        Theme bill = one.elements().stream().filter(EmiBOMWindow.BillElement.class::isInstance).findFirst().orElseThrow().theme();
        assertEquals(0xFF222222, bill.borderHighlight());
        assertEquals(0xFF111111, bill.borderShade());
    }

    @Test
    void aBoxSelectionDraggedBackAcrossItsStartSpansOnlyTheDrag() {
        TabslateScreen screen = desktop();
        // Press at (100, 100), drag to (50, 60), then drag back to (150, 140); the deltas match
        // each move. The box must span only from the press point to the last point, not out to
        // (50, 60). The release ends the drag.
        screen.method_25394(new class_332(class_310.method_1551()), 100, 100, 0);
        screen.method_25402(100, 100, 0);
        screen.method_25403(50, 60, 0, -50, -40);
        screen.method_25403(150, 140, 0, 100, 80);
        PointRect box = screen.selection;
        assertEquals(List.of(100, 100, 150, 140), List.of(box.getOriginX(), box.getOriginY(), box.getOuterX(), box.getOuterY()));
        screen.method_25406(150, 140, 0);
    }
}
