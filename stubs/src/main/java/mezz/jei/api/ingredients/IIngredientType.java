// Stand-in for JEI's IIngredientType: the kind of an ingredient (item stacks here), by its class.
package mezz.jei.api.ingredients;

@FunctionalInterface
public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
