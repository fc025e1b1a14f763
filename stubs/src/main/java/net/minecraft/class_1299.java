// Stand-in for Minecraft's EntityType (class_1299): makes entities of a kind, also from saved NBT.
package net.minecraft;

import java.util.Optional;
import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1538::new, class_1311.field_17715, 0.0f, 0.0f);
    public static final class_1299<class_1542> ITEM = register("item", class_1542::new, class_1311.field_17715, 0.25f, 0.25f);
    public static final class_1299<class_1303> EXPERIENCE_ORB = register("experience_orb", class_1303::new, class_1311.field_17715, 0.5f, 0.5f);
    public static final class_1299<class_3222> PLAYER = register("player", (type, world) -> null, class_1311.field_17715, 0.6f, 1.8f);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final int maxTrackDistance;
    private final int trackTickInterval;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, int maxTrackDistance, int trackTickInterval) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.maxTrackDistance = maxTrackDistance;
        this.trackTickInterval = trackTickInterval;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_4049<T> factory, class_1311 group, float width, float height) {
        // Every type gets tracking range 8 and interval 3; Minecraft's builder sets these per
        // type.
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), new class_1299<>(factory, group, class_4048.method_18385(width, height), 8, 3));
    }

    @Nullable
    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    /** getEntityFromNbt: the entity of the type named by "id", loaded from the NBT. */
    public static Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {
        class_2960 id = class_2960.method_43902(nbt.method_10558("id").contains(":") ? nbt.method_10558("id").split(":", 2)[0] : "minecraft",
                nbt.method_10558("id").contains(":") ? nbt.method_10558("id").split(":", 2)[1] : nbt.method_10558("id"));
        if (id == null || !class_7923.field_41177.containsId(id)) return Optional.empty();
        class_1297 entity = class_7923.field_41177.method_10223(id).method_5883(world);
        if (entity == null) return Optional.empty();
        // An exception from readNbt propagates; Minecraft catches it, logs a warning and returns
        // empty.
        entity.readNbt(nbt);
        return Optional.of(entity);
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41177.getId(this);
        return id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public T downcast(class_1297 entity) {
        return entity.method_5864() == this ? (T) entity : null;
    }

    @Override
    public String toString() {
        return "EntityType{" + class_7923.field_41177.getId(this) + "}";
    }

    // Stand-in for EntityType.EntityFactory (class_4049).
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
