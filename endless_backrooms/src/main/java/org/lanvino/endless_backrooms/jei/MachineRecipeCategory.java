/*
 * Builds JEI recipe categories for the mod's machines from one shared layout. Each static factory
 * supplies a recipe type, a translated title, an item-stack icon of the machine block, a 176x90
 * display area, a GUI texture and parallel arrays of slot coordinates. JEI then calls setRecipe,
 * which places input and output slots at those coordinates, and draw, which paints the texture
 * behind them. createAll returns all eight categories in one array.
 */
package org.lanvino.endless_backrooms.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.lanvino.endless_backrooms.register.ModBlocks;

@Environment(EnvType.CLIENT)
public class MachineRecipeCategory implements IRecipeCategory<MachineRecipe> {

    private final RecipeType<MachineRecipe> recipeType;
    private final class_2561 title;
    private final IDrawable icon;
    private final int width;
    private final int height;
    /**
     * u and v are where the drawn region starts in the texture, and tw and th are the texture's
     * full size. Every factory passes 0, 0, 176 and 166.
     */
    private final class_2960 guiTex;
    private final int u, v, tw, th;
    /**
     * These are parallel arrays, so inputXs[i], inputYs[i] is the position of input slot i. Both
     * must have the same length, because setRecipe bounds its loop by the X array alone and
     * indexes the Y array with the same i.
     */
    private final int[] inputXs, inputYs;
    /**
     * An empty pair means the category shows no slots of that role, as with the generators'
     * outputs or the excavator's inputs.
     */
    private final int[] outputXs, outputYs;

    /**
     * Private, so instances come only from the factories below. The arrays are stored as passed
     * in.
     */
    private MachineRecipeCategory(
            RecipeType<MachineRecipe> recipeType,
            class_2561 title, IDrawable icon,
            int width, int height,
            class_2960 guiTex, int u, int v, int tw, int th,
            int[] inputsX, int[] inputsY,
            int[] outputsX, int[] outputsY
    ) {
        this.recipeType = recipeType;
        this.title = title;
        this.icon = icon;
        this.width = width;
        this.height = height;
        this.guiTex = guiTex;
        this.u = u;
        this.v = v;
        this.tw = tw;
        this.th = th;
        this.inputXs = inputsX;
        this.inputYs = inputsY;
        this.outputXs = outputsX;
        this.outputYs = outputsY;
    }

    @Override
    public RecipeType<MachineRecipe> getRecipeType() {
        return recipeType;
    }

