/*
 * Registers the mod's entity types, one per static final field, as the class initializes, with
 * fields running in the order they are written. Each field calls one of two private register
 * overloads. The shorter overload builds the type with FabricEntityTypeBuilder and registers it
 * under the endless_backrooms namespace. The longer overload, which takes an attribute builder and
 * so is only usable for class_1309 subclasses, first delegates to the shorter one and then
 * registers default attributes for the returned type. Calling the empty initialize() triggers
 * class loading, and it is that loading which runs all of these registrations.
 */
package org.lanvino.endless_backrooms.register;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5132;
import net.minecraft.class_7923;

import org.lanvino.endless_backrooms.entity.BlackLightningInABottleProjectile;
import org.lanvino.endless_backrooms.entity.ClumpEntity;
import org.lanvino.endless_backrooms.entity.FacelingEntity;
import org.lanvino.endless_backrooms.entity.FiresaltProjectile;
import org.lanvino.endless_backrooms.entity.HoundEntity;
import org.lanvino.endless_backrooms.entity.LightningInABottleProjectile;
import org.lanvino.endless_backrooms.entity.MEGBaseAlphaCommander;
import org.lanvino.endless_backrooms.entity.MEGSoldier;
import org.lanvino.endless_backrooms.entity.MEGTrader;
import org.lanvino.endless_backrooms.entity.ScitEntity;
import org.lanvino.endless_backrooms.entity.SkinStealerEntity;
import org.lanvino.endless_backrooms.entity.SmilerEntity;
import org.lanvino.endless_backrooms.entity.WireEntity;
import org.lanvino.endless_backrooms.entity.WretchEntity;

/**
 * Registers all Backrooms mod entity types.
 * Entity types are registered in field declaration order.
 */
public class ModEntities {

    /**
     * Projectile-style types pass no attribute builder, so Java picks the four-argument overload,
     * and no default attributes are registered for them; this one gets a 0.25 by 0.25 hitbox.
     */
    public static final class_1299<FiresaltProjectile> FIRESALT_PROJECTILE_ENTITY_TYPE =
            register(FiresaltProjectile.class, class_1311.field_17715, 0.25f, 0.25f,
                    (type, world) -> new FiresaltProjectile(type, world));

    public static final class_1299<LightningInABottleProjectile> LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE =
            register(LightningInABottleProjectile.class, class_1311.field_17715, 0.25f, 0.25f,
                    (type, world) -> new LightningInABottleProjectile(type, world));

    /**
     * Passing createAttributes() as a fifth argument selects the attribute-registering overload,
     * which requires SmilerEntity to extend class_1309; its hitbox is 1.8 wide and 1.8 tall.
     */
    public static final class_1299<SmilerEntity> SMILER_ENTITY_TYPE =
            register(SmilerEntity.class, class_1311.field_6302, 1.8f, 1.8f,
                    (type, world) -> new SmilerEntity(type, world),
                    SmilerEntity.createAttributes());

    public static final class_1299<BlackLightningInABottleProjectile> BLACK_LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE =
            register(BlackLightningInABottleProjectile.class, class_1311.field_17715, 0.3f, 0.3f,
                    (type, world) -> new BlackLightningInABottleProjectile(type, world));

    /**
     * The MEG types use the same group constant as the projectiles, but they pass an attribute
     * builder, so unlike the projectiles they also get default attributes registered.
     */
    public static final class_1299<MEGBaseAlphaCommander> MEG_BASE_ALPHA_COMMANDER_ENTITY_TYPE =
            register(MEGBaseAlphaCommander.class, class_1311.field_17715, 0.6f, 1.8f,
                    (type, world) -> new MEGBaseAlphaCommander(type, world),
                    MEGBaseAlphaCommander.createAttributes());

    public static final class_1299<MEGSoldier> MEG_SOLDIER_ENTITY_TYPE =
            register(MEGSoldier.class, class_1311.field_17715, 0.6f, 1.8f,
                    (type, world) -> new MEGSoldier(type, world),
                    MEGSoldier.createAttributes());

    public static final class_1299<MEGTrader> MEG_TRADER_ENTITY_TYPE =
            register(MEGTrader.class, class_1311.field_17715, 0.6f, 1.8f,
                    (type, world) -> new MEGTrader(type, world),
                    MEGTrader.createAttributes());

