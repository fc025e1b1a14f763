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

public class ModEntities {

    public static final class_1299<FiresaltProjectile> FIRESALT_PROJECTILE_ENTITY_TYPE = register(FiresaltProjectile.class, class_1311.field_17715, 0.25F, 0.25F, (entityType, world) -> {
        return new FiresaltProjectile(entityType, world);
    });
    public static final class_1299<LightningInABottleProjectile> LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE = register(LightningInABottleProjectile.class, class_1311.field_17715, 0.25F, 0.25F, (entityType, world) -> {
        return new LightningInABottleProjectile(entityType, world);
    });

    /**
     * Passing attributes picks the overload that also registers default attributes. The type must
     * then be a class_1309 subtype.
     */
    public static final class_1299<SmilerEntity> SMILER_ENTITY_TYPE = register(SmilerEntity.class, class_1311.field_6302, 1.8F, 1.8F, SmilerEntity::new, SmilerEntity.createAttributes());

    public static final class_1299<BlackLightningInABottleProjectile> BLACK_LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE =
            register(BlackLightningInABottleProjectile.class, class_1311.field_17715, 0.3F, 0.3F, (entityType, world) -> {
        return new BlackLightningInABottleProjectile(entityType, world);
    });

    public static final class_1299<MEGBaseAlphaCommander> MEG_BASE_ALPHA_COMMANDER_ENTITY_TYPE =
            register(MEGBaseAlphaCommander.class, class_1311.field_17715, 0.6F, 1.8F, MEGBaseAlphaCommander::new, MEGBaseAlphaCommander.createAttributes());

    public static final class_1299<MEGSoldier> MEG_SOLDIER_ENTITY_TYPE =
            register(MEGSoldier.class, class_1311.field_17715, 0.6F, 1.8F, MEGSoldier::new, MEGSoldier.createAttributes());

    public static final class_1299<MEGTrader> MEG_TRADER_ENTITY_TYPE =
            register(MEGTrader.class, class_1311.field_17715, 0.6F, 1.8F, MEGTrader::new, MEGTrader.createAttributes());

    public static final class_1299<WretchEntity> WRETCH_ENTITY_TYPE = register(WretchEntity.class, class_1311.field_6302, 0.6F, 1.8F, WretchEntity::new, WretchEntity.createAttributes());

    /**
     * Uses the overload without attributes, so no default attributes are registered for this type.
     */
    public static final class_1299<WireEntity> WIRE_ENTITY_TYPE = register(WireEntity.class, class_1311.field_17715, 0.5F, 0.5F, WireEntity::new);

    public static final class_1299<HoundEntity> HOUND_ENTITY_TYPE = register(HoundEntity.class, class_1311.field_6302, 1F, 1F, HoundEntity::new, HoundEntity.createAttributes());

    public static final class_1299<ScitEntity> SCIT_ENTITY_TYPE = register(ScitEntity.class, class_1311.field_6294, 0.5F, 0.5F, ScitEntity::new, ScitEntity.createAttributes());

    public static final class_1299<SkinStealerEntity> SKIN_STEALER_ENTITY_TYPE = register(SkinStealerEntity.class, class_1311.field_6302, 0.6F, 1.8F,SkinStealerEntity::new, SkinStealerEntity.createAttributes());

    // Overload without attributes for entities that don't require default attributes
    private static <T extends class_1297> class_1299<T> register(Class<T> clazz, class_1311 group, float w, float h, class_1299.class_4049<T> entityFactory) {
        // The registry id comes from the class name, so renaming an entity class changes its id.
        String entityName = ModBlockEntities.deriveNameFromClass(clazz);
        // Width and height give the hitbox size, for example 0.6 by 1.8 for the humanoid types.
        // Tracking reaches 64 blocks, with updates sent every tick (rate 1).
        class_1299<T> entity = FabricEntityTypeBuilder.create(group, entityFactory)
                .dimensions(class_4048.method_18385(w, h))
                .trackRangeBlocks(64)
                .trackedUpdateRate(1)
                .build();
        // The returned value is the registered type, and fields store it.
        return class_2378.method_10230(class_7923.field_41177, new class_2960("endless_backrooms", entityName), entity);
    }

    // Overload that also registers default attributes for living entities
    private static <T extends class_1309> class_1299<T> register(Class<T> clazz, class_1311 group, float w, float h, class_1299.class_4049<T> entityFactory, class_5132.class_5133 attributes) {
        // The type must be registered before its attributes are, because the attribute
        // registration is keyed by this instance.
        class_1299<T> entityType = register(clazz, group, w, h, entityFactory);
        // The builder is built here, once per entity type, at class load time.
        FabricDefaultAttributeRegistry.register(entityType, attributes.method_26866());
        return entityType;
    }

    /**
     * Empty. Calling it forces class loading, which registers all entity types above.
     */
    public static void initialize() {

    }

}