    @Override
    public class_2561 getTitle() {
        return title;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, MachineRecipe recipe, IFocusGroup focuses) {
        // Only as many input slots as both the recipe and the layout allow are shown. A recipe
        // with two inputs in the one-slot arc furnace layout shows just the first ingredient.
        for (int i = 0; i < Math.min(recipe.inputs().size(), inputXs.length); i++) {
            var slot = builder.addSlot(RecipeIngredientRole.INPUT, inputXs[i], inputYs[i]);
            int count = recipe.getInputCount(i);
            // For counts above 1, each stack matching the ingredient is given that count, so the
            // slot shows the required amount. An ingredient matching two items with count 4 cycles
            // two stacks of 4. Counts of 1 or less pass the ingredient through unchanged.
            if (count > 1) {
                // Show the required stack size on every matching item
                var matching = recipe.inputs().get(i).method_8105();
                List<class_1799> counted = new ArrayList<>(matching.length);
                for (class_1799 s : matching) {
                    class_1799 copy = s.method_7972();
                    copy.method_7939(count);
                    counted.add(copy);
                }
                slot.addItemStacks(counted);
            } else {
                slot.addIngredients(recipe.inputs().get(i));
            }
        }

        // The same min bound applies to outputs. With empty output arrays, as in the two generator
        // categories, this loop runs zero times.
        for (int i = 0; i < Math.min(recipe.outputs().size(), outputXs.length); i++) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, outputXs[i], outputYs[i])
                    .addItemStack(recipe.outputs().get(i));
        }
    }

    @Override
    public void draw(MachineRecipe recipe, IRecipeSlotsView slotsView, class_332 g, double mX, double mY) {
        // The texture is drawn at the category's origin with the category's 176x90 size. Only the
        // top 90 rows of the 166-row texture are visible.
        g.method_25290(guiTex, 0, 0, u, v, width, height, tw, th);
    }


    private static class_2960 gui(String n) {
        // For example, gui("coke_oven") gives endless_backrooms:textures/gui/coke_oven_gui.png.
        return new class_2960("endless_backrooms", "textures/gui/" + n + "_gui.png");
    }

    public static IRecipeCategory<MachineRecipe>[] createAll(IGuiHelper h) {
        // A raw array is created because Java cannot create an array of a generic type, so the
        // return is an unchecked conversion.
        return new IRecipeCategory[] {
                arcFurnace(h), cokeOven(h), fungalCultureDish(h),
                thermalGenerator(h), lightningFueledGenerator(h),
                excavator(h), woodPacker(h), lavaArcFurnace(h)
        };
    }

    public static IRecipeCategory<MachineRecipe> arcFurnace(IGuiHelper h) {
        // One input at (56,35) and one output at (116,35). cokeOven and woodPacker reuse this
        // exact layout.
        return new MachineRecipeCategory(
                JeiRecipeTypes.ARC_FURNACE,
                class_2561.method_43471("jei.endless_backrooms.arc_furnace"),
                h.createDrawableItemStack(new class_1799(ModBlocks.ARC_FURNACE)),
                176, 90, gui("arc_furnace"), 0, 0, 176, 166,
                new int[]{56},  new int[]{35},
                new int[]{116}, new int[]{35}
        );
    }

    public static IRecipeCategory<MachineRecipe> cokeOven(IGuiHelper h) {
        return new MachineRecipeCategory(
                JeiRecipeTypes.COKE_OVEN,
                class_2561.method_43471("jei.endless_backrooms.coke_oven"),
                h.createDrawableItemStack(new class_1799(ModBlocks.COKE_OVEN)),
                176, 90, gui("coke_oven"), 0, 0, 176, 166,
                new int[]{56},  new int[]{35},
                new int[]{116}, new int[]{35}
        );
    }

    public static IRecipeCategory<MachineRecipe> fungalCultureDish(IGuiHelper h) {
        // Two inputs stacked 18 pixels apart at (56,26) and (56,44), feeding one output at
        // (116,35). lavaArcFurnace uses the same layout.
        return new MachineRecipeCategory(
                JeiRecipeTypes.FUNGAL_CULTURE_DISH,
                class_2561.method_43471("jei.endless_backrooms.fungal_culture_dish"),
                h.createDrawableItemStack(new class_1799(ModBlocks.FUNGAL_CULTURE_DISH)),
                176, 90, gui("fungal_culture_dish"), 0, 0, 176, 166,
                new int[]{56, 56},  new int[]{26, 44},
                new int[]{116},     new int[]{35}
        );
    }

    public static IRecipeCategory<MachineRecipe> thermalGenerator(IGuiHelper h) {
        // A single centred input at (80,35) and no output slots, shared with
        // lightningFueledGenerator.
        return new MachineRecipeCategory(
                JeiRecipeTypes.THERMAL_GENERATOR,
                class_2561.method_43471("jei.endless_backrooms.thermal_generator"),
                h.createDrawableItemStack(new class_1799(ModBlocks.THERMAL_GENERATOR_BLOCK)),
                176, 90, gui("thermal_generator"), 0, 0, 176, 166,
                new int[]{80}, new int[]{35},
                new int[]{},   new int[]{}
        );
    }

    public static IRecipeCategory<MachineRecipe> lightningFueledGenerator(IGuiHelper h) {
        return new MachineRecipeCategory(
                JeiRecipeTypes.LIGHTNING_FUELED_GENERATOR,
                class_2561.method_43471("jei.endless_backrooms.lightning_fueled_generator"),
                h.createDrawableItemStack(new class_1799(ModBlocks.LIGHTNING_FUELED_GENERATOR)),
                176, 90, gui("lightning_fueled_generator"), 0, 0, 176, 166,
                new int[]{80}, new int[]{35},
                new int[]{},   new int[]{}
        );
    }

    public static IRecipeCategory<MachineRecipe> excavator(IGuiHelper h) {
        // No input slots, so only the output at (116,35) is shown.
        return new MachineRecipeCategory(
                JeiRecipeTypes.EXCAVATOR,
                class_2561.method_43471("jei.endless_backrooms.excavator"),
                h.createDrawableItemStack(new class_1799(ModBlocks.EXCAVATOR_BLOCK)),
                176, 90, gui("excavator"), 0, 0, 176, 166,
                new int[]{},   new int[]{},
                new int[]{116}, new int[]{35}
        );
    }

    public static IRecipeCategory<MachineRecipe> woodPacker(IGuiHelper h) {
        return new MachineRecipeCategory(
                JeiRecipeTypes.WOOD_PACKER,
                class_2561.method_43471("jei.endless_backrooms.wood_packer"),
                h.createDrawableItemStack(new class_1799(ModBlocks.WOOD_PACKER)),
                176, 90, gui("wood_packer"), 0, 0, 176, 166,
                new int[]{56},  new int[]{35},
                new int[]{116}, new int[]{35}
        );
    }

    public static IRecipeCategory<MachineRecipe> lavaArcFurnace(IGuiHelper h) {
        return new MachineRecipeCategory(
                JeiRecipeTypes.LAVA_ARC_FURNACE,
                class_2561.method_43471("jei.endless_backrooms.lava_arc_furnace"),
                h.createDrawableItemStack(new class_1799(ModBlocks.LAVA_ARC_FURNACE)),
                176, 90, gui("lava_arc_furnace"), 0, 0, 176, 166,
                new int[]{56, 56},  new int[]{26, 44},
                new int[]{116},     new int[]{35}
        );
    }
}
