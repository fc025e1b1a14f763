// Stand-in for Fabric Loader's loader: reads every fabric.mod.json on the classpath and creates and calls the mods' entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.MixinAgent;

public final class FabricLoaderImpl {
    private static List<JsonObject> mods;
    private static final Map<String, Object> instances = new HashMap<>();
    private static final Map<String, List<Object>> entrypoints = new HashMap<>();
    private static boolean mainRun;
    private static boolean clientRun;

    private FabricLoaderImpl() {
    }

    /** Reads every fabric.mod.json on the classpath, once (a mod id seen twice is read once). */
    public static synchronized void loadMods() {
        if (mods != null) {
            return;
        }
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        try {
            // Only fabric.mod.json resources on the system class path are found; Fabric Loader
            // also reads the mod jars in the game's mods folder.
            Enumeration<URL> urls = ClassLoader.getSystemResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    // Without an id the mod is keyed by its URL and kept, whereas Fabric Loader
                    // rejects such a fabric.mod.json.
                    String id = mod.has("id") ? mod.get("id").getAsString() : url.toString();
                    byId.putIfAbsent(id, mod);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read fabric.mod.json from the classpath", e);
        }
        mods = List.copyOf(byId.values());
    }

    /** The parsed fabric.mod.json of every mod, in classpath order. */
    public static synchronized List<JsonObject> getMods() {
        loadMods();
        return mods;
    }

    /** Mixin config name -> mod id, for every entry of every mod's "mixins" array (both sides: the stand-in runs both). */
    public static synchronized Map<String, String> getMixinConfigs() {
        Map<String, String> configs = new LinkedHashMap<>();
        for (JsonObject mod : getMods()) {
            if (!mod.has("mixins")) {
                continue;
            }
            for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString();
                configs.putIfAbsent(name, modId(mod));
            }
        }
        return configs;
    }

    /** The entrypoints every mod lists under the key, created once and then reused. */
    public static synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<Object> list = entrypoints.get(key);
        if (list == null) {
            list = new ArrayList<>();
            for (JsonObject mod : getMods()) {
                JsonObject all = mod.getAsJsonObject("entrypoints");
                if (all == null || !all.has(key)) {
                    continue;
                }
                for (JsonElement entry : all.getAsJsonArray(key)) {
                    String value = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                    Object instance = instances.get(value);
                    if (instance == null) {
                        instance = create(modId(mod), key, value);
                        instances.put(value, instance);
                    }
                    list.add(instance);
                }
            }
            list = Collections.unmodifiableList(list);
            entrypoints.put(key, list);
        }
        List<T> typed = new ArrayList<>();
        for (Object instance : list) {
            if (!type.isInstance(instance)) {
                throw new IllegalStateException("Entrypoint '" + key + "' " + instance.getClass().getName() + " is not a " + type.getName());
            }
            typed.add(type.cast(instance));
        }
        return typed;
    }

    /** Calls every "main" entrypoint's onInitialize, once. */
    public static void runMain() {
        if (!MixinAgent.started()) {
            throw new IllegalStateException("The mods' mixins are not applied: start the JVM with -javaagent:<the stubs jar>");
        }
        synchronized (FabricLoaderImpl.class) {
            if (mainRun) {
                return;
            }
            mainRun = true;
        }
        // An exception from one initializer ends the loop and the later ones are never called,
        // whereas Fabric Loader calls every entrypoint and then throws the collected failures.
        for (ModInitializer initializer : getEntrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }
    }

    /** Calls every "client" entrypoint's onInitializeClient, once. */
    public static void runClient() {
        synchronized (FabricLoaderImpl.class) {
            if (clientRun) {
                return;
            }
            clientRun = true;
        }
        for (ClientModInitializer initializer : getEntrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
    }

    private static String modId(JsonObject mod) {
        return mod.has("id") ? mod.get("id").getAsString() : "(unknown)";
    }

    // "a.b.C" -> new C(); "a.b.C::FIELD" -> the value of C's static field FIELD.
    private static Object create(String modId, String key, String value) {
        // Only a static field may follow '::' here; Fabric Loader's default language adapter also
        // accepts a method name and wraps it as the entrypoint interface, which here ends in
        // NoSuchFieldException and an IllegalStateException.
        int sep = value.indexOf("::");
        String className = sep < 0 ? value : value.substring(0, sep);
        try {
            Class<?> type = Class.forName(className, true, ClassLoader.getSystemClassLoader());
            if (sep < 0) {
                return type.getDeclaredConstructor().newInstance();
            }
            Field field = type.getDeclaredField(value.substring(sep + 2));
            if (!Modifier.isStatic(field.getModifiers())) {
                throw new IllegalStateException("field " + field.getName() + " is not static");
            }
            field.setAccessible(true);
            Object instance = field.get(null);
            if (instance == null) {
                throw new IllegalStateException("field " + field.getName() + " is null");
            }
            return instance;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not create entrypoint '" + key + "' " + value + " of mod " + modId, e.getCause());
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            throw new IllegalStateException("Could not create entrypoint '" + key + "' " + value + " of mod " + modId, e);
        }
    }
}
