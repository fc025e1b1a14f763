// Stand-in for Minecraft's SoundManager (class_1144): the sound sets read from every namespace's sounds.json, and the
// sounds playing. Playing is bookkeeping (no audio): a sound plays until stopped or until its audio ends, which the
// host reports with endPlayback; a repeating sound then plays on. An instance whose sound set is null is dropped.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1144 {
    private static final Logger LOGGER = LoggerFactory.getLogger("SoundManager");
    private final Map<class_2960, class_1146> sounds = new HashMap<>();
    private final List<class_1113> playing = new ArrayList<>();

    /** Reads assets/<namespace>/sounds.json for the namespace of every registered sound event. */
    public class_1144() {
        // Only the namespaces of registered sound events, plus minecraft, are read; Minecraft
        // reads every namespace in its resource packs.
        TreeSet<String> namespaces = new TreeSet<>();
        namespaces.add("minecraft");
        for (class_2960 id : class_7923.field_41172.getIds()) namespaces.add(id.method_12836());
        for (String namespace : namespaces) {
            try {
                Enumeration<URL> urls = ClassLoader.getSystemResources("assets/" + namespace + "/sounds.json");
                while (urls.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject events = JsonParser.parseReader(reader).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> event : events.entrySet()) register(new class_2960(namespace, event.getKey()), event.getValue().getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                LOGGER.warn("Could not read the sounds.json of {}", namespace, e);
            }
        }
    }

    private void register(class_2960 id, JsonObject event) {
        class_1146 set = event.has("replace") && event.get("replace").getAsBoolean() || !sounds.containsKey(id)
                ? new class_1146(id, event.has("subtitle") ? event.get("subtitle").getAsString() : null) : sounds.get(id);
        for (JsonElement e : event.getAsJsonArray("sounds")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
            String name = o == null ? e.getAsString() : o.get("name").getAsString();
            // An entry of type "event" becomes a plain sound file here; Minecraft draws it from
            // that event's sound set.
            set.add(new class_1111(name.contains(":") ? new class_2960(name) : new class_2960(id.method_12836(), name),
                    o != null && o.has("weight") ? o.get("weight").getAsInt() : 1));
        }
        sounds.put(id, set);
    }

    /** get: the sound set of a sound event id, null if no sounds.json names it. */
    @Nullable
    public class_1146 method_4869(class_2960 id) {
        return sounds.get(id);
    }

    /** play: starts the instance unless its sound set or sound is unknown. */
    public void method_4873(class_1113 sound) {
        class_1146 set = sound.method_4783(this);
        if (set == null || sound.method_4776() == null) {
            LOGGER.warn("Unable to play unknown soundEvent: {}", sound.method_4775());
            return;
        }
        if (!playing.contains(sound)) playing.add(sound);
    }

    /** stop */
    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    /** isPlaying */
    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    public List<class_1113> getPlaying() {
        return new ArrayList<>(playing);
    }

    /** The audio of a playing sound reached its end: it stops unless it repeats. */
    public void endPlayback(class_1113 sound) {
        if (!sound.method_4786()) playing.remove(sound);
    }
}
