/*
 * Client-side setup that runs once at startup. It hooks up the outage-sync network receiver and
 * adds a per-tick check that keeps the Level 0 hum playing only while the player is in Level 0. It
 * puts several blocks on the cutout render layer, registers entity renderer factories and the
 * model layers some of them bake, and binds each machine screen handler to its screen. The calls
 * are separate registrations, except that a renderer which bakes a model layer needs that layer
 * registered here too. Nothing is drawn yet: the game calls the stored factories later, when it
 * builds its renderers.
 */
package org.lanvino.endless_backrooms.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_3414;
import net.minecraft.class_3929;

import org.lanvino.endless_backrooms.client.ambient_sound.level_zero.LevelZeroAmbientSoundManager;
import org.lanvino.endless_backrooms.client.entityrender.BlackLightningInABottleProjectileRenderer;
import org.lanvino.endless_backrooms.client.entityrender.ClumpEntityRenderer;
import org.lanvino.endless_backrooms.client.entityrender.ClumpModel;
import org.lanvino.endless_backrooms.client.entityrender.ClumpRenderer;
import org.lanvino.endless_backrooms.client.entityrender.FacelingRenderer;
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
import org.lanvino.endless_backrooms.register.ModSoundEvents;
import org.lanvino.endless_backrooms.screen.ArcFurnaceScreen;
import org.lanvino.endless_backrooms.screen.CokeOvenScreen;
import org.lanvino.endless_backrooms.screen.ExcavatorScreen;
import org.lanvino.endless_backrooms.screen.FungalCultureDishScreen;
import org.lanvino.endless_backrooms.screen.LavaArcFurnaceScreen;
import org.lanvino.endless_backrooms.screen.LightningFueledGeneratorScreen;
import org.lanvino.endless_backrooms.screen.ThermalGeneratorScreen;
import org.lanvino.endless_backrooms.screen.WallBreakerScreen;
import org.lanvino.endless_backrooms.screen.WoodPackerScreen;

/**
 * Marked client-only, so the class is stripped from a dedicated server and must not be referenced
 * from code that also runs there.
 */
@Environment(EnvType.CLIENT)
public class Endless_backroomsClient implements ClientModInitializer {
	// The fluorescent hum that LevelZeroAmbientSound loops in Level 0.
	public static final class_3414 LEVEL_0_AMBIENT_SOUND = ModSoundEvents.FLUORESCENT_HUM.comp_349();

