/*
 * Defines an REI category in which each instance shows one machine, drawn as a crop of the
 * machine's GUI texture with item slots at fixed offsets. The constructor takes every layout
 * value; the static factories give the values for each machine, and createAll gathers eight of
 * them for the plugin. setupDisplay places input entry i at (inputXs[i], inputYs[i]) and output
 * entry i at (outputXs[i], outputYs[i]), relative to the display bounds. So the slot order in
 * these arrays must follow the order in which the plugin lists each display's inputs and outputs.
 */
package org.lanvino.endless_backrooms.rei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.lanvino.endless_backrooms.register.ModBlocks;

/**
 * Shared REI category for the mod's machines: the machine's GUI texture as background, with input and
 * output slots placed at fixed positions.
 */
@Environment(EnvType.CLIENT)
public class MachineDisplayCategory implements DisplayCategory<MachineDisplay> {
    private final CategoryIdentifier<MachineDisplay> categoryId;
    private final class_2561 title;
    private final Renderer icon;
    private final int width;
    private final int height;
    /**
     * Texture that is drawn as the panel background.
     */
    private final class_2960 guiTex;
    /**
     * Top-left corner, in texture pixels, of the region that is drawn.
     */
    private final int u;
    private final int v;
    /**
     * Full texture size, used to scale u and v into texture coordinates.
     */
    private final int tw;
    private final int th;
    /**
     * Slot positions are parallel arrays: inputYs must be at least as long as inputXs, and
     * outputYs as long as outputXs, because setupDisplay bounds its loops by the X arrays only.
     */
    private final int[] inputXs;
    private final int[] inputYs;
    private final int[] outputXs;
    private final int[] outputYs;

    public MachineDisplayCategory(CategoryIdentifier<MachineDisplay> categoryId, class_2561 title, class_2248 iconBlock,
                                  int width, int height, class_2960 guiTex, int u, int v, int tw, int th,
                                  int[] inputXs, int[] inputYs, int[] outputXs, int[] outputYs) {
        this.categoryId = categoryId;
        this.title = title;
        // The icon is the stack of the block's item form, which is built once here.
        this.icon = EntryStacks.of(iconBlock.method_8389());
        this.width = width;
        this.height = height;
        this.guiTex = guiTex;
        this.u = u;
        this.v = v;
        this.tw = tw;
        this.th = th;
        this.inputXs = inputXs;
        this.inputYs = inputYs;
        this.outputXs = outputXs;
        this.outputYs = outputYs;
    }

    @Override
    public CategoryIdentifier<? extends MachineDisplay> getCategoryIdentifier() {
        return categoryId;
    }

    @Override
    public class_2561 getTitle() {
        return title;
    }

    @Override
    public Renderer getIcon() {
        return icon;
    }

    @Override
    public int getDisplayHeight() {
        // All factories pass 90, so every machine page has the same height.
        return height;
    }

    @Override
    public int getDisplayWidth(MachineDisplay display) {
        return width;
    }

    @Override
    public List<Widget> setupDisplay(MachineDisplay display, Rectangle bounds) {
        List<Widget> widgets = new ArrayList<>();
        // The recipe base and the texture are added before the slots, so the slots sit on top of
        // them.
        widgets.add(Widgets.createRecipeBase(bounds));
        // machine GUI texture as panel background
        widgets.add(Widgets.createTexturedWidget(guiTex, bounds.x, bounds.y, u, v, width, height, width, height, tw, th));

        List<EntryIngredient> inputs = display.getInputEntries();
        // Draws min(inputs, slot positions) slots. Extra input entries are not shown, and the
        // excavator has no input positions, so its empty input list draws nothing.
        for (int i = 0; i < Math.min(inputs.size(), inputXs.length); i++) {
            // The offsets are added to bounds.x and bounds.y, so slots move with the page wherever
            // REI places it.
            widgets.add(Widgets.createSlot(new Point(bounds.x + inputXs[i], bounds.y + inputYs[i]))
                    .markInput().entries((Collection) inputs.get(i)));
        }

        List<EntryIngredient> outputs = display.getOutputEntries();
        // The generators pass empty output arrays, which matches their displays, which have no
        // outputs.
        for (int i = 0; i < Math.min(outputs.size(), outputXs.length); i++) {
            widgets.add(Widgets.createSlot(new Point(bounds.x + outputXs[i], bounds.y + outputYs[i]))
                    .markOutput().entries((Collection) outputs.get(i)));
        }
        return widgets;
    }

    private static class_2960 gui(String name) {
        // For example, gui("coke_oven") gives endless_backrooms:textures/gui/coke_oven_gui.png.
        return new class_2960("endless_backrooms", "textures/gui/" + name + "_gui.png");
    }

