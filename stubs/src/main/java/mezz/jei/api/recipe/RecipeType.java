// Stand-in for JEI's RecipeType: a category's id and the class of its recipes.
package mezz.jei.api.recipe;

import java.util.Objects;
import net.minecraft.class_2960;

public final class RecipeType<T> {
    private final class_2960 uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(class_2960 uid, Class<? extends T> recipeClass) {
        this.uid = uid;
        this.recipeClass = recipeClass;
    }

    public static <T> RecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(new class_2960(nameSpace, path), recipeClass);
    }

    public Class<? extends T> getRecipeClass() {
        return recipeClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecipeType<?> other && uid.equals(other.uid) && recipeClass == other.recipeClass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, recipeClass);
    }

    @Override
    public String toString() {
        return "RecipeType[" + uid + "]";
    }
}