    public static final class_1299<WretchEntity> WRETCH_ENTITY_TYPE =
            register(WretchEntity.class, class_1311.field_6302, 0.6f, 1.8f,
                    (type, world) -> new WretchEntity(type, world),
                    WretchEntity.createAttributes());

    /**
     * Despite its Entity suffix, WireEntity passes no attribute builder, so it goes through the
     * plain overload and gets no default attributes.
     */
    public static final class_1299<WireEntity> WIRE_ENTITY_TYPE =
            register(WireEntity.class, class_1311.field_17715, 0.5f, 0.5f,
                    (type, world) -> new WireEntity(type, world));

    public static final class_1299<HoundEntity> HOUND_ENTITY_TYPE =
            register(HoundEntity.class, class_1311.field_6302, 1f, 1f,
                    (type, world) -> new HoundEntity(type, world),
                    HoundEntity.createAttributes());

    public static final class_1299<ScitEntity> SCIT_ENTITY_TYPE =
            register(ScitEntity.class, class_1311.field_6294, 0.5f, 0.5f,
                    (type, world) -> new ScitEntity(type, world),
                    ScitEntity.createAttributes());

    public static final class_1299<SkinStealerEntity> SKIN_STEALER_ENTITY_TYPE =
            register(SkinStealerEntity.class, class_1311.field_6302, 0.6f, 1.8f,
                    (type, world) -> new SkinStealerEntity(type, world),
                    SkinStealerEntity.createAttributes());

    public static final class_1299<FacelingEntity> FACELING_ENTITY_TYPE =
            register(FacelingEntity.class, class_1311.field_6302, 0.6f, 1.8f,
                    (type, world) -> new FacelingEntity(type, world),
                    FacelingEntity.createAttributes());

    /**
     * Width and height are passed as separate floats, so the hitbox here is 0.8 wide and 1.0 tall
     * rather than a cube.
     */
    public static final class_1299<ClumpEntity> CLUMP_ENTITY_TYPE =
            register(ClumpEntity.class, class_1311.field_6302, 0.8f, 1.0f,
                    (type, world) -> new ClumpEntity(type, world),
                    ClumpEntity.createAttributes());

    // -------------------------------------------------------------------------
    // Initialization hook
    // -------------------------------------------------------------------------
    public static void initialize() {}

    // -------------------------------------------------------------------------
    // Core registration helpers
    // -------------------------------------------------------------------------

    /**
     * Registers an entity type that has no default attributes
     * (projectiles, etc.).
     */
    private static <T extends class_1297> class_1299<T> register(
            Class<T> entityClass, class_1311 group,
            float width, float height,
            class_1299.class_4049<T> factory) {
        // The registry path is not written here; it is whatever the ModBlockEntities helper
        // derives from the Class object. Renaming or moving an entity class can therefore change
        // its id, which matters for saved worlds.
        String entityName = ModBlockEntities.deriveNameFromClass(entityClass);
        // Every type registered by this class shares the same tracking settings, a 64-block
        // tracking range and an update rate of 1. Only the group, the size and the factory vary
        // between calls.
        class_1299<T> type = FabricEntityTypeBuilder
                .create(group, factory)
                .dimensions(class_4048.method_18385(width, height))
                .trackRangeBlocks(64)
                .trackedUpdateRate(1)
                .build();
        // The value returned by the registry call is what the field ends up holding, so callers
        // use the registered instance. The id takes the form endless_backrooms:<derived name>.
        return class_2378.method_10230(class_7923.field_41177, new class_2960("endless_backrooms", entityName), type);
    }

    /**
     * Registers a living entity type and registers its default attributes
     * via FabricDefaultAttributeRegistry.
     */
    private static <T extends class_1309> class_1299<T> register(
            Class<T> entityClass, class_1311 group,
            float width, float height,
            class_1299.class_4049<T> factory,
            class_5132.class_5133 attributes) {
        // Delegating to the plain overload keeps the builder settings and the id derivation in one
        // place. The type must exist before attributes can be attached to it, so this order cannot
        // be swapped.
        class_1299<T> type = register(entityClass, group, width, height, factory);
        // The attribute builder is passed unfinished, and method_26866 is applied here. This is
        // why fields hand over createAttributes() rather than a finished value.
        FabricDefaultAttributeRegistry.register(type, attributes.method_26866());
        return type;
    }
}
