/*
 * Checks the mod's server-side jobs: content registration, placing a slate and its shape, opening
 * the tabslate menu with its client screen, the headstele's own menu and windows, loading and
 * syncing dictionaries, loot, and the likkopaleska broadcast. Most tests start a new server, join
 * players and act through server calls such as placeBlock, useBlock, tick and setGameRule. They
 * then read the world, the client's screen or what each player's connection received.
 */
package cc.fendevo.astraglossa;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.fendevo.astraglossa.client.screens.windows.NotesWindow;
import cc.fendevo.astraglossa.content.LikkopaleskaPacket;
import cc.fendevo.astraglossa.content.dictionary.Language;
import cc.fendevo.astraglossa.content.dictionary.S2CUpdateDictionary;
import cc.fendevo.astraglossa.content.file.FileItem;
import cc.fendevo.astraglossa.content.headstele.HeadsteleItem;
import cc.fendevo.astraglossa.content.state.TextWindowState;
import cc.fendevo.astraglossa.content.state.WindowManagerState;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.SteleMenuHolder;
import cc.fendevo.astraglossa.content.tabslate.TabslateBlock;
import cc.fendevo.astraglossa.content.tabslate.TabslateBlockEntity;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenu;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;

import dev.emi.trinkets.api.TrinketsApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerWorld;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts where the game starts it, on the stand-in server with the local client joined. */
class ServerJobsTest {
    /**
     * serverWithSlate places the slate here, in front of the joined player, and the tests use or
     * read it at the same position.
     */
    private static final class_2338 POS = new class_2338(0, 64, 3);

    @BeforeAll
    static void boot() {
        Knot.boot();
    }

    /**
     * Ids for the mod's own entries. The block entity type, the screen handler type and the loot
     * tables are looked up by plain ids instead.
     */
    private static class_2960 id(String path) {
        return AstraGlossa.path(path);
    }

    /** A server with the local player "Ann" joined and a slate of the given kind placed in front of her. */
    private static MinecraftServer serverWithSlate(class_1747 slate) {
        MinecraftServer server = MinecraftServer.start();
        class_3222 ann = server.joinLocalPlayer("Ann");
        ann.method_36456(180); // looking north, towards POS
        server.placeBlock(ann, POS, slate);
        return server;
    }

    /**
     * The first player in the server's list. The tests that use this helper join only Ann, so this
     * is her.
     */
    private static class_3222 local(MinecraftServer server) {
        return server.method_3760().method_14571().getFirst();
    }

    /**
     * Valid only after a slate has been used, since the client's current screen must be a
     * TabslateScreen.
     */
    private static TabslateScreen clientScreen() {
        return assertInstanceOf(TabslateScreen.class, class_310.method_1551().field_1755);
    }

