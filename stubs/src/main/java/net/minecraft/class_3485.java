// Stand-in for Minecraft's StructureTemplateManager (class_3485): loads structure templates from
// data/<namespace>/structures/<path>.nbt on the classpath and keeps what it loaded.
package net.minecraft;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_3485 {
    private final Map<class_2960, Optional<class_3499>> templates = new LinkedHashMap<>();

    public synchronized Optional<class_3499> method_15094(class_2960 id) {
        return templates.computeIfAbsent(id, this::load);
    }

    private Optional<class_3499> load(class_2960 id) {
        String path = "data/" + id.method_12836() + "/structures/" + id.method_12832() + ".nbt";
        // Only the classpath is searched here, not the generated-structures folder Minecraft
        // checks first.
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            class_3499 template = new class_3499();
            template.readNbt(class_2507.method_10629(in));
            return Optional.of(template);
        } catch (Exception e) {
            // A failed read gives empty silently, where Minecraft logs it.
            return Optional.empty();
        }
    }
}
