// Stand-in for Minecraft 1.21.1 net.minecraft.server.MinecraftServer: one world, its players, data packs, loot tables and game rules, in the test's process.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import dev.emi.trinkets.api.TrinketsApi;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2658;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3264;
import net.minecraft.class_3302;
import net.minecraft.class_3324;
import net.minecraft.class_3695;
import net.minecraft.class_3965;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The host's server. start() makes one and loads its data packs; players join through joinLocalPlayer (connected to
 * the stand-in client) or joinPlayer (server-only, recording what it receives); one that leaves and joins again
 * gets its persistent attachments and worn trinkets back.
 */
public class MinecraftServer {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");
    /** The vanilla loot tables this server holds (its data has no loot of its own). */
    public static final List<class_2960> LOOT_TABLES = List.of(
            class_2960.method_60655("minecraft", "chests/simple_dungeon"),
            class_2960.method_60655("minecraft", "chests/abandoned_mineshaft"),
            class_2960.method_60655("minecraft", "chests/village/village_weaponsmith"),
            class_2960.method_60655("minecraft", "blocks/stone"),
            class_2960.method_60655("minecraft", "entities/zombie"),
            class_2960.method_60655("minecraft", "gameplay/fishing"));
    private static final class_5321<net.minecraft.class_2378<class_52>> LOOT_TABLE_REGISTRY =
            class_5321.method_29180(class_2960.method_60655("minecraft", "loot_table"));

    private final class_3324 playerManager = new class_3324(this);
    private final ServerWorld world = new ServerWorld(this);
    private final List<Path> dataPacks = new ArrayList<>();
    private final Map<class_2960, class_52> lootTables = new LinkedHashMap<>();
    private final class_7225.class_7874 registries = new class_7225.class_7874() { };
    private PackResourceManager resourceManager;
    /** The player data kept for players that left, by UUID: persistent attachments and worn trinkets. */
    private final Map<UUID, SavedPlayer> savedPlayers = new HashMap<>();

    private record SavedPlayer(JsonObject attachments, List<class_1799> trinkets) {
    }

    public MinecraftServer() {
    }

    /** Makes a server and loads its data packs (the class path's data/ folders, then the given pack folders). */
    public static MinecraftServer start(Path... dataPacks) {
        MinecraftServer server = new MinecraftServer();
        server.dataPacks.addAll(List.of(dataPacks));
        server.loadData();
        return server;
    }

    /** getPlayerManager. */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** The server's one world (getOverworld). */
    public ServerWorld world() {
        return world;
    }

    // ---- data packs ----

    /** Adds a pack folder (holding data/...); it is read from the next reload on. */
    public MinecraftServer addDataPack(Path packRoot) {
        dataPacks.add(packRoot);
        return this;
    }

    /** /reload: reloads every SERVER_DATA listener, rebuilds the loot tables, then fires END_DATA_PACK_RELOAD. */
    public boolean reloadDataPacks() {
        boolean success = loadData();
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(this, resourceManager, success);
        return success;
    }

