/*
 * Accessor mixin exposing class_3499's list field field_15589, holding class_3499.class_3502
 * entries, as getEntities.
 */
package org.lanvino.endless_backrooms.mixin;

import java.util.List;

import net.minecraft.class_3499;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3499.class)
public interface StructureTemplateAccessor {
    @Accessor("field_15589")
    List<class_3499.class_3502> getEntities();
}
