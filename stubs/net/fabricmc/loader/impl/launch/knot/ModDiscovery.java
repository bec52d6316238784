// Stand-in for Fabric Loader's mod discovery: reads the fabric.mod.json files on the class path into the mod list.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/**
 * The mods are the fabric.mod.json files at the root of each class path entry (as in a Fabric dev run) and, for the
 * stand-ins of the other mods (shipped together in one folder), those in stand-in-mods/{id}/. The system property
 * standin.leaveOut (mod ids, comma separated, e.g. -Dstandin.leaveOut=rrv) leaves stand-in mods out, as if their
 * jars were not in the mods folder.
 */
public final class ModDiscovery {
    /** One mod: its id, name, entrypoints by key (class names in order), mixin configs and the mod ids it depends on. */
    public record Mod(String id, String name, Map<String, List<String>> entrypoints, List<String> mixinConfigs,
                      List<String> depends) {
    }

    private static List<Mod> mods;

    private ModDiscovery() {
    }

    /** The mods found, read once; each is also added to FabricLoaderImpl's mod list. */
    public static synchronized List<Mod> mods() {
        if (mods == null) {
            mods = discover();
        }
        return mods;
    }

    private static List<Mod> discover() {
        ClassLoader loader = ModDiscovery.class.getClassLoader();
        Map<String, Mod> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                read(url, found);
            }
            List<String> leftOut = List.of(System.getProperty("standin.leaveOut", "").split(","));
            for (URL dir : Collections.list(loader.getResources("stand-in-mods"))) {
                for (Path modDir : children(dir)) {
                    Path json = modDir.resolve("fabric.mod.json");
                    if (Files.exists(json) && !leftOut.contains(modDir.getFileName().toString())) read(json.toUri().toURL(), found);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Built in, as Fabric Loader does.
        found.putIfAbsent("java", new Mod("java", "Java " + Runtime.version().feature(), Map.of(), List.of(), List.of()));
        for (Mod mod : found.values()) {
            for (String dependency : mod.depends()) {
                if (!found.containsKey(dependency)) {
                    throw new IllegalStateException("Mod '" + mod.id() + "' requires mod '" + dependency + "', which is missing");
                }
            }
        }
        for (Mod mod : found.values()) {
            FabricLoaderImpl.addMod(mod.id(), mod.name());
        }
        return List.copyOf(found.values());
    }

    private static void read(URL url, Map<String, Mod> found) throws IOException {
        JsonObject json;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String id = json.get("id").getAsString();
        if (found.containsKey(id)) return;
        String name = json.has("name") ? json.get("name").getAsString() : id;

        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> classes = new ArrayList<>();
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    classes.add(element.isJsonObject() ? element.getAsJsonObject().get("value").getAsString() : element.getAsString());
                }
                entrypoints.put(entry.getKey(), List.copyOf(classes));
            }
        }

        List<String> mixinConfigs = new ArrayList<>();
        if (json.has("mixins")) {
            for (JsonElement element : json.getAsJsonArray("mixins")) {
                if (element.isJsonObject()) {
                    // This process is a physical client, so configs for the dedicated server only are left out.
                    JsonObject config = element.getAsJsonObject();
                    if (!config.has("environment") || !config.get("environment").getAsString().equals("server")) {
                        mixinConfigs.add(config.get("config").getAsString());
                    }
                } else {
                    mixinConfigs.add(element.getAsString());
                }
            }
        }

        if (json.has("accessWidener")) {
            String accessWidener = json.get("accessWidener").getAsString();
            if (ModDiscovery.class.getClassLoader().getResource(accessWidener) == null) {
                throw new IllegalStateException("Mod '" + id + "' names access widener " + accessWidener + ", which is missing");
            }
        }

        List<String> depends = json.has("depends") ? List.copyOf(json.getAsJsonObject("depends").keySet()) : List.of();
        found.put(id, new Mod(id, name, Map.copyOf(entrypoints), List.copyOf(mixinConfigs), depends));
    }

    /** The entries of a class path folder, whether it is a directory or a folder inside a jar. */
    static List<Path> children(URL dir) throws IOException {
        Path path = toPath(dir);
        if (!Files.isDirectory(path)) return List.of();
        try (Stream<Path> list = Files.list(path)) {
            return list.sorted().toList();
        }
    }

    private static Path toPath(URL url) throws IOException {
        URI uri;
        try {
            uri = url.toURI();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        if (!"jar".equals(uri.getScheme())) return Path.of(uri);
        try {
            return Path.of(uri);
        } catch (FileSystemNotFoundException e) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // Opened by another thread meanwhile.
            }
            return Path.of(uri);
        }
    }
}