    /**
     * Builds new instances on each call, one per machine, in the order shown.
     */
    public static MachineDisplayCategory[] createAll() {
        return new MachineDisplayCategory[] {
                arcFurnace(), cokeOven(), fungalCultureDish(), thermalGenerator(),
                lightningFueledGenerator(), excavator(), woodPacker(), lavaArcFurnace()
        };
    }

    /**
     * Draws the top 176×90 pixels of a 176×166 texture, with one input slot at (56, 35) and one
     * output slot at (116, 35).
     */
    public static MachineDisplayCategory arcFurnace() {
        return new MachineDisplayCategory(ReiRecipeTypes.ARC_FURNACE,
                class_2561.method_43471("rei.endless_backrooms.arc_furnace"), ModBlocks.ARC_FURNACE, 176, 90, gui("arc_furnace"),
                0, 0, 176, 166, new int[] { 56 }, new int[] { 35 }, new int[] { 116 }, new int[] { 35 });
    }

    public static MachineDisplayCategory cokeOven() {
        return new MachineDisplayCategory(ReiRecipeTypes.COKE_OVEN,
                class_2561.method_43471("rei.endless_backrooms.coke_oven"), ModBlocks.COKE_OVEN, 176, 90, gui("coke_oven"),
                0, 0, 176, 166, new int[] { 56 }, new int[] { 35 }, new int[] { 116 }, new int[] { 35 });
    }

    /**
     * Two input slots stacked at y 26 and 44. The plugin lists the liquid first and the mushroom
     * ingredient second, so the liquid takes the upper slot.
     */
    public static MachineDisplayCategory fungalCultureDish() {
        return new MachineDisplayCategory(ReiRecipeTypes.FUNGAL_CULTURE_DISH,
                class_2561.method_43471("rei.endless_backrooms.fungal_culture_dish"), ModBlocks.FUNGAL_CULTURE_DISH, 176, 90, gui("fungal_culture_dish"),
                0, 0, 176, 166, new int[] { 56, 56 }, new int[] { 26, 44 }, new int[] { 116 }, new int[] { 35 });
    }

    /**
     * One centred input slot at (80, 35) and no output slots.
     */
    public static MachineDisplayCategory thermalGenerator() {
        return new MachineDisplayCategory(ReiRecipeTypes.THERMAL_GENERATOR,
                class_2561.method_43471("rei.endless_backrooms.thermal_generator"), ModBlocks.THERMAL_GENERATOR_BLOCK, 176, 90, gui("thermal_generator"),
                0, 0, 176, 166, new int[] { 80 }, new int[] { 35 }, new int[] { }, new int[] { });
    }

    public static MachineDisplayCategory lightningFueledGenerator() {
        return new MachineDisplayCategory(ReiRecipeTypes.LIGHTNING_FUELED_GENERATOR,
                class_2561.method_43471("rei.endless_backrooms.lightning_fueled_generator"), ModBlocks.LIGHTNING_FUELED_GENERATOR, 176, 90, gui("lightning_fueled_generator"),
                0, 0, 176, 166, new int[] { 80 }, new int[] { 35 }, new int[] { }, new int[] { });
    }

    /**
     * No input positions; only the output slot is shown.
     */
    public static MachineDisplayCategory excavator() {
        return new MachineDisplayCategory(ReiRecipeTypes.EXCAVATOR,
                class_2561.method_43471("rei.endless_backrooms.excavator"), ModBlocks.EXCAVATOR_BLOCK, 176, 90, gui("excavator"),
                0, 0, 176, 166, new int[] { }, new int[] { }, new int[] { 116 }, new int[] { 35 });
    }

    public static MachineDisplayCategory woodPacker() {
        return new MachineDisplayCategory(ReiRecipeTypes.WOOD_PACKER,
                class_2561.method_43471("rei.endless_backrooms.wood_packer"), ModBlocks.WOOD_PACKER, 176, 90, gui("wood_packer"),
                0, 0, 176, 166, new int[] { 56 }, new int[] { 35 }, new int[] { 116 }, new int[] { 35 });
    }

    /**
     * The upper slot gets the first input, which the plugin shows as stacks of 32; the lower slot
     * gets the single item.
     */
    public static MachineDisplayCategory lavaArcFurnace() {
        return new MachineDisplayCategory(ReiRecipeTypes.LAVA_ARC_FURNACE,
                class_2561.method_43471("rei.endless_backrooms.lava_arc_furnace"), ModBlocks.LAVA_ARC_FURNACE, 176, 90, gui("lava_arc_furnace"),
                0, 0, 176, 166, new int[] { 56, 56 }, new int[] { 26, 44 }, new int[] { 116 }, new int[] { 35 });
    }
}
