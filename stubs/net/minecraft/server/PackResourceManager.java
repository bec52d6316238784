// Stand-in for Minecraft 1.21.1's server data resource manager (LifecycledResourceManagerImpl): the data/ folders of the class path, then extra pack folders.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_6860;

/**
 * Each pack is a folder holding data/&lt;namespace&gt;/...; the class path's data/ folders come first and the extra
 * packs after them, in order, so a later pack's file replaces an earlier one with the same id.
 */
public class PackResourceManager implements class_6860 {
    private final List<Path> packRoots = new ArrayList<>();

    public PackResourceManager(List<Path> extraPacks) {
        try {
            Enumeration<URL> urls = PackResourceManager.class.getClassLoader().getResources("data");
            for (URL url : Collections.list(urls)) {
                Path data = toPath(url.toURI());
                if (data != null) packRoots.add(data.getParent());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        packRoots.addAll(extraPacks);
    }

    private static Path toPath(URI uri) throws IOException {
        if ("file".equals(uri.getScheme())) return Path.of(uri);
        if (!"jar".equals(uri.getScheme())) return null;
        FileSystem fs;
        try {
            fs = FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            fs = FileSystems.getFileSystem(uri);
        }
        return fs.provider().getPath(uri);
    }

    /** findResources: data/&lt;ns&gt;/&lt;startingPath&gt;/... files, with ids ns:startingPath/..., whose id passes the filter. */
    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        for (Path root : packRoots) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespaceDir : namespaces.toList()) {
                    String namespace = namespaceDir.getFileName().toString().replace("/", "");
                    Path start = namespaceDir.resolve(startingPath);
                    if (!Files.isDirectory(start)) continue;
                    try (Stream<Path> files = Files.walk(start)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String path = namespaceDir.relativize(file).toString().replace('\\', '/');
                            class_2960 id;
                            try {
                                id = class_2960.method_60655(namespace, path);
                            } catch (IllegalArgumentException e) {
                                continue; // the game skips files whose names are no valid id
                            }
                            if (allowedPathPredicate.test(id)) found.put(id, new class_3298(() -> Files.newInputStream(file)));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    @Override
    public void close() {
    }
}
