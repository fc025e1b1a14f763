// Stand-in for JEI's IGuiHelper: makes drawables for categories.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.class_1799;

public interface IGuiHelper {
    IDrawable createDrawableItemStack(class_1799 ingredient);
}
