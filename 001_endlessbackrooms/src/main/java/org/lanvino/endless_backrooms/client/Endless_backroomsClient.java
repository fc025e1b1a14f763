package org.lanvino.endless_backrooms.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_3929;

import org.lanvino.endless_backrooms.client.entityrender.BlackLightningInABottleProjectileRenderer;
import org.lanvino.endless_backrooms.client.entityrender.FiresaltProjectileRenderer;
import org.lanvino.endless_backrooms.client.entityrender.HoundModel;
import org.lanvino.endless_backrooms.client.entityrender.HoundRender;
import org.lanvino.endless_backrooms.client.entityrender.LightningInABottleProjectileRenderer;
import org.lanvino.endless_backrooms.client.entityrender.MEGBaseAlphaCommanderRenderer;
import org.lanvino.endless_backrooms.client.entityrender.MEGSoldierRenderer;
import org.lanvino.endless_backrooms.client.entityrender.MEGTraderRenderer;
import org.lanvino.endless_backrooms.client.entityrender.ScitModel;
import org.lanvino.endless_backrooms.client.entityrender.ScitRenderer;
import org.lanvino.endless_backrooms.client.entityrender.SkinStealerModel;
import org.lanvino.endless_backrooms.client.entityrender.SkinStealerRenderer;
import org.lanvino.endless_backrooms.client.entityrender.SmilerRenderer;
import org.lanvino.endless_backrooms.client.entityrender.WireEntityRenderer;
import org.lanvino.endless_backrooms.client.entityrender.WretchRenderer;
import org.lanvino.endless_backrooms.client.network.OutageSyncClientReceiver;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.register.ModScreenHandlers;
import org.lanvino.endless_backrooms.screen.ArcFurnaceScreen;
import org.lanvino.endless_backrooms.screen.CokeOvenScreen;
import org.lanvino.endless_backrooms.screen.ExcavatorScreen;
import org.lanvino.endless_backrooms.screen.FungalCultureDishScreen;
import org.lanvino.endless_backrooms.screen.LightningFueledGeneratorScreen;
import org.lanvino.endless_backrooms.screen.ThermalGeneratorScreen;
import org.lanvino.endless_backrooms.screen.WallBreakerScreen;

/**
 * Client-only entry point; it runs on the client and wires renderers, model layers, render layers,
 * screens and the outage sync receiver.
 */
@Environment(EnvType.CLIENT)
public class Endless_backroomsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The receiver is registered first, so outage sync packets have a handler before any
        // screen or renderer that might show them is set up.
        OutageSyncClientReceiver.register();

        // These blocks use the cutout render layer, so transparent texels in their textures are
        // discarded and not drawn as solid.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ROUGH_WOOD_FIBER_BLOCK, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WET_WOOD_FIBER_BLOCK, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WOOD_FIBER_BLOCK, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLUE_LIGHTNING_IN_A_BOTTLE_BLOCK, class_1921.method_23581());
        
        // Each entity type needs a renderer registered here, or the client cannot draw entities of
        // that type.
        EntityRendererRegistry.register(ModEntities.FIRESALT_PROJECTILE_ENTITY_TYPE, FiresaltProjectileRenderer::new);
        EntityRendererRegistry.register(ModEntities.LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE, LightningInABottleProjectileRenderer::new);
        EntityRendererRegistry.register(ModEntities.SMILER_ENTITY_TYPE, SmilerRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLACK_LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE, BlackLightningInABottleProjectileRenderer::new);
        EntityRendererRegistry.register(ModEntities.MEG_BASE_ALPHA_COMMANDER_ENTITY_TYPE, MEGBaseAlphaCommanderRenderer::new);
        EntityRendererRegistry.register(ModEntities.MEG_SOLDIER_ENTITY_TYPE, MEGSoldierRenderer::new);
        EntityRendererRegistry.register(ModEntities.MEG_TRADER_ENTITY_TYPE, MEGTraderRenderer::new);
        EntityRendererRegistry.register(ModEntities.WRETCH_ENTITY_TYPE, WretchRenderer::new);
        EntityRendererRegistry.register(ModEntities.WIRE_ENTITY_TYPE, WireEntityRenderer::new);
        // A model layer must be registered before any renderer that bakes it from the context, or
        // the layer lookup in that renderer's constructor fails.
        EntityModelLayerRegistry.registerModelLayer(HoundModel.LAYER, HoundModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.HOUND_ENTITY_TYPE, HoundRender::new);
        EntityModelLayerRegistry.registerModelLayer(ScitModel.LAYER, ScitModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.SCIT_ENTITY_TYPE, ScitRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(SkinStealerModel.LAYER, SkinStealerModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.SKIN_STEALER_ENTITY_TYPE, SkinStealerRenderer::new);
        
        // Binds each screen handler type to the screen class that opens for it; a handler type
        // without an entry here cannot show a screen on the client.
        class_3929.method_17542(ModScreenHandlers.COKE_OVEN_SCREEN_HANDLER, CokeOvenScreen::new);
        class_3929.method_17542(ModScreenHandlers.THERMAL_GENERATOR_SCREEN_HANDLER, ThermalGeneratorScreen::new);
        class_3929.method_17542(ModScreenHandlers.EXCAVATOR_SCREEN_HANDLER, ExcavatorScreen::new);
        class_3929.method_17542(ModScreenHandlers.LIGHTNING_FUELED_GENERATOR_SCREEN_HANDLER, LightningFueledGeneratorScreen::new);
        class_3929.method_17542(ModScreenHandlers.WALL_BREAKER_SCREEN_HANDLER, WallBreakerScreen::new);
        class_3929.method_17542(ModScreenHandlers.ARC_FURNACE_SCREEN_HANDLER, ArcFurnaceScreen::new);
        class_3929.method_17542(ModScreenHandlers.FUNGAL_CULTURE_DISH_SCREEN_HANDLER, FungalCultureDishScreen::new);
    }
}
