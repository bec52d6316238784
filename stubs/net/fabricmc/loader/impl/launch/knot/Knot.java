// Stand-in for Fabric Loader's Knot launcher: starts the mods in this process (one physical client with its integrated server).
package net.fabricmc.loader.impl.launch.knot;

import cc.cassian.rrv.api.ReliableRecipeViewerClientPlugin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.registry.EmiRegistryImpl;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2588;

/**
 * The one start of the mods: {@link #boot()}. Needs the agent (KnotAgent) installed with -javaagent, so that the
 * mixins are in place before any game class loads.
 */
public final class Knot {
    private static boolean booted;
    private static RuntimeException failure;
    private static EmiRegistryImpl emiRegistry;

    private Knot() {
    }

    /**
     * Starts the mods as Fabric does, once per JVM (later calls return at once, or rethrow the first failure):
     * every mod's "main" entrypoints (ModInitializer), the client's translations, every "client" entrypoint
     * (ClientModInitializer), then, when EMI is present, the "emi" plugins with EMI's registry and, when RRV is
     * present, the "rrv_client" plugins.
     */
    public static synchronized void boot() {
        if (failure != null) throw failure;
        if (booted) return;
        booted = true;
        try {
            if (!KnotAgent.isInstalled()) {
                throw new IllegalStateException("The stand-in loader's agent is missing: start the JVM with "
                        + "-javaagent:<build dir>/astraglossa-<version>-agent.jar (made by the Maven build)");
            }
            run("main", ModInitializer.class, ModInitializer::onInitialize);
            class_2588.putTranslations(readTranslations("en_us"));
            run("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
            if (FabricLoader.getInstance().isModLoaded("emi")) {
                emiRegistry = new EmiRegistryImpl();
                run("emi", EmiPlugin.class, plugin -> plugin.register(emiRegistry));
            }
            if (FabricLoader.getInstance().isModLoaded("rrv")) {
                run("rrv_client", ReliableRecipeViewerClientPlugin.class, ReliableRecipeViewerClientPlugin::onIntegrationInitialize);
            }
            List<Throwable> mixinFailures = KnotAgent.failures();
            if (!mixinFailures.isEmpty()) {
                throw new IllegalStateException("Mixin failed to apply", mixinFailures.getFirst());
            }
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        }
    }

    /** The registry EMI's stand-in handed to the "emi" plugins (null before boot or without EMI). */
    public static synchronized EmiRegistryImpl emiRegistry() {
        return emiRegistry;
    }

    /** Creates each class a mod names under the key and hands it to the action, mod by mod, in order. */
    private static <T> void run(String key, Class<T> type, Consumer<? super T> action) {
        for (ModDiscovery.Mod mod : ModDiscovery.mods()) {
            for (String className : mod.entrypoints().getOrDefault(key, List.of())) {
                try {
                    Class<?> entrypointClass = Class.forName(className, true, Knot.class.getClassLoader());
                    action.accept(type.cast(entrypointClass.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    throw new RuntimeException("Exception in entrypoint '" + key + "' " + className + " of mod '" + mod.id() + "'", e);
                }
            }
        }
    }

    /** Every assets/{namespace}/lang/{language}.json on the class path, merged (the first class path entry wins). */
    private static Map<String, String> readTranslations(String language) {
        Map<String, String> translations = new HashMap<>();
        try {
            List<URL> roots = Collections.list(Knot.class.getClassLoader().getResources("assets"));
            Collections.reverse(roots);
            for (URL assets : roots) {
                for (Path namespace : ModDiscovery.children(assets)) {
                    Path file = namespace.resolve("lang").resolve(language + ".json");
                    if (!Files.isRegularFile(file)) continue;
                    try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            translations.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return translations;
    }
}
