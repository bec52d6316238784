/*
 * Sets up the client at start-up: it binds the tabslate menu type to its screen and registers each
 * window application with LinateMenu. It also sets the render layer, item colours and trinket
 * renderer for the mod's blocks and items. It then hooks connection, lifecycle, chat and network
 * events, so that SteleManager's client state and LanguageLoader's dictionaries follow what the
 * server sends and are torn down when the player leaves or the client stops. Every app goes
 * through createApp, which pairs an identifier made by AstraGlossa.path with a function that
 * builds the window from a WindowManager, so no window is built during start-up itself.
 */
package cc.fendevo.astraglossa.client;

import cc.fendevo.astraglossa.AGBlock;
import cc.fendevo.astraglossa.AGItem;
import cc.fendevo.astraglossa.AGMenu;
import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.LanguageLoader;
import cc.fendevo.astraglossa.client.screens.LinateMenu;
import cc.fendevo.astraglossa.client.screens.data.Satepasa;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.client.screens.windows.ChecklistWindow;
import cc.fendevo.astraglossa.client.screens.windows.DictionaryLanguageSelectionWindow;
import cc.fendevo.astraglossa.client.screens.windows.EmiBOMWindow;
import cc.fendevo.astraglossa.client.screens.windows.ErrorWindow;
import cc.fendevo.astraglossa.client.screens.windows.InfoWindow;
import cc.fendevo.astraglossa.client.screens.windows.InventoryWindow;
import cc.fendevo.astraglossa.client.screens.windows.LikkopaleskaWindow;
import cc.fendevo.astraglossa.client.screens.windows.NotesWindow;
import cc.fendevo.astraglossa.client.screens.windows.PlayerViewWindow;
import cc.fendevo.astraglossa.client.screens.windows.ScannerWindow;
import cc.fendevo.astraglossa.client.screens.windows.TimeWindow;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.content.LikkopaleskaPacket;
import cc.fendevo.astraglossa.content.dictionary.S2CUpdateDictionary;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.S2COpenStele;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenu;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import dev.emi.trinkets.api.client.TrinketRendererRegistry;

import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1921;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_7417;
import net.minecraft.class_9334;

