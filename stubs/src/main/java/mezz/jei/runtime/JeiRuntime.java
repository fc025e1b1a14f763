// Stand-in for JEI's runtime: takes the "jei_mod_plugin" entrypoints, calls their registration methods in JEI's order
// (categories, recipes, catalysts), keeps what they register and lets a category lay out and draw a recipe.
package mezz.jei.runtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    /** An ingredient's info page: its description lines. */
    public record InfoPage(Object ingredient, IIngredientType<?> type, List<class_2561> lines) {
    }

    /** A laid-out slot: its role, position and the stacks it cycles through. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<class_1799> stacks) {
    }

    /** A laid-out recipe: its slots and what its category drew. */
    public record Layout(List<Slot> slots, class_332 drawn) implements IRecipeSlotsView {
    }

    /** A category icon showing an item stack (items are not drawn by the stand-in). */
    public record ItemStackDrawable(class_1799 stack) implements IDrawable {
        public int getWidth() {
            return 16;
        }

        public int getHeight() {
            return 16;
        }

        /**
         * Draws nothing in this stub, whereas the drawable from JEI's createDrawableItemStack
         * draws the item at the offset.
         */
        public void draw(class_332 guiGraphics, int xOffset, int yOffset) {
        }
    }

    private static JeiRuntime current;
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<class_1799>> catalysts = new LinkedHashMap<>();
    private final List<InfoPage> infoPages = new ArrayList<>();

    /** Loads every JEI plug-in into a new runtime, which becomes the current one. */
    public static JeiRuntime start() {
        JeiRuntime runtime = new JeiRuntime();
        List<IModPlugin> plugins = FabricLoaderImpl.getEntrypoints("jei_mod_plugin", IModPlugin.class);
        // A plug-in that throws stops the whole start here, unlike JEI, which catches the failing
        // plug-in's error, logs it and goes on without that plug-in.
        for (IModPlugin plugin : plugins) plugin.registerCategories(runtime);
        for (IModPlugin plugin : plugins) plugin.registerRecipes(runtime);
        for (IModPlugin plugin : plugins) plugin.registerRecipeCatalysts(runtime);
        current = runtime;
        return runtime;
    }

    public static JeiRuntime current() {
        return current;
    }

    public List<IRecipeCategory<?>> categories() {
        return List.copyOf(categories.values());
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) {
        return (List<T>) List.copyOf(recipes.getOrDefault(type, List.of()));
    }

    public List<class_1799> catalysts(RecipeType<?> type) {
        return List.copyOf(catalysts.getOrDefault(type, List.of()));
    }

    public List<InfoPage> infoPages() {
        return List.copyOf(infoPages);
    }

    /** Lets the recipe's category lay it out (setRecipe) and draw it (draw) into a new DrawContext. */
    @SuppressWarnings("unchecked")
    public <T> Layout layout(RecipeType<T> type, T recipe) {
        IRecipeCategory<T> category = (IRecipeCategory<T>) category(type);
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return new IRecipeSlotBuilder() {
                public IRecipeSlotBuilder addItemStacks(List<class_1799> itemStacks) {
                    slot.stacks().addAll(itemStacks);
                    return this;
                }

                public IRecipeSlotBuilder addItemStack(class_1799 itemStack) {
                    slot.stacks().add(itemStack);
                    return this;
                }

                public IRecipeSlotBuilder addIngredients(class_1856 ingredient) {
                    return addItemStacks(List.of(ingredient.method_8105()));
                }
            };
        };
        // The focus group is empty, so setRecipe never sees a looked-up ingredient, unlike JEI,
        // which passes what the player focused on.
        category.setRecipe(builder, recipe, new IFocusGroup() {
        });
        Layout layout = new Layout(slots, new class_332());
        category.draw(recipe, layout, layout.drawn(), 0, 0);
        return layout;
    }

    private IRecipeCategory<?> category(RecipeType<?> type) {
        IRecipeCategory<?> category = categories.get(type);
        if (category == null) throw new IllegalArgumentException("No recipe category for " + type);
        return category;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            if (categories.putIfAbsent(category.getRecipeType(), category) != null) {
                throw new IllegalArgumentException("Two recipe categories for " + category.getRecipeType());
            }
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawableItemStack(class_1799 ingredient) {
        return new ItemStackDrawable(ingredient);
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        category(recipeType);
        for (T recipe : list) {
            if (!recipeType.getRecipeClass().isInstance(recipe)) throw new IllegalArgumentException(recipe + " is not a recipe of " + recipeType);
        }
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(list);
    }

    @Override
    public <T> void addIngredientInfo(T ingredient, IIngredientType<T> ingredientType, class_2561... descriptionComponents) {
        // Kept only as a page here, unlike JEI, which turns ingredient info into recipes of its
        // own information category; recipes() never returns these.
        infoPages.add(new InfoPage(ingredient, ingredientType, List.of(descriptionComponents)));
    }

    @Override
    public void addRecipeCatalyst(class_1799 ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) {
            category(type);
            catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(ingredient);
        }
    }
}