    /** Each listener prepares, and once all have prepared, each applies; a failing listener fails the load. */
    private boolean loadData() {
        PackResourceManager manager = new PackResourceManager(dataPacks);
        Executor direct = Runnable::run;
        class_3695 profiler = new class_3695() { };
        CompletableFuture<Void> allPrepared = new CompletableFuture<>();
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            @Override
            public <T> CompletableFuture<T> method_18352(T prepared) {
                return allPrepared.thenApply(ignored -> prepared);
            }
        };
        List<CompletableFuture<Void>> reloads = new ArrayList<>();
        ResourceManagerHelper.get(class_3264.field_14190).getReloadListeners().values().forEach(factory ->
                reloads.add(factory.apply(registries).method_25931(synchronizer, manager, profiler, profiler, direct, direct)));
        allPrepared.complete(null);
        boolean success = true;
        for (CompletableFuture<Void> reload : reloads) {
            try {
                reload.join();
            } catch (CompletionException e) {
                LOGGER.error("Failed to reload data packs", e.getCause());
                success = false;
            }
        }
        resourceManager = manager;
        lootTables.clear();
        for (class_2960 id : LOOT_TABLES) {
            class_52.class_53 builder = new class_52.class_53();
            LootTableEvents.MODIFY.invoker().modify(class_5321.method_29179(LOOT_TABLE_REGISTRY, id), builder, LootTableSource.VANILLA, registries);
            lootTables.put(id, builder.method_338());
        }
        return success;
    }

    /** The loot table loaded under the id, or null. */
    public class_52 lootTable(class_2960 id) {
        return lootTables.get(id);
    }

    // ---- game rules ----

    /** /gamerule name value. */
    public void setGameRule(String name, String value) {
        world.method_8450().set(name, value, this);
    }

    /** /time set ticks: the world's time, sent to the local client's world. */
    public void setTimeOfDay(long ticks) {
        world.setTimeOfDay(ticks);
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1687 != null) client.field_1687.setTimeOfDay(ticks);
    }

    // ---- players ----

    /** A player joins from the stand-in client (class_310.method_1551(), or a new one): the client gets its world and player. */
    public class_3222 joinLocalPlayer(String name) {
        class_310 client = class_310.method_1551() != null ? class_310.method_1551() : new class_310();
        return join(name, client, 0.5, 0, 0.5);
    }

    /** A server-only player (no client) at the position; connection(player).received() tells what it got. */
    public class_3222 joinPlayer(String name, double x, double y, double z) {
        return join(name, null, x, y, z);
    }

    private class_3222 join(String name, class_310 client, double x, double y, double z) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        class_3222 player = new class_3222(this, world, profile);
        player.method_5814(x, y, z);
        PlayConnection connection = new PlayConnection(this, player, client);
        class_3244 handler = new class_3244(this, connection, player);
        connection.connectClient();
        playerManager.method_14571().add(player);
        SavedPlayer saved = savedPlayers.get(profile.getId());
        if (saved != null) {
            player.readAttachments(saved.attachments());
            saved.trinkets().forEach(stack -> TrinketsApi.equip(player, stack));
        }
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> handler.method_14364(new class_2658(payload)), this);
        return player;
    }

    /** The connection of a joined player. */
    public static PlayConnection connection(class_3222 player) {
        return player.field_13987.connection();
    }

    /** A player leaves (the local one: as if its client disconnected). */
    public void disconnect(class_3222 player) {
        connection(player).disconnect();
    }

    /** Drops a player whose connection closed, keeping its data for when it joins again. */
    void leave(class_3222 player) {
        savedPlayers.put(player.method_7334().getId(), new SavedPlayer(player.writeAttachments(), TrinketsApi.worn(player)));
        playerManager.method_14571().remove(player);
    }

    /** Sends the value (or its removal) to every player the type's predicate names for the target. */
    public <A> void syncAttachment(net.minecraft.class_1297 target, net.fabricmc.fabric.api.attachment.v1.AttachmentType<A> type, A value) {
        if (!type.isSynced()) return;
        for (class_3222 receiver : List.copyOf(playerManager.method_14571())) {
            if (type.syncPredicate().test(target, receiver)) {
                receiver.field_13987.method_14364(PlayConnection.attachmentSyncPacket(target.method_5667(), type, value));
            }
        }
    }

    /** A chat line from a player comes back to everyone as "chat.type.text" with the sender's name and the line. */
    void broadcastChat(class_3222 sender, String message) {
        class_2561 text = class_2561.method_43469("chat.type.text", sender.method_5477(), class_2561.method_43470(message));
        for (class_3222 receiver : List.copyOf(playerManager.method_14571())) {
            receiver.field_13987.method_14364(new PlayConnection.ChatPacket(text, sender.method_7334()));
        }
    }

    /** Ticks every player (class_3222.method_5773). */
    public void tick() {
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            player.method_5773();
        }
    }

    // ---- blocks ----

    /** A block item used on pos, as BlockItem does: the block's placement state (method_9605) is set there. */
    public class_1269 placeBlock(class_3222 player, class_2338 pos, class_1935 item) {
        if (!(item.method_8389() instanceof class_1747 blockItem)) return class_1269.field_5811;
        class_2248 block = blockItem.method_7711();
        class_2680 state = block.method_9605(new class_1750(world, player, new class_1799(item), hitAt(player, pos)));
        if (state == null) return class_1269.field_5814;
        world.method_8501(pos, state);
        return class_1269.field_5812;
    }

    /** A player uses (right-clicks) the block at pos: its state's method_55780. */
    public class_1269 useBlock(class_3222 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state == null) return class_1269.field_5811;
        return state.method_55780(world, player, hitAt(player, pos));
    }

    /** A hit on the block's face towards the player. */
    private static class_3965 hitAt(class_3222 player, class_2338 pos) {
        class_243 center = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        return new class_3965(center, player.method_5735().method_10153(), pos, false);
    }
}
