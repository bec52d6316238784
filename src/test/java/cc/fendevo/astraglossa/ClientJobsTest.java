/*
 * Drives the mod's client end to end. Before each test a local player places and uses a Tabslate
 * block, and the test then acts only through the opened TabslateScreen's mouse, key and char
 * handlers, drawing a frame after each step. Assertions read back what the last frame drew (texts,
 * items, textures, pixels), the windows the screen holds, and server or client state such as
 * inventories, packets and textures. The helpers fall into two groups: player actions, each of
 * which ends by drawing a frame, and queries on `last`, which see only the most recent frame.
 */
package cc.fendevo.astraglossa;

import cc.cassian.rrv.common.overlay.itemlist.view.ItemViewOverlay;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.client.screens.windows.ChecklistWindow;
import cc.fendevo.astraglossa.client.screens.windows.DictionaryWindow;
import cc.fendevo.astraglossa.client.screens.windows.InventoryWindow;
import cc.fendevo.astraglossa.client.screens.windows.LikkopaleskaWindow;
import cc.fendevo.astraglossa.client.screens.windows.NotesWindow;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.content.LikkopaleskaPacket;
import cc.fendevo.astraglossa.content.file.ImageData;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import com.mojang.authlib.GameProfile;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.registry.EmiRegistryImpl;
import dev.emi.emi.runtime.EmiFavorites;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_490;
import net.minecraft.class_746;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The client side, driven through the screen events the game sends to the opened desktop. */
class ClientJobsTest {
    /**
     * The block sits two along z from the origin, and wearHeadstele uses the same spot to reopen
     * the screen.
     */
    static final class_2338 TABSLATE_AT = new class_2338(0, 0, 2);
    MinecraftServer server;
    class_3222 player;
    class_310 client;
    TabslateScreen screen;
    /**
     * The frame most recently drawn by frame(). Every query helper reads this one, so a query sees
     * the state as of the last action.
     */
    class_332 last;

    @BeforeEach
    void open() {
        // The boot and a fresh server run before every test. The EMI favourite lists are static,
        // so the tests that fill them clear them in their own finally blocks.
        Knot.boot();
        server = MinecraftServer.start();
        player = server.joinLocalPlayer("Ann");
        client = class_310.method_1551();
        server.placeBlock(player, TABSLATE_AT, AGItem.TABSLATE);
        server.useBlock(player, TABSLATE_AT);
        // Using the block opens the screen on the client, and the cast fails the setup if anything
        // else opened.
        screen = (TabslateScreen) client.field_1755;
        // Puts the pointer at a known spot before any test acts.
        move(200, 200);
    }

    // ---- what the player does

    class_332 frame() {
        // Draws one frame and keeps it as `last`, also returning it.
        return last = client.frame();
    }

    /** Moves the mouse; the game draws frames in between. */
    void move(int x, int y) {
        // Screen coordinates are multiplied by this factor to give the raw pointer position: at a
        // factor of 2, move(200, 200) sets 400, 400.
        double scale = client.method_22683().method_4495();
        client.field_1729.setPosition(x * scale, y * scale);
        // Two frames are drawn, so `last` is a frame drawn after a whole frame had already run
        // with the pointer at its new place.
        frame();
        frame();
    }

    void press(int x, int y, int button) {
        move(x, y);
        // The pointer is moved before the press, so the handler's unscaled x and y match where the
        // pointer already is.
        screen.method_25402(x, y, button);
        frame();
    }

    void release(int x, int y, int button) {
        screen.method_25406(x, y, button);
        frame();
    }

    void click(int x, int y) {
        press(x, y, 0);
        release(x, y, 0);
    }

    void rightClick(int x, int y) {
        press(x, y, 1);
        release(x, y, 1);
    }

    void drag(int x0, int y0, int x1, int y1) {
        press(x0, y0, 0);
        // One drag event carries the whole offset as its delta: dragging from 100,50 to 150,90
        // sends 150,90 with 50,40. The pointer then moves there before the release.
        screen.method_25403(x1, y1, 0, x1 - x0, y1 - y0);
        move(x1, y1);
        release(x1, y1, 0);
    }

