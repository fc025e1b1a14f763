/*
 * Builds one item group with FabricItemGroup.builder(), giving it a translated title, an icon
 * taken from ModBlocks.getIcon(), and a callback that fills its entries. The group is registered
 * as endless_backrooms:main_group while the class initializes, and the result is kept in a static
 * final field.
 */
package org.lanvino.endless_backrooms.register;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.lanvino.endless_backrooms.item.ItemWithName;
import org.lanvino.endless_backrooms.item.SwordItemWithName;

public class ModItemGroups {
    public static final class_1761 ENDLESS_BACKROOMS_ITEM_GROUP = class_2378.method_10230(
            class_7923.field_44687,
            new class_2960("endless_backrooms", "main_group"),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemGroup.endless_backrooms"))
                    .method_47320(() -> new class_1799(ModBlocks.getIcon()))
                    .method_47317((context, entries) -> {
                        // Entries are added in a fixed order: block items, then plain items, then
                        // swords. The lists are read each time this callback runs, not when the
                        // field is set.
                        for (class_1747 item : ModBlocks.getAutoRegisteredBlockItems()) {
                            entries.method_45421(item);
                        }
                        for (ItemWithName item : ModItems.getAutoRegisteredItems()) {
                            entries.method_45421(item);
                        }
                        for (SwordItemWithName item : ModItems.getAutoRegisteredSwordItems()) {
                            entries.method_45421(item);
                        }
                    })
                    .method_47324()
    );

    /**
     * Calling this loads the class, which runs the registration in the field initializer above.
     */
    public static void initialize() {}
}