public class AstraGlossaClient implements ClientModInitializer {
    public void onInitializeClient() {
        // Ties the TABSLATE menu type to the TabslateScreen constructor, so that menu type is
        // shown through this screen.
        class_3929.method_17542(AGMenu.TABSLATE, TabslateScreen::new);

        // Each registration below follows one pattern: an app name, which createApp turns into an
        // identifier, and a spawner that receives the WindowManager as holder and returns a new
        // window. The blank window has no class of its own and builds its WindowState inline,
        // using the holder's theme.
        LinateMenu.registerSatepasa(createApp("blank_window", holder -> new Window<>(holder, new WindowState(
                AGWindowTypes.BLANK_WINDOW, new PointRect(24, 24, 124, 94), "Window", holder.theme()
        ))));

        // The hotbar uses InventoryWindow's single-argument constructor. The inventory below
        // passes an explicit rect, a title and the numbers 9 and 36 instead.
        LinateMenu.registerSatepasa(createApp("hotbar", InventoryWindow::new));

        LinateMenu.registerSatepasa(createApp(
                "inventory",
                holder -> new InventoryWindow(holder, new PointRect(60, 120, 237, 192), "Inventory", 9, 36)
        ));

        LinateMenu.registerSatepasa(createApp(
                "dictionary",
                holder -> new DictionaryLanguageSelectionWindow(holder, new PointRect(0, 0, 120, 26))
        ));

        // The checklist is seeded from an empty string and only then laid out with placeEntries;
        // both calls return the window, so the chain yields it.
        LinateMenu.registerSatepasa(createApp(
                "to_do",
                holder -> new ChecklistWindow(holder).entryFromString("").placeEntries()
        ));

        LinateMenu.registerSatepasa(createApp("you", holder -> new PlayerViewWindow(holder, new PointRect(0, 0, 100, 100)))
        );

        LinateMenu.registerSatepasa(createApp("time", holder -> new TimeWindow(
                holder,
                new PointRect(0, 0, 64, 13)
        )));

        // The correlate app opens nothing but an ErrorWindow carrying a fixed message.
        LinateMenu.registerSatepasa(createApp(
                "correlate",
                holder -> new ErrorWindow(holder, new PointRect(0, 0, 160, 60)).withText(
                        "ERROR: CPU does not support Ender Extensions."
                )
        ));

        LinateMenu.registerSatepasa(createApp("note", holder -> new NotesWindow(holder, "")));

        LinateMenu.registerSatepasa(createApp("scanner", ScannerWindow::new));

        LinateMenu.registerSatepasa(createApp("likkopaleska", holder -> new LikkopaleskaWindow(holder, new PointRect(0, 0, 197, 145))));

        // In this text block a trailing backslash suppresses the line break, so the first
        // paragraph becomes one long line while blank lines still separate paragraphs.
        LinateMenu.registerSatepasa(createApp(
                "about",
                holder -> new InfoWindow(holder, new PointRect(0, 0, 320, 160)).withText("""
The language used in this mod, Lisatopa Tatema (lit. Lisatopian Language) - and general initial impetus for \
the mod's creation - is thanks to QUILLHAVEN, who have many more examples and far more comprehensive learning materials on \
their site.

Correlated belongs to Exaptions, which this Stele sadly does not have the hardware to run.

Window manager created by Marrowbell. This is extremely a work in progress, and I'm excited to see where it will go.

'Perfection is unknowable, it's impossible, but it's also right in front of all, all the time.'
  - Kevin Flynn"""))
        );

        // The EMI app is registered only when a mod with id "emi" is loaded, so the set of apps
        // depends on which mods are installed.
        if (FabricLoader.getInstance().isModLoaded("emi")) {
            LinateMenu.registerSatepasa(createApp("emi_bom", EmiBOMWindow::new));
        }

        // Block layers
        BlockRenderLayerMap.INSTANCE.putBlocks(
                class_1921.method_23579(), AGBlock.TABSLATE, AGBlock.LUSLATE, AGBlock.LEMSLATE
        );

        // Item colour registers
        ColorProviderRegistry.ITEM.register(
                (itemStack, index) -> itemStack.method_57826(class_9334.field_49644)
                        ? (itemStack.method_57824(class_9334.field_49644).comp_2384() |
                        0xff000000)
                        : -1,
                new class_1935[]{AGItem.FILE}
        );
        // Both colour providers read the same component and set its top byte with 0xff000000, so a
        // stored 0x3366cc is returned as 0xff3366cc. Without the component, FILE falls back to -1,
        // which has every bit set, while HEADSTELE falls back to 0.
        ColorProviderRegistry.ITEM.register(
                (itemStack, index) -> itemStack.method_57826(class_9334.field_49644)
                        ? (itemStack.method_57824(class_9334.field_49644).comp_2384() |
                        0xff000000)
                        : 0,
                new class_1935[]{AGItem.HEADSTELE}
        );
        // HEADSTELE is passed as both the item and its own trinket renderer.
        TrinketRendererRegistry.registerRenderer(AGItem.HEADSTELE, AGItem.HEADSTELE);

        // Cleanup is queued through minecraft.execute: the player's windows are closed first and
        // closeAllJustInCase runs after them. Failures that reach this try are logged as warnings
        // rather than rethrown, and passing e twice both fills the placeholder and attaches the
        // stack trace.
        ClientPlayConnectionEvents.DISCONNECT.register(
                (listener, minecraft) -> {
                    try {
                        minecraft.execute(() -> {
                            // field_1724 is read when the queued task runs, not when the
                            // disconnect event fires.
                            SteleManager.INSTANCE.getWindows(minecraft.field_1724).close();
                            SteleManager.INSTANCE.closeAllJustInCase();
                        });
                    } catch (Exception e) {
                        AstraGlossa.LOGGER.warn(
                                "Exception when trying to clear window textures on player leave: {}",
                                e,
                                e
                        );
                    }
                }
        );

        // Stopping the client runs closeAllJustInCase directly, without queuing it first.
        ClientLifecycleEvents.CLIENT_STOPPING.register((stopping) -> SteleManager.INSTANCE.closeAllJustInCase());

        // Only translatable chat with exactly two arguments and a non-null sender profile is
        // recorded; anything else is ignored. Argument index 1 is passed as the message, and the
        // profile name fills both remaining parameters.
        ClientReceiveMessageEvents.CHAT.register(
                (
                        component, playerChatMessage, gameProfile, bound, instant
                ) -> {
                    class_7417 contents = component.method_10851();
                    if (contents instanceof class_2588 translatableContents) {
                        if (translatableContents.method_11023().length == 2 && gameProfile != null) {
                            SteleManager.Client.INSTANCE.recordNewChat(
                                    translatableContents.method_29434(1),
                                    gameProfile.getName(),
                                    gameProfile.getName()
                            );
                        }
                    }
                }
        );

        // Likkopaleska packets are passed to SteleManager through the client's execute, with image
        // data, text and sender forwarded unchanged.
        ClientPlayNetworking.registerGlobalReceiver(
                LikkopaleskaPacket.TYPE, (likkopaleskaPacket, context) -> context
                        .client()
                        .execute(() -> SteleManager.Client.INSTANCE.recordLikkopaleska(
                                likkopaleskaPacket.imageData(),
                                likkopaleskaPacket.text(),
                                likkopaleskaPacket.sender()
                        ))
        );

        // If SteleManager returns no menu for this player and theme, nothing opens. Otherwise the
        // menu is assigned to the player's field_7512 before the screen is built, so the player
        // and the new screen hold the same menu instance.
        ClientPlayNetworking.registerGlobalReceiver(
                S2COpenStele.TYPE, (s2COpenStele, context) -> {
                    TabslateMenu tabslateMenu = SteleManager.INSTANCE.getMenu(context.player(), s2COpenStele.theme());
                    if (tabslateMenu != null) {
                        context.player().field_7512 = tabslateMenu;
                        class_310.method_1551().method_1507(new TabslateScreen(
                                tabslateMenu,
                                context.player().method_31548(),
                                class_2561.method_43473()
                        ));
                    }
                }
        );

        // A dictionary update replaces the whole contents of LanguageLoader.DICTIONARIES through
        // newMutable, and the copy it returns is not kept.
        ClientPlayNetworking.registerGlobalReceiver(
                S2CUpdateDictionary.TYPE,
                (s2CUpdateDictionary, context) -> LanguageLoader.newMutable(s2CUpdateDictionary.dictionary())
        );
    }

    /**
     * Generic over the window type, so each Satepasa keeps the exact window class that its spawner
     * returns.
     */
    private <W extends Window<?>> Satepasa<W> createApp(String name, Function<WindowManager, W> spawner) {
        return new Satepasa<>(AstraGlossa.path(name), spawner);
    }
}
