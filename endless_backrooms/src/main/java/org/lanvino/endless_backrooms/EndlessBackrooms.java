package org.lanvino.endless_backrooms;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.lanvino.endless_backrooms.command.PowerOutageCommand;
import org.lanvino.endless_backrooms.recipe.ModRecipes;
import org.lanvino.endless_backrooms.register.ModBlockEntities;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModChunkGenerators;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEffects;
import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.register.ModItemGroups;
import org.lanvino.endless_backrooms.register.ModItems;
import org.lanvino.endless_backrooms.register.ModScreenHandlers;
import org.lanvino.endless_backrooms.register.ModSoundEvents;
import org.lanvino.endless_backrooms.register.ModSpawners;
import org.lanvino.endless_backrooms.world.level_one.LevelOnePowerOutageHandler;
import org.lanvino.endless_backrooms.world.level_three.LevelThreeVolatileBlockHandler;

/**
 * Main mod initialization class for Endless Backrooms.
 * <p>
 * This is the entry point for the mod, called by Fabric during game startup.
 * Registers all game elements:
 * <ul>
 *   <li>Sound events and effects</li>
 *   <li>Entity types</li>
 *   <li>Item groups</li>
 *   <li>Items and blocks</li>
 *   <li>Block entities</li>
 *   <li>Screen handlers</li>
 *   <li>Chunk generators and dimensions</li>
 *   <li>Recipes and spawners</li>
 *   <li>Commands</li>
 * </ul>
 */
public class EndlessBackrooms implements ModInitializer {
	/**
	 * The title keys in ArcFurnace and CokeOven write the "endless_backrooms" prefix out in full
	 * rather than reading MOD_ID, so a change here must be made there too.
	 */
	public static final String MOD_ID = "endless_backrooms";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Each registry's initialize runs once, in this fixed order. Reordering changes which
		// entries already exist when a later initializer runs.
		ModSoundEvents.initialize();
		ModEffects.initialize();
		ModEntities.initialize();
		ModItemGroups.initialize();
		ModItems.initialize();
		ModBlocks.initialize();
		ModBlockEntities.initialize();
		ModScreenHandlers.initialize();
		ModChunkGenerators.initialize();
		ModDimensions.initialize();
		ModRecipes.initialize();
		ModSpawners.initialize();

		// Initialize power outage system
		LevelOnePowerOutageHandler.register();
		LevelThreeVolatileBlockHandler.register();

		// Register commands
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			PowerOutageCommand.register(dispatcher);
		});
	}
}
