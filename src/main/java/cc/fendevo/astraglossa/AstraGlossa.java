/*
 * Mod entry point. onInitialize() runs the AG* init methods in dependency order, registers the
 * reload listener and network payloads, and installs server handlers. The server stores client
 * file edits and window layouts on the player and rebroadcasts Likkopaleska messages to players in
 * range. LanguageLoader dictionaries go to each joining player and to everyone after a data pack
 * reload.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.LikkopaleskaPacket;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.dictionary.S2CUpdateDictionary;
import cc.fendevo.astraglossa.content.file.FileItem;
import cc.fendevo.astraglossa.content.file.NikiNasa;
import cc.fendevo.astraglossa.content.tabslate.C2SSaveWindows;
import cc.fendevo.astraglossa.content.tabslate.S2COpenStele;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenu;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.fabricmc.fabric.api.event.registry.RegistryAttribute;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1928;
import net.minecraft.class_219;
import net.minecraft.class_2378;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unchecked")
public class AstraGlossa implements ModInitializer {
    public static final String ID = "astraglossa";
    public static final Logger LOGGER = LoggerFactory.getLogger(ID);
    public static final class_2960 RANGE_ID = path("likkopaleska_range");
    /**
     * Integer game rule that defaults to 0. The Likkopaleska handler treats 0 or less as no
     * distance limit.
     */
    public static final class_1928.class_4313<class_1928.class_4312> RANGE_GAMERULE = GameRuleRegistry.register(RANGE_ID.toString(), class_1928.class_5198.field_24099, GameRuleFactory.createIntRule(0));
    public static final class_5321<class_2378<WindowType<?, ?>>> REGISTRY_KEY = class_5321.method_29180(class_2960.method_60655(ID, "window_types"));
    /**
     * Custom registry for WindowType. SYNCED sends its entries to clients, and MODDED marks it as
     * added by a mod.
     */
    @SuppressWarnings("deprecation")
    public static final class_2378<WindowType<?, ?>> REGISTRY = FabricRegistryBuilder.createSimple(REGISTRY_KEY)
            .attribute(RegistryAttribute.MODDED)
            .attribute(RegistryAttribute.SYNCED)
            .buildAndRegister();

    /**
     * Cuts a string to at most length characters: capLength("abcdef", 3) gives "abc". A string
     * that is already short enough comes back unchanged, and a negative length makes substring
     * throw.
     */
    public static String capLength(String string, int length) {
        if (string.length() <= length) {
            return string;
        }
        return string.substring(0, length);
    }

    public static class_2960 path(String path) {
        return class_2960.method_60655(ID, path);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onInitialize() {
        LOGGER.info("[AstraGlossa] Kisnapa! Miko kate Pisini Polika!");
        // AGBlock must come before AGItem and AGBlockEntity, which read its block fields. AGCompat
        // and AGWindowTypes add entries to REGISTRY.
        AGBlock.init();
        AGItem.init();
        AGBlockEntity.init();
        AGMenu.init();
        AGAttachments.init();
        AGComponents.init();
        AGCompat.init();
        AGWindowTypes.init();

        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(LanguageLoader.ID, provider -> LanguageLoader.INSTANCE);

        PayloadTypeRegistry.playS2C().register(S2COpenStele.TYPE, S2COpenStele.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(S2CUpdateDictionary.TYPE, S2CUpdateDictionary.CODEC);
        PayloadTypeRegistry.playC2S().register(C2SSaveWindows.TYPE, C2SSaveWindows.CODEC);
        PayloadTypeRegistry.playS2C().register(NikiNasa.TYPE, NikiNasa.STREAM_CODEC);
        // A payload type that travels both ways needs a separate registration for each direction.
        PayloadTypeRegistry.playC2S().register(NikiNasa.TYPE, NikiNasa.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(LikkopaleskaPacket.TYPE, LikkopaleskaPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(LikkopaleskaPacket.TYPE, LikkopaleskaPacket.STREAM_CODEC);

        // Writes the received NikiNasa onto the menu's stack only when the player's open menu is a
        // TabslateMenu and that stack holds a FileItem. Otherwise the payload is dropped.
        ServerPlayNetworking.registerGlobalReceiver(NikiNasa.TYPE, (paita, context) -> {
            class_1703 currentMenu = context.player().field_7512;

            if (currentMenu instanceof TabslateMenu menu) {
                class_1792 item = menu.method_34255().method_7909();

                if (item instanceof FileItem fileItem) {
                    menu.method_34255().method_57379(AGComponents.FILE_COMPONENT, paita);
                }
            }
        });
        // Replaces the player's entire window layout with the client's copy. The attachment then
        // saves it and syncs it back to that player.
        ServerPlayNetworking.registerGlobalReceiver(C2SSaveWindows.TYPE, (packet, context) -> context.player().setAttached(AGAttachments.WINDOW_MANAGER, packet.state()));

        ServerPlayNetworking.registerGlobalReceiver(LikkopaleskaPacket.TYPE, (likkopaleskaPacket, context) -> {
            int range = context.player().method_37908().method_8450().method_8356(RANGE_GAMERULE);

            // Payloads whose image data does not hold exactly 384 entries are dropped before any
            // broadcast.
            if (likkopaleskaPacket.imageData().size() != 384) {
                return;
            }

            for (class_3222 serverPlayer : context.server().method_3760().method_14571()) {
                // With range 32, a player whose distance from the sender is above 32 is skipped,
                // while one at 32 or less, including the sender, gets the packet. At range 0 or
                // below the check is skipped, so every online player receives it.
                if (range > 0 && context.player().method_19538().method_1022(serverPlayer.method_19538()) > range) {
                    continue;
                }

                // The third value in the rebuilt packet comes from the sending player on the
                // server, not from anything the client sent.
                serverPlayer.field_13987.method_14364(new class_2658(new LikkopaleskaPacket(likkopaleskaPacket.text(), likkopaleskaPacket.imageData(), context.player().method_5820())));
            }
        });

        ServerPlayConnectionEvents.JOIN.register((gamePacketListener, sender, server) -> {
            gamePacketListener.field_14140.field_13987.method_14364(new class_2658(new S2CUpdateDictionary(LanguageLoader.DICTIONARIES)));
        });

        // A data pack reload reruns the LanguageLoader listener, so every online player is sent
        // the dictionaries again.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, manager, worked) -> {
            for (class_3222 serverPlayer : server.method_3760().method_14571()) {
                serverPlayer.field_13987.method_14364(new class_2658(new S2CUpdateDictionary(LanguageLoader.DICTIONARIES)));
            }
        });

        LootTableEvents.MODIFY.register((key, builder, source, provider) -> {
            // Matches every loot table whose path contains "chests" anywhere. It adds a separate
            // pool holding SOC, gated by a condition built from 0.1f, and leaves the existing
            // pools as they are.
            if (key.method_29177().method_12832().contains("chests")) {
                builder.method_336(new class_55.class_56().method_351(class_77.method_411(AGItem.SOC)).method_356(class_219.method_932(0.1f)));
            }
        });
    }
}