    /** Drags the window by its title bar so that its corner lands at x, y. */
    void dragTo(Window<?> window, int x, int y) {
        // Grabs 2 pixels inside the window's origin and lets go 2 pixels inside the target, so the
        // origin ends exactly at x, y.
        drag(window.bounds().getOriginX() + 2, window.bounds().getOriginY() + 2, x + 2, y + 2);
    }

    void type(String text) {
        // Each character goes through the char handler with no modifiers, and only one frame
        // follows the whole string.
        for (char c : text.toCharArray()) screen.method_25400(c, 0);
        frame();
    }

    void key(int keyCode) {
        screen.method_25404(keyCode, 0, 0);
        frame();
    }

    // ---- what the player sees

    class_332.DrawnText text(String text) {
        // Needs an exact, unclipped match, and among several matches reduce keeps the one drawn
        // last. On a miss, the error lists every text in the frame so that a failure shows what
        // was on screen.
        return last.texts().stream().filter(t -> t.text().equals(text) && !t.clipped()).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError("not on screen: " + text + " in " + last.texts().stream().map(class_332.DrawnText::text).toList()));
    }

    boolean shows(String text) {
        // Unlike text(), a substring is enough here.
        return last.texts().stream().anyMatch(t -> t.text().contains(text) && !t.clipped());
    }

    void clickText(String text) {
        class_332.DrawnText t = text(text);
        // Clicks one pixel inside the text's drawn origin.
        click(t.x() + 1, t.y() + 1);
    }

    static String tr(String key) {
        // Turns a translation key into its string, so tests match menu entries by their loaded
        // names.
        return class_2561.method_43471(key).getString();
    }

    List<Window<?>> windows() {
        List<Window<?>> list = new ArrayList<>();
        // Only the screen's elements that are Window instances are kept, in the screen's order.
        for (Element e : screen.windows()) if (e instanceof Window<?> w) list.add(w);
        return list;
    }

    Window<?> openApp(String app) {
        // The click at 10,8 opens the start menu. The app's entry is found by its translated name,
        // and the newest window is taken to be the one it opened.
        click(10, 8);
        clickText(tr("satepasa.astraglossa." + app));
        return windows().getLast();
    }

    /** Whether a text containing the given one is drawn (unclipped) inside the window. */
    boolean shownIn(Window<?> window, String text) {
        // Only the text's origin point is tested against the bounds, so a text that starts inside
        // but runs past the edge still counts.
        return last.texts().stream().anyMatch(t -> t.text().contains(text) && !t.clipped() && window.bounds().within(t.x(), t.y()));
    }

    class_332.DrawnItem item(class_1792 item) {
        // Takes the first drawn stack of that item at a non-negative y. If none is found, the
        // error names the item.
        return last.items().stream().filter(i -> i.stack().method_7909() == item && i.y() >= 0).findFirst()
                .orElseThrow(() -> new AssertionError("no " + item + " drawn"));
    }

    /** The server gives the player a stack; the next tick syncs it to the client's open menu. */
    void give(int slot, class_1799 stack) {
        // The slot is set on the server player's inventory. The client menu holds it only after
        // the tick, and the frame then draws it.
        player.method_31548().method_5447(slot, stack);
        server.tick();
        frame();
    }

    @Test
    void desktopShellMovesResizesShadesAndClosesWindowsAndEscClosesTheScreen() {
        click(10, 8);
        clickText(tr("satepasa.astraglossa.blank_window"));
        Window<?> window = windows().getLast();
        class_332.DrawnText title = text("Window");
        // The title is dragged 50 right and 40 down, and its text must move by exactly that.
        drag(title.x() + 2, title.y() + 2, title.x() + 52, title.y() + 42);
        assertEquals(title.x() + 50, text("Window").x());
        assertEquals(title.y() + 40, text("Window").y());

        int outerX = window.bounds().getOuterX(), outerY = window.bounds().getOuterY(), width = window.bounds().width();
        // Grabbing one pixel outside the outer corner and dragging it 30 by 20 is expected to make
        // the window 28 wider.
        drag(outerX - 1, outerY - 1, outerX + 29, outerY + 19);
        assertEquals(width + 28, window.bounds().width());

        // The controls sit in a strip starting 28 left of the outer edge: +11 shades or unshades
        // the window, and +20 closes it.
        int controls = window.bounds().getOuterX() - 28, top = window.bounds().getOriginY();
        click(controls + 11, top + 2);
        // While shaded, the window keeps only its minimum height.
        assertEquals(window.minHeight(), window.bounds().height());
        click(controls + 11, top + 2);
        // Unshading restores the height, so the outer y is back at outerY + 18, where the earlier
        // resize left it.
        assertEquals(outerY + 18, window.bounds().getOuterY());
        click(controls + 20, top + 2);
        assertTrue(windows().isEmpty());
        assertFalse(shows("Window"));

        // Escape (GLFW code 256) closes the whole screen.
        key(256);
        assertNull(client.field_1755);
    }

    @Test
    void startMenuListsTheAppsOpensOneAndClosesAll() {
        click(10, 8);
        // Each of the eleven apps must be listed under its translated name.
        for (String app : List.of("blank_window", "hotbar", "inventory", "dictionary", "to_do", "you", "time", "correlate", "note", "scanner", "about")) {
            assertTrue(shows(tr("satepasa.astraglossa." + app)), app);
        }
        clickText(tr("satepasa.astraglossa.note"));
        assertInstanceOf(NotesWindow.class, windows().getLast());
        assertTrue(shows("Notes"));
        // Choosing an app also closes the menu, so the about entry is no longer drawn.
        assertFalse(shows(tr("satepasa.astraglossa.about")));

        click(10, 8);
        clickText(tr("satepasa.astraglossa.time"));
        click(10, 8);
        // With two windows open, the menu entry drawn as this glyph closes both at once.
        clickText("\u23fb");
        assertTrue(windows().isEmpty());
        assertFalse(shows("Notes"));
    }

    @Test
    void dictionaryFindsAWordOfTheShippedFileAndOpensItsEntry() {
        Window<?> picker = openApp("dictionary");
        // Clicks 6 left of the picker's outer edge and 17 below its origin, after which the
        // language name can be clicked.
        click(picker.bounds().getOuterX() - 6, picker.bounds().getOriginY() + 17);
        clickText("lisatopa");
        DictionaryWindow dictionary = (DictionaryWindow) windows().getLast();
        assertTrue(shownIn(dictionary, "tatema"));
        int searchX = dictionary.bounds().getOriginX() + 10, searchY = dictionary.bounds().getOriginY() + 16;
        move(searchX, searchY);
        type("tat");
        // Typing happens with the pointer over the search field. After the click 112 right of the
        // origin, only matches for "tat" remain, so "lisatopa" is gone.
        click(dictionary.bounds().getOriginX() + 112, searchY);
        assertFalse(shownIn(dictionary, "lisatopa"));
        clickText("tatema");
        // The opened entry shows its English translation and its example from the shipped file.
        assertTrue(shownIn(dictionary, "language"));
        assertTrue(shownIn(dictionary, "Lisatopa Tatema"));
    }

    @Test
    void toDoListTakesTypedTextAndChecksARow() {
        ChecklistWindow list = (ChecklistWindow) openApp("to_do");
        int x = list.bounds().getOriginX() + 20, y = list.bounds().getOriginY() + 14;
        move(x, y);
        type("milk");
        // Clicking the typed row's spot checks it.
        click(x, y);
        move(300, 200);
        assertTrue(shownIn(list, "milk"));
        // The state is read directly, to confirm that both the text and the checked flag went into
        // the first entry and not only onto the screen.
        assertEquals("milk", list.state().entries.getFirst().text);
        assertTrue(list.state().entries.getFirst().checked);
    }

    @Test
    void noteKeepsTypedText() {
        Window<?> note = openApp("note");
        move(note.bounds().getOriginX() + 20, note.bounds().getOriginY() + 30);
        type("miko kate");
        move(300, 200);
        assertTrue(shownIn(note, "miko kate"));
    }

    @Test
    void inventoryWindowMovesAStackBetweenSlots() {
        Window<?> inventory = openApp("inventory");
        // Five items go into slot 9 of the player inventory.
        give(9, new class_1799(AGItem.SOC, 5));
        class_332.DrawnItem from = item(AGItem.SOC);
        assertTrue(inventory.bounds().within(from.x(), from.y()));
        click(from.x() + 4, from.y() + 4);
        // The second click is 19 pixels right of the first, one slot along, and the drawn stack
        // moves by those 19.
        click(from.x() + 23, from.y() + 4);
        assertEquals(from.x() + 19, item(AGItem.SOC).x());
        // Menu slots 9 and 10 match the inventory slots with the same index, and the server-side
        // inventory sees the move as well.
        assertTrue(screen.method_17577().field_7761.get(9).method_7677().method_7960());
        assertEquals(5, screen.method_17577().field_7761.get(10).method_7677().method_7947());
        assertEquals(5, player.method_31548().method_5438(10).method_7947());
    }

    @Test
    void hotbarShowsTheHotbarStacks() {
        Window<?> hotbar = openApp("hotbar");
        give(0, new class_1799(AGItem.SOC, 3));
        class_332.DrawnItem soc = item(AGItem.SOC);
        assertTrue(hotbar.bounds().within(soc.x(), soc.y()));
        // The stack count 3 is drawn inside the hotbar window.
        assertTrue(shownIn(hotbar, "3"));
    }

    @Test
    void scannerNamesTheTargetedBlock() {
        class_2338 pos = new class_2338(3, 0, 0);
        server.placeBlock(player, pos, AGItem.LUSLATE);
        Window<?> scanner = openApp("scanner");
        // Sets the client's field_1765 by hand to a hit on the north face of the placed block, so
        // the scanner gets a target without turning the player.
        client.field_1765 = new class_3965(new class_243(3.5, 0.5, 0.5), class_2350.field_11043, pos, false);
        frame();
        assertTrue(shownIn(scanner, tr("block.astraglossa.luslate")));
        assertTrue(shownIn(scanner, "AstraGlossa"));
    }

    @Test
    void youShowsThePlayer() {
        Window<?> you = openApp("you");
        int x = (you.bounds().getOriginX() + you.bounds().getOuterX()) / 2, y = (you.bounds().getOriginY() + you.bounds().getOuterY()) / 2;
        // The pixel 4 below the window's centre must have the entity box colour.
        assertEquals(class_490.ENTITY_BOX_COLOR, last.image().getRGB(x, y + 4));
    }

    @Test
    void timeShowsTheWorldTime() {
        // 13500 ticks, at 1000 per hour counted from 06:00, is 19:30.
        server.setTimeOfDay(13500);
        Window<?> time = openApp("time");
        assertTrue(shownIn(time, "19:30"));
    }

    @Test
    void correlateShowsItsErrorUntilOk() {
        Window<?> error = openApp("correlate");
        assertTrue(shownIn(error, "ERROR: CPU does not support"));
        clickText("OK");
        assertTrue(windows().isEmpty());
    }

    @Test
    void aboutShowsTheCreditsUntilItsButton() {
        Window<?> about = openApp("about");
        assertTrue(shownIn(about, "QUILLHAVEN"));
        // The credits button reads either "Yay" or "OK", so the test clicks whichever one is
        // drawn.
        clickText(shows("Yay") ? "Yay" : "OK");
        assertTrue(windows().isEmpty());
    }

    @Test
    void likkopaleskaPadSendsADrawingWithAChatLine() {
        // A second player at 4,0,4 is there to receive the chat line and the drawing packet.
        class_3222 bo = server.joinPlayer("Bo", 4, 0, 4);
        openApp("likkopaleska");
        class_332.DrawnTexture pad = last.textures().stream().filter(t -> t.id().method_12832().startsWith("likkopaleska")).findFirst().orElseThrow();
        // Clicking 40 right and 30 down on the pad sets that pixel. The text is then typed, and
        // Enter (GLFW 257) sends both.
        click(pad.x() + 40, pad.y() + 30);
        type("kisnapa");
        key(257);
        class_2588 line = (class_2588) MinecraftServer.connection(bo).receivedChat().getLast().method_10851();
        // The chat line is a translatable text whose first two arguments are the sender and the
        // message.
        assertEquals("Ann kisnapa", line.method_29434(0).getString() + " " + line.method_29434(1).getString());
        LikkopaleskaPacket drawing = MinecraftServer.connection(bo).received(LikkopaleskaPacket.TYPE).getLast();
        assertEquals("kisnapa", drawing.text());
        // Pixels are packed row by row, 192 to a row and 32 to an int. Pixel 30*192+40 = 5800 is
        // bit 5800 % 32 = 8 of int 5800 / 32 = 181, so that int must equal 256.
        int pixel = 30 * 192 + 40;
        assertEquals(1 << pixel % 32, drawing.imageData().get(pixel / 32));
    }

    @Test
    void emiBomShowsEmisSyntheticFavourites() {
        // The list is static, so the finally block empties it again for the other tests.
        EmiFavorites.bomMaterials.add(new class_1799(AGItem.SOC, 4));
        try {
            give(2, new class_1799(AGItem.SOC, 1));
            Window<?> bom = openApp("emi_bom");
            assertTrue(bom.bounds().within(item(AGItem.SOC).x(), item(AGItem.SOC).y()));
            // With 4 in bomMaterials and 1 in the inventory, the window shows 3.
            assertTrue(shownIn(bom, "3"));
        } finally {
            EmiFavorites.bomMaterials.clear();
        }
    }

    @Test
    void rightClickOnTheDesktopOffersHotbarAndToDoListHere() {
        // Right-clicking the desktop opens a menu whose entries each open a window.
        rightClick(150, 100);
        clickText("Hotbar here");
        assertInstanceOf(InventoryWindow.class, windows().getLast());
        assertTrue(shownIn(windows().getLast(), "Hotbar"));
        rightClick(300, 40);
        clickText("To do list here");
        assertInstanceOf(ChecklistWindow.class, windows().getLast());
        assertTrue(shownIn(windows().getLast(), "To do:"));
        // The second entry adds a window and does not replace the first.
        assertEquals(2, windows().size());
    }

    @Test
    void fileSavesAWindowMergesItIntoAnotherAndReopensItUnderItsName() {
        // A File stack named "Shopping" through a data component. The name later becomes the first
        // tooltip line and is shown in the reopened window.
        class_1799 file = new class_1799(AGItem.FILE);
        file.method_57379(class_9334.field_49631, class_2561.method_43470("Shopping"));
        // A hotbar window at 300,40 makes the file's slot visible and clickable.
        rightClick(300, 40);
        clickText("Hotbar here");
        give(0, file);
        Window<?> first = openApp("note");
        // The two notes are placed apart at 20,100 and 220,100, so that 40,130 and 240,130 hit the
        // first and the second.
        dragTo(first, 20, 100);
        move(40, 130);
        type("eggs ");
        Window<?> second = openApp("note");
        dragTo(second, 220, 100);

        class_332.DrawnItem slot = item(AGItem.FILE);
        // Clicking the slot picks the file up, and clicking the first note with it saves the note
        // into the file. The server tick then syncs the result.
        click(slot.x() + 4, slot.y() + 4);
        click(40, 130);
        server.tick();
        move(200, 200);
        assertTrue(shows("Saved to "));
        // The tooltip of the stack from the menu's method_34255, built with empty context and flag
        // objects, must list the name and then the saved text.
        List<class_2561> tooltip = screen.method_17577().method_34255().method_7950(new class_1792.class_9635() {
        }, client.field_1724, new class_1836() {
        });
        assertEquals(List.of("Shopping", "eggs "), tooltip.stream().map(class_2561::getString).toList());

        // A right press on the second note merges the saved text into it.
        press(240, 130, 1);
        release(240, 130, 1);
        move(300, 200);
        assertTrue(shownIn(second, "eggs"));

        // A right press on empty desktop reopens the saved note as a third NotesWindow.
        press(150, 50, 1);
        release(150, 50, 1);
        Window<?> reopened = windows().getLast();
        assertEquals(3, windows().stream().filter(w -> w instanceof NotesWindow).count());
        assertTrue(shownIn(reopened, "Shopping"));
        assertTrue(shownIn(reopened, "eggs"));
    }

    @Test
    void aReceivedLikkopaleskaAttachesItsDrawingToTheMatchingChatLine() {
        class_3222 bo = server.joinPlayer("Bo", 4, 0, 4);
        openApp("likkopaleska");
        // The version is read before the message, so the test can tell that the incoming line
        // changed it.
        int chatVersion = SteleManager.Client.INSTANCE.getChatVersion();
        MinecraftServer.connection(bo).sendChat("hi");
        List<Integer> drawing = new ArrayList<>(Collections.nCopies(384, 0));
        // Pixel (10, 5) is index 5*192+10 = 970, which is bit 970 % 32 = 10 of int 30.
        drawing.set((5 * 192 + 10) / 32, 1 << (5 * 192 + 10) % 32);
        MinecraftServer.connection(bo).sendToServer(new LikkopaleskaPacket("hi", drawing, "Bo"));
        frame();
        // The newest chat line comes first, and the drawing must be attached to it rather than
        // left as ImageData.EMPTY.
        SteleManager.Client.ChatMessage line = SteleManager.Client.INSTANCE.recentChats().getFirst();
        assertEquals("Bo hi", line.getMessage().getString());
        assertTrue(SteleManager.Client.INSTANCE.chatVersionChanged(chatVersion));
        assertNotSame(ImageData.EMPTY, line.getImageData());
        class_332.DrawnTexture shown = last.textures().stream().filter(t -> t.id().method_12832().startsWith("chat_message_bo_")).findFirst().orElseThrow();
        // The set pixel is drawn opaque black at the same offset inside the chat texture.
        assertEquals(0xFF000000, last.image().getRGB(shown.x() + 10, shown.y() + 5));
        assertTrue(shows("Bo hi"));
    }

    /** The player puts on a Headstele and opens the desktop again (now the stele's own). */
    void wearHeadstele() {
        // Escape closes the current screen before the stele is equipped. Using the block again
        // reopens the desktop.
        key(256);
        TrinketsApi.equip(player, new class_1799(AGItem.HEADSTELE));
        server.useBlock(player, TABSLATE_AT);
        screen = (TabslateScreen) client.field_1755;
        move(200, 200);
    }

    @Test
    void withAHeadsteleTheHudDrawsTheSteleWindowsRestoredFromTheWindowManager() {
        wearHeadstele();
        Window<?> note = openApp("note");
        move(note.bounds().getOriginX() + 20, note.bounds().getOriginY() + 30);
        type("on the hud");
        key(256);
        assertNull(client.field_1755);
        // Closing the screen leaves the note stored in the player's window manager attachment.
        assertEquals(1, player.getAttached(AGAttachments.WINDOW_MANAGER).windows().size());

        // With no screen open, a frame still draws the note on the HUD.
        frame();
        assertTrue(shownIn(note, "on the hud"));
        assertTrue(shownIn(note, "Notes"));

        // Rejoining builds a new player object, and the note is still drawn, restored from the
        // window manager.
        server.disconnect(player);
        player = server.joinLocalPlayer("Ann");
        frame();
        assertTrue(shownIn(note, "on the hud"));
    }

    @Test
    void disconnectingClosesTheWindowsAndFreesTheirTextures() {
        wearHeadstele();
        openApp("likkopaleska");
        class_2960 pad = last.textures().stream().map(class_332.DrawnTexture::id).filter(id -> id.method_12832().startsWith("likkopaleska")).findFirst().orElseThrow();
        // The pad texture is registered while its window is open.
        assertNotNull(client.method_1531().method_4619(pad));
        click(10, 8);
        // This menu entry disconnects. Afterwards the player, the screen, the pad texture and the
        // windows are gone, and the server lists no players.
        clickText("\u23cf");
        assertNull(client.field_1724);
        assertNull(client.field_1755);
        assertNull(client.method_1531().method_4619(pad));
        assertTrue(windows().isEmpty());
        assertTrue(server.method_3760().method_14571().isEmpty());
    }

    @Test
    void stoppingTheClientFreesTheChatDrawings() {
        openApp("likkopaleska");
        // Every int is 1, so every row of the drawing has set pixels. The packet goes straight to
        // this player.
        ServerPlayNetworking.send(player, new LikkopaleskaPacket("", new ArrayList<>(Collections.nCopies(384, 1)), "Bo"));
        frame();
        class_2960 drawing = last.textures().stream().map(class_332.DrawnTexture::id).filter(id -> id.method_12832().startsWith("chat_message_bo_")).findFirst().orElseThrow();
        assertNotNull(client.method_1531().method_4619(drawing));
        // Stopping the client must release the chat drawing's texture.
        client.stop();
        assertNull(client.method_1531().method_4619(drawing));
    }

    @Test
    void anotherPlayerRemovedClosesItsSteleWindows() {
        // A second client-side player, other than the local one, built on the client's world and
        // connection.
        class_746 other = new class_746(client.field_1687, client.field_1724.field_3944, new GameProfile(UUID.randomUUID(), "Bo"));
        other.setAttached(AGAttachments.HAS_STELE, true);
        WindowManager windows = SteleManager.INSTANCE.getWindows(other);
        // A pad window is opened in this player's manager and drawn once, with the pointer at
        // -1,-1, onto a canvas of its own, which registers its texture.
        windows.open(new LikkopaleskaWindow(windows, new PointRect(0, 0, 197, 145)));
        class_332 canvas = new class_332(client);
        windows.draw(canvas, -1, -1);
        class_2960 pad = canvas.textures().stream().map(class_332.DrawnTexture::id).filter(id -> id.method_12832().startsWith("likkopaleska")).findFirst().orElseThrow();
        // Removing the entity must free that texture, which requires its stele windows to have
        // been closed.
        other.method_5650(class_1297.class_5529.field_26999);
        assertNull(client.method_1531().method_4619(pad));
    }

    @Test
    void emiKeepsOffTheBarAndWindowsOrTheWholeScreenAndSlotUpdatesRefreshItsSyntheticFavourites() {
        EmiFavorites.bomMaterials.add(new class_1799(AGItem.SOC, 4));
        try {
            EmiRegistryImpl emi = Knot.emiRegistry();
            Window<?> note = openApp("note");
            PointRect at = note.bounds();
            // EMI is kept off the 16-pixel top bar and off each window's exact bounds.
            List<Bounds> areas = emi.collectExclusionBounds(screen);
            assertTrue(areas.contains(new Bounds(0, 0, screen.field_22789, 16)));
            assertTrue(areas.contains(new Bounds(at.getOriginX(), at.getOriginY(), at.width(), at.height())));
            click(10, 8);
            clickText("\u266f");
            // After the toggle, the whole screen is the only excluded area. A second toggle brings
            // back the bar's area.
            assertEquals(List.of(new Bounds(0, 0, screen.field_22789, screen.field_22790)), emi.collectExclusionBounds(screen));
            clickText("\u266f");
            assertTrue(emi.collectExclusionBounds(screen).contains(new Bounds(0, 0, screen.field_22789, 16)));

            // Slot changes refresh the favourites: with 1 held, 3 of the 4 in bomMaterials remain;
            // after 3 more are added, 4 are held and the list is empty.
            give(2, new class_1799(AGItem.SOC, 1));
            assertEquals(3, EmiFavorites.syntheticFavorites.getFirst().getStack().method_7947());
            give(3, new class_1799(AGItem.SOC, 3));
            assertTrue(EmiFavorites.syntheticFavorites.isEmpty());
        } finally {
            EmiFavorites.bomMaterials.clear();
        }
    }

    @Test
    @Tag("without-emi")
    void theRecipeViewerButtonTogglesRrvsOverlay() {
        // Without EMI the menu lists no EMI app, and the same button turns RRV's overlay off and
        // then back on.
        click(10, 8);
        assertFalse(shows(tr("satepasa.astraglossa.emi_bom")));
        clickText("\u266f");
        assertFalse(ItemViewOverlay.INSTANCE.isEnabled());
        clickText("\u266f");
        assertTrue(ItemViewOverlay.INSTANCE.isEnabled());
    }
}