    @Test
    void initializerRegistersTheContent() {
        assertInstanceOf(TabslateBlock.class, class_7923.field_41175.method_10223(id("tabslate")));
        assertSame(AGThemes.LEMSLATE, ((TabslateBlock) class_7923.field_41175.method_10223(id("lemslate"))).getTheme());
        for (String block : List.of("luslate", "sokima", "polished_sokima", "rising_sokima")) {
            assertNotNull(class_7923.field_41175.method_10223(id(block)), block);
        }
        assertSame(AGBlock.LUSLATE, ((class_1747) class_7923.field_41178.method_10223(id("luslate"))).method_7711());
        assertInstanceOf(HeadsteleItem.class, class_7923.field_41178.method_10223(id("headstele")));
        assertSame(AGItem.HEADSTELE, TrinketsApi.getTrinket(AGItem.HEADSTELE));
        assertInstanceOf(FileItem.class, class_7923.field_41178.method_10223(id("file")));
        assertSame(AGItem.SOC, class_7923.field_41178.method_10223(id("soc")));
        // The plain "tabslate" block entity type must accept the lemslate block's default state,
        // not only the tabslate's.
        assertTrue(class_7923.field_41181.method_10223(class_2960.method_60654("tabslate")).method_20526(AGBlock.LEMSLATE.method_9564()));
        assertInstanceOf(ExtendedScreenHandlerType.class, class_7923.field_41187.method_10223(class_2960.method_60654("tabslate")));
        List<String> windowTypes = new ArrayList<>();
        // Keeps only the path of each window type, so the check ignores the namespace and any
        // extra types.
        AstraGlossa.REGISTRY.forEach(type -> windowTypes.add(AstraGlossa.REGISTRY.method_10221(type).method_12832()));
        assertTrue(windowTypes.containsAll(List.of("blank_window", "inventory", "dictionary", "checklist", "notes", "scanner")), windowTypes::toString);
        assertSame(AGComponents.FILE_COMPONENT, class_7923.field_49658.method_10223(id("file_component")));
        assertSame(AGAttachments.HAS_STELE, AttachmentRegistry.get(id("has_stele")));
        assertSame(AGAttachments.WINDOW_MANAGER, AttachmentRegistry.get(id("window_manager")));
        // Compares the exact order of entries in that item group, so adding or moving an item
        // breaks this assertion.
        assertEquals(List.of(AGItem.TABSLATE, AGItem.LUSLATE, AGItem.LEMSLATE, AGItem.HEADSTELE, AGItem.FILE, AGItem.SOKIMA,
                        AGItem.POLISHED_SOKIMA, AGItem.RISING_SOKIMA, AGItem.SOC),
                ItemGroupEvents.collectEntries(class_7706.field_40198).getItems());
    }

    @Test
    void placedSlateFacesThePlayerAndItsShapeFollows() {
        MinecraftServer server = serverWithSlate(AGItem.LUSLATE);
        ServerWorld world = server.world();
        class_2680 state = world.method_8320(POS);
        assertEquals(class_2350.field_11035, state.method_11654(TabslateBlock.FACING));
        // First shape box, as minimum x, y, z and then maximum x, y, z: full width, 0.75 high,
        // reaching z = 0.8 in this facing. The collision shape must match the outline.
        assertArrayEquals(new double[]{0, 0, 0, 1, 0.75, 0.8}, state.method_26218(world, POS).boxes().getFirst(), 1e-9);
        assertArrayEquals(new double[]{0, 0, 0, 1, 0.75, 0.8}, state.method_26220(world, POS).boxes().getFirst(), 1e-9);
        // After rotation, the facing changes and the box follows: x now runs from 0.2 to 1 and z
        // spans the full depth, so the same 0.2 gap lies on another side.
        class_2680 turned = state.method_26186(class_2470.field_11463);
        assertEquals(class_2350.field_11039, turned.method_11654(TabslateBlock.FACING));
        assertArrayEquals(new double[]{0.2, 0, 0, 1, 0.75, 1}, turned.method_26218(world, POS).boxes().getFirst(), 1e-9);
        assertInstanceOf(TabslateBlockEntity.class, world.method_8321(POS));
    }

    @Test
    void usingASlateOpensTheMenuAndTheDesktopInItsTheme() {
        MinecraftServer server = serverWithSlate(AGItem.LUSLATE);
        class_3222 ann = local(server);
        server.useBlock(ann, POS);
        // The server opens a TabslateMenu with 36 slots. The client screen's menu must be the same
        // object as the client player's open menu.
        assertEquals(36, assertInstanceOf(TabslateMenu.class, ann.field_7512).field_7761.size());
        TabslateScreen screen = clientScreen();
        assertSame(class_310.method_1551().field_1724.field_7512, screen.method_17577());
        // Both the menu's theme and the window manager's theme come from the luslate theme.
        assertEquals(AGThemes.LUSLATE.borderShade(), screen.method_17577().theme.borderShade());
        assertEquals(AGThemes.LUSLATE.shine(), screen.windowManager().theme().shine());
    }

