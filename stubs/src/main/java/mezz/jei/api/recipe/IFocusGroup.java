// Stand-in for JEI's IFocusGroup: what the player looked up, handed to setRecipe (the plug-ins read nothing from it).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
