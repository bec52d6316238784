/*
 * Checks the start: a repeated boot runs the mod's main, client and EMI entrypoints without
 * registering anything twice. Players on both the server and the client are SteleMenuHolders that
 * keep a single menu. A server tick sends stele menu slot updates only to a player who wears a
 * headstele.
 */
package cc.fendevo.astraglossa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.fendevo.astraglossa.client.screens.WindowWidgetRenderer;
import cc.fendevo.astraglossa.content.tabslate.SteleMenuHolder;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenu;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;

import dev.emi.trinkets.api.TrinketsApi;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2653;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The start: the stand-in loader runs the entrypoints fabric.mod.json names and applies the mixins. */
class StartTest {
    @BeforeAll
    static void boot() {
        Knot.boot();
    }

    @Test
    void bootRunsEveryEntrypointTheModNames() {
        Knot.boot(); // a second call changes nothing
        // main: AstraGlossa registered the content.
        assertNotNull(class_7923.field_41175.method_10223(AstraGlossa.path("tabslate")));
        // client: AstraGlossaClient (its tints) and WindowWidgetRenderer (the one HUD callback).
        assertNotNull(ColorProviderRegistry.ITEM.get(AGItem.FILE));
        // The HUD listener is found by class name: a lambda or method reference declared in
        // WindowWidgetRenderer has a name that starts with that class's name followed by "$$".
        assertTrue(HudRenderCallback.EVENT.listeners().stream()
                .anyMatch(listener -> listener.getClass().getName().startsWith(WindowWidgetRenderer.class.getName() + "$$")));
        // the client start read the lang file.
        assertEquals("Polished Sokima", class_2561.method_43471(AGBlock.POLISHED_SOKIMA.method_9539()).getString());
        // emi: EmiCompat added its exclusion area to EMI's registry.
        assertEquals(1, Knot.emiRegistry().getExclusionAreas(TabslateScreen.class).size());
    }

    @Test
    void playersAreSteleHoldersThatKeepTheirMenu() {
        MinecraftServer server = MinecraftServer.start();
        SteleMenuHolder ann = assertInstanceOf(SteleMenuHolder.class, server.joinLocalPlayer("Ann"));
        TabslateMenu menu = ann.astraglossa$getSteleMenu();
        // A second call must return the same menu, not build a new one.
        assertSame(menu, ann.astraglossa$getSteleMenu());
        assertInstanceOf(SteleMenuHolder.class, class_310.method_1551().field_1724);
        server.disconnect((class_3222) ann);
    }

    @Test
    void serverTickSendsTheSteleMenuOnlyWithAHeadstele() {
        MinecraftServer server = MinecraftServer.start();
        class_3222 far = server.joinPlayer("Far", 0, 64, 0);
        // Sent packets accumulate in this list, so its size before and after a tick shows what
        // that tick sent.
        List<class_2596<?>> received = MinecraftServer.connection(far).receivedPackets();
        far.method_31548().method_5447(0, new class_1799(AGItem.SOC));

        int before = received.size();
        server.tick();
        assertEquals(before, received.size(), "no stele: the tick sends nothing");

        TrinketsApi.equip(far, new class_1799(AGItem.HEADSTELE));
        before = received.size();
        server.tick();
        // A copy of the slice, so packets sent later cannot change the list being checked.
        List<class_2596<?>> sent = List.copyOf(received.subList(before, received.size()));
        int steleSyncId = ((SteleMenuHolder) far).astraglossa$getSteleMenu().field_7763;
        // The update must carry the stele menu's sync id and the soc placed in slot 0.
        assertTrue(sent.stream().anyMatch(packet -> packet instanceof class_2653 update
                && update.method_11452() == steleSyncId && update.method_11449().method_7909() == AGItem.SOC), sent::toString);
    }
}
