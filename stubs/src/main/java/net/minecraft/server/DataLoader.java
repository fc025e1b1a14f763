// Stand-in for Minecraft's data pack loading: reads the data/ folders on the classpath: biomes, dimension types,
// block and item tags, recipes and dimensions.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1865;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

public final class DataLoader {
    private static final Map<class_2960, class_2874> DIMENSION_TYPES = new LinkedHashMap<>();

    /** A dimension read from data: its dimension type and its chunk generator's JSON. */
    public record Dimension(class_2960 id, class_2874 type, JsonObject generator) {
    }

    private DataLoader() {
    }

    /** Every file under data/<namespace>/<folder>/ with the extension, by id (namespace:path without extension). */
    public static Map<class_2960, Path> list(String folder, String extension) {
        Map<class_2960, Path> out = new LinkedHashMap<>();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("data");
            List<URL> urls = Collections.list(roots);
            for (URL url : urls) {
                Path data = toPath(url.toURI());
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path f : files.filter(p -> p.toString().endsWith(extension)).sorted().toList()) {
                                String rel = dir.relativize(f).toString().replace('\\', '/');
                                out.put(new class_2960(ns.getFileName().toString().replace("/", ""), rel.substring(0, rel.length() - extension.length())), f);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not list data/*/" + folder, e);
        }
        return out;
    }

    private static Path toPath(URI uri) throws IOException {
        if ("jar".equals(uri.getScheme())) {
            FileSystem fs;
            try {
                fs = FileSystems.getFileSystem(uri);
            } catch (FileSystemNotFoundException e) {
                fs = FileSystems.newFileSystem(uri, Map.of());
            }
            return fs.provider().getPath(uri);
        }
        return Path.of(uri);
    }

    public static JsonObject read(Path path) {
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException("Could not read " + path, e);
        }
    }

    /** Loads the biomes, dimension types, tags and recipes. */
    public static void loadAll() {
        for (class_2960 id : list("worldgen/biome", ".json").keySet()) {
            // Only the biome ids are used, each getting an empty biome, while Minecraft decodes
            // each file's climate, effects and features.
            if (!class_7923.BIOME.containsId(id)) class_2378.method_10230(class_7923.BIOME, id, new class_1959());
        }
        list("dimension_type", ".json").forEach((id, path) -> {
            JsonObject json = read(path);
            // Only these three fields are read, and a missing has_skylight counts as false, where
            // Minecraft's codec requires it.
            DIMENSION_TYPES.put(id, new class_2874(json.get("min_y").getAsInt(), json.get("height").getAsInt(),
                    json.has("has_skylight") && json.get("has_skylight").getAsBoolean()));
        });
        loadTags("blocks", class_7923.field_41175);
        loadTags("items", class_7923.field_41178);
        list("recipes", ".json").forEach((id, path) -> {
            JsonObject json = read(path);
            class_1865<?> serializer = class_7923.field_41189.method_10223(new class_2960(json.get("type").getAsString()));
            // An unknown recipe type stops all loading here, where Minecraft logs that recipe and
            // skips it.
            if (serializer == null) throw new IllegalStateException("Unknown recipe type " + json.get("type") + " in " + id);
            class_1860<?> recipe = serializer.method_8121(id, json);
            class_1863.add(recipe);
        });
    }

    private static <T> void loadTags(String folder, class_2378<T> registry) {
        Map<class_2960, JsonObject> files = new LinkedHashMap<>();
        // Each tag id keeps only the last classpath root's file, because list overwrites by id,
        // while Minecraft appends the values of every pack's file with that id unless one sets
        // replace to true.
        list("tags/" + folder, ".json").forEach((id, path) -> files.put(id, read(path)));
        Map<class_2960, Set<T>> resolved = new LinkedHashMap<>();
        for (class_2960 id : files.keySet()) resolveTag(id, files, registry, resolved, new LinkedHashSet<>());
        resolved.forEach((id, values) -> registry.setTag(class_6862.method_40092(registry.method_30517(), id), values));
    }

    private static <T> Set<T> resolveTag(class_2960 id, Map<class_2960, JsonObject> files, class_2378<T> registry, Map<class_2960, Set<T>> resolved, Set<class_2960> visiting) {
        if (resolved.containsKey(id)) return resolved.get(id);
        if (!visiting.add(id)) throw new IllegalStateException("Tag cycle at " + id);
        Set<T> values = new LinkedHashSet<>();
        JsonObject json = files.get(id);
        if (json == null) throw new IllegalStateException("Missing tag " + id);
        for (JsonElement e : json.getAsJsonArray("values")) {
            String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
            boolean required = !e.isJsonObject() || !e.getAsJsonObject().has("required") || e.getAsJsonObject().get("required").getAsBoolean();
            if (entry.startsWith("#")) {
                // A tag reference ignores required, so a missing optional tag throws here, where
                // Minecraft skips it.
                values.addAll(resolveTag(new class_2960(entry.substring(1)), files, registry, resolved, visiting));
            } else {
                class_2960 valueId = new class_2960(entry);
                if (registry.containsId(valueId)) values.add(registry.method_10223(valueId));
                else if (required) throw new IllegalStateException("Tag " + id + " names unknown entry " + valueId);
            }
        }
        resolved.put(id, values);
        return values;
    }

    /** The dimensions the data packs define. */
    public static List<Dimension> dimensions() {
        List<Dimension> out = new ArrayList<>();
        list("dimension", ".json").forEach((id, path) -> {
            JsonObject json = read(path);
            class_2874 type = DIMENSION_TYPES.get(new class_2960(json.get("type").getAsString()));
            if (type == null) throw new IllegalStateException("Unknown dimension type " + json.get("type") + " in " + id);
            out.add(new Dimension(id, type, json.getAsJsonObject("generator")));
        });
        return out;
    }

    public static class_2794 decodeGenerator(JsonObject json) {
        return class_2794.CODEC.parse(json).getOrThrow(false, msg -> {
        });
    }
}