    @Test
    void wornHeadsteleKeepsThePlayersOwnMenuAndWindows() {
        MinecraftServer server = serverWithSlate(AGItem.TABSLATE);
        class_3222 ann = local(server);
        class_746 clientAnn = class_310.method_1551().field_1724;
        class_1799 stele = new class_1799(AGItem.HEADSTELE);
        TrinketsApi.equip(ann, stele);
        assertEquals(Boolean.TRUE, clientAnn.getAttached(AGAttachments.HAS_STELE));

        // With a headstele worn, using the slate opens the player's own stele menu rather than a
        // new one. On the client, the screen uses her stele menu and the window manager
        // SteleManager holds for her.
        server.useBlock(ann, POS);
        TabslateMenu own = ((SteleMenuHolder) ann).astraglossa$getSteleMenu();
        assertSame(own, ann.field_7512);
        TabslateScreen screen = clientScreen();
        assertSame(((SteleMenuHolder) clientAnn).astraglossa$getSteleMenu(), screen.method_17577());
        assertSame(SteleManager.INSTANCE.getWindows(clientAnn), screen.windowManager());

        // An item set in the server inventory's slot 4 must be in the client's slot 4 after one
        // tick.
        ann.method_31548().method_5447(4, new class_1799(AGItem.SOC));
        server.tick();
        assertSame(AGItem.SOC, clientAnn.method_31548().method_5438(4).method_7909());

        // Taking the stele off sets the client's attachment to FALSE rather than removing it.
        TrinketsApi.unequip(ann, stele);
        assertEquals(Boolean.FALSE, clientAnn.getAttached(AGAttachments.HAS_STELE));
    }

    @Test
    void dictionariesLoadOnStartAndReloadAndReachPlayers(@TempDir Path pack) throws Exception {
        Path dir = Files.createDirectories(pack.resolve("data/test/transliterations"));
        // One valid dictionary file. Each language is named after its file, so this one becomes
        // "kesa".
        Files.writeString(dir.resolve("kesa.json"), """
                [{"word": "kisa", "translations": [{"word": "kisa", "wordcode": "kisa", "word_type": "n",
                  "translations": {"english": ["greeting"]}}]}]""");
        // Truncated JSON. After the reload it must not appear as a language, while the other files
        // still load.
        Files.writeString(dir.resolve("broken.json"), "[{\"word\": ");
        MinecraftServer server = MinecraftServer.start();
        class_3222 cid = server.joinPlayer("Cid", 0, 64, 0);
        // The pack is not added yet, so the update sent on join holds lisatopa but not kesa.
        Map<Language, ?> onJoin = MinecraftServer.connection(cid).received(S2CUpdateDictionary.TYPE).getFirst().dictionary();
        assertTrue(onJoin.containsKey(Language.named("lisatopa")));
        assertFalse(onJoin.containsKey(Language.named("kesa")));

        // The reload must succeed and send a new update. The latest update holds both kesa and
        // lisatopa, so the reload keeps the dictionaries that were already loaded.
        assertTrue(server.addDataPack(pack).reloadDataPacks());
        Map<Language, ?> afterReload = MinecraftServer.connection(cid).received(S2CUpdateDictionary.TYPE).getLast().dictionary();
        assertEquals(List.of("kisa"), List.copyOf(LanguageLoader.DICTIONARIES.get(Language.named("kesa")).keySet()));
        assertTrue(afterReload.containsKey(Language.named("kesa")));
        assertTrue(afterReload.containsKey(Language.named("lisatopa")));
        assertFalse(afterReload.containsKey(Language.named("broken")));
    }

    @Test
    void chestTablesGainTheSocPool() {
        MinecraftServer server = MinecraftServer.start();
        // The seed is fixed and one random is shared across both tables, so each run draws the
        // same results.
        class_5819 random = class_5819.method_43049(42);
        int chestSoc = 0;
        int stoneSoc = 0;
        for (int i = 0; i < 2000; i++) {
            chestSoc += countSoc(server.lootTable(class_2960.method_60654("chests/simple_dungeon")), random);
            stoneSoc += countSoc(server.lootTable(class_2960.method_60654("blocks/stone")), random);
        }
        // In 2000 rolls, soc stacks from dungeon chests must total between 141 and 259, and stone
        // must never drop any.
        assertTrue(chestSoc > 140 && chestSoc < 260, "soc in 2000 dungeon chests: " + chestSoc);
        assertEquals(0, stoneSoc);
    }