	/**
	 * The Fabric loader calls this once on the client because the class implements
	 * ClientModInitializer. Renderers and screens are created later from what is registered here,
	 * so nothing in this method depends on a world being loaded.
	 */
	@Override
	public void onInitializeClient() {

		// Installs the client handler for outage sync packets; without this call the client has no
		// receiver for them.
		OutageSyncClientReceiver.register();
		// Each client tick the Level 0 hum starts in Level 0 and stops anywhere else.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// There is no enter or leave event: start() runs on every tick spent in Level 0, not
			// just on arrival, and stop() runs on every tick spent anywhere else.
			if (LevelZeroAmbientSoundManager.isInLevel0()) {
				LevelZeroAmbientSoundManager.start();
			} else {
				LevelZeroAmbientSoundManager.stop();
			}
		});

		// On the cutout layer each texture pixel is either drawn fully or discarded, so the
		// see-through parts of these block textures show what lies behind them. Every block that
		// needs this must be listed; a block left out keeps the default solid layer, and its
		// transparent pixels render opaque.
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ROUGH_WOOD_FIBER_BLOCK, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WET_WOOD_FIBER_BLOCK, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WOOD_FIBER_BLOCK, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLUE_LIGHTNING_IN_A_BOTTLE_BLOCK, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GRILLED_IRON_GATE, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.PAPER_PULP_BLOCK, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.PAPER_BLOCK, class_1921.method_23581());

		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SHELF_0, class_1921.method_23581());

		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.EXIT_SIGN, class_1921.method_23581());


		// Each factory is stored, not called. The game invokes it with a renderer context whenever
		// it builds or reloads entity renderers, which is why the constructors can look up baked
		// model layers through that context.
		EntityRendererRegistry.register(ModEntities.FIRESALT_PROJECTILE_ENTITY_TYPE, FiresaltProjectileRenderer::new);
		EntityRendererRegistry.register(ModEntities.LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE, LightningInABottleProjectileRenderer::new);
		EntityRendererRegistry.register(ModEntities.SMILER_ENTITY_TYPE, SmilerRenderer::new);
		EntityRendererRegistry.register(ModEntities.BLACK_LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE, BlackLightningInABottleProjectileRenderer::new);

		// MEG Entities
		EntityRendererRegistry.register(ModEntities.MEG_BASE_ALPHA_COMMANDER_ENTITY_TYPE, MEGBaseAlphaCommanderRenderer::new);
		EntityRendererRegistry.register(ModEntities.MEG_SOLDIER_ENTITY_TYPE, MEGSoldierRenderer::new);
		EntityRendererRegistry.register(ModEntities.MEG_TRADER_ENTITY_TYPE, MEGTraderRenderer::new);

		EntityRendererRegistry.register(ModEntities.WRETCH_ENTITY_TYPE, WretchRenderer::new);
		EntityRendererRegistry.register(ModEntities.WIRE_ENTITY_TYPE, WireEntityRenderer::new);

		// HoundRender's constructor asks the context for the model baked under HoundModel.LAYER.
		// That lookup only finds a model because the layer and its TexturedModelData supplier are
		// registered here.
		EntityModelLayerRegistry.registerModelLayer(
			HoundModel.LAYER,
			HoundModel::getTexturedModelData
		);
		EntityRendererRegistry.register(
			ModEntities.HOUND_ENTITY_TYPE,
			HoundRender::new
		);
		EntityModelLayerRegistry.registerModelLayer(
			ScitModel.LAYER,
			ScitModel::getTexturedModelData
		);
		EntityRendererRegistry.register(
			ModEntities.SCIT_ENTITY_TYPE,
			ScitRenderer::new
		);

		// SkinStealerModel.LAYER follows the same pairing as the Hound and Scit layers above: the
		// layer is registered so the renderer factory can bake it.
		EntityModelLayerRegistry.registerModelLayer(
			SkinStealerModel.LAYER,
			SkinStealerModel::getTexturedModelData
		);

		EntityRendererRegistry.register(
			ModEntities.SKIN_STEALER_ENTITY_TYPE,
			SkinStealerRenderer::new
		);

		EntityRendererRegistry.register(ModEntities.FACELING_ENTITY_TYPE, FacelingRenderer::new);

		EntityModelLayerRegistry.registerModelLayer(
			ClumpModel.LAYER,
			ClumpRenderer::getTexturedModelData
		);
		EntityRendererRegistry.register(ModEntities.CLUMP_ENTITY_TYPE, ClumpEntityRenderer::new);

        // Each screen handler type is paired with the screen constructor the client uses when the
        // server opens that handler. A handler type missing from this list has no screen on the
        // client.
        class_3929.method_17542(ModScreenHandlers.COKE_OVEN_SCREEN_HANDLER, CokeOvenScreen::new);
        class_3929.method_17542(ModScreenHandlers.THERMAL_GENERATOR_SCREEN_HANDLER, ThermalGeneratorScreen::new);
        class_3929.method_17542(ModScreenHandlers.EXCAVATOR_SCREEN_HANDLER, ExcavatorScreen::new);
        class_3929.method_17542(ModScreenHandlers.LIGHTNING_FUELED_GENERATOR_SCREEN_HANDLER, LightningFueledGeneratorScreen::new);
        class_3929.method_17542(ModScreenHandlers.WALL_BREAKER_SCREEN_HANDLER, WallBreakerScreen::new);
        class_3929.method_17542(ModScreenHandlers.ARC_FURNACE_SCREEN_HANDLER, ArcFurnaceScreen::new);
        class_3929.method_17542(ModScreenHandlers.FUNGAL_CULTURE_DISH_SCREEN_HANDLER, FungalCultureDishScreen::new);
        class_3929.method_17542(ModScreenHandlers.WOOD_PACKER_SCREEN_HANDLER, WoodPackerScreen::new);
        class_3929.method_17542(ModScreenHandlers.LAVA_ARC_FURNACE_SCREEN_HANDLER, LavaArcFurnaceScreen::new);
	}
}
