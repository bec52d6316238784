// Stand-in for Fabric Loader's loader implementation: a mod list filled by whoever plays the loader.
package net.fabricmc.loader.impl;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, ModContainer> mods = new ConcurrentHashMap<>();

    private FabricLoaderImpl() {
    }

    /** Adds (or replaces) a mod in the list, as a loader would on discovering it. */
    public static void addMod(String id, String name) {
        INSTANCE.mods.put(id, new Container(new Metadata(id, name)));
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    private record Metadata(String getId, String getName) implements ModMetadata {
    }

    private record Container(ModMetadata getMetadata) implements ModContainer {
    }
}