    /**
     * Counts soc stacks in one roll, not the number of items in those stacks.
     */
    private static int countSoc(class_52 table, class_5819 random) {
        return (int) table.roll(random).stream().filter(stack -> stack.method_7909() == AGItem.SOC).count();
    }

    /**
     * A fixed 384-entry image that is the same on every call, so a received copy can be compared
     * with equals.
     */
    private static List<Integer> drawing() {
        List<Integer> image = new ArrayList<>();
        for (int i = 0; i < 384; i++) image.add(i * 7919);
        return image;
    }

    @Test
    void gameRuleBoundsTheLikkopaleskaRange() {
        MinecraftServer server = MinecraftServer.start();
        server.joinLocalPlayer("Ann");
        class_3222 far = server.joinPlayer("Far", 500, 0, 0);
        // The rule starts at 0. At 0, packet "one" still reaches Far at x = 500. Once the rule is
        // 100, packet "two" does not reach Far, so only "one" arrives.
        assertEquals(0, server.world().method_8450().method_8356(AstraGlossa.RANGE_GAMERULE));
        ClientPlayNetworking.send(new LikkopaleskaPacket("one", drawing(), ""));
        server.setGameRule("astraglossa:likkopaleska_range", "100");
        assertEquals(100, server.world().method_8450().method_8356(AstraGlossa.RANGE_GAMERULE));
        ClientPlayNetworking.send(new LikkopaleskaPacket("two", drawing(), ""));
        assertEquals(List.of("one"), MinecraftServer.connection(far).received(LikkopaleskaPacket.TYPE).stream().map(LikkopaleskaPacket::text).toList());
    }

    @Test
    void likkopaleskaReachesPlayersInRange() {
        MinecraftServer server = MinecraftServer.start();
        server.setGameRule("astraglossa:likkopaleska_range", "16");
        server.joinLocalPlayer("Ann");
        // With a range of 16, Near at x = 12 receives the packet and Far at x = 20 receives
        // nothing.
        class_3222 near = server.joinPlayer("Near", 12, 0, 0.5);
        class_3222 far = server.joinPlayer("Far", 20, 0, 0.5);
        ClientPlayNetworking.send(new LikkopaleskaPacket("hello", drawing(), "someone else"));
        LikkopaleskaPacket got = MinecraftServer.connection(near).received(LikkopaleskaPacket.TYPE).getFirst();
        assertEquals("hello", got.text());
        // The client sent "someone else" as the sender, but "Ann", the sending player, is what
        // arrives. The client's chat log records Ann as the sender as well.
        assertEquals("Ann", got.sender());
        assertEquals(drawing(), got.imageData());
        assertTrue(MinecraftServer.connection(far).received(LikkopaleskaPacket.TYPE).isEmpty());
        SteleManager.Client.ChatMessage logged = SteleManager.Client.INSTANCE.recentChats().getFirst();
        assertEquals("Ann", logged.getSender());
    }

    @Test
    void closingTheDesktopSavesTheWindowsOnlyWithAHeadstele() {
        MinecraftServer server = serverWithSlate(AGItem.TABSLATE);
        class_3222 ann = local(server);
        // A state that already exists before the desktop opens. With no headstele, closing the
        // desktop must remove it.
        ann.setAttached(AGAttachments.WINDOW_MANAGER, new WindowManagerState());
        server.useBlock(ann, POS);
        clientScreen().method_25419();
        assertFalse(ann.hasAttached(AGAttachments.WINDOW_MANAGER));

        TrinketsApi.equip(ann, new class_1799(AGItem.HEADSTELE));
        server.useBlock(ann, POS);
        TabslateScreen screen = clientScreen();
        // Added directly to the list rather than through open, so saving must read the list as it
        // stands when the desktop closes.
        screen.windowManager().windows().add(new NotesWindow(screen.windowManager(), "remember"));
        screen.method_25419();
        // With a headstele, closing saves the open windows. The Notes window's text must be the
        // first saved window.
        WindowManagerState saved = ann.getAttached(AGAttachments.WINDOW_MANAGER);
        assertEquals("remember", assertInstanceOf(TextWindowState.class, saved.windows().getFirst()).text().getString());
    }
}
