/*
 * Wallpaper that is cut into ROUGH_WOOD_FIBER when used while the other hand holds UTILITY_KNIFE
 * or an item in tag class_3489.field_42612 or field_42611. The tool takes damage equal to the
 * whole wallpaper count. The tool's remaining uses decide how many fibers are made and how much
 * wallpaper stays. The two branches do the same steps with the hands swapped.
 */
package org.lanvino.endless_backrooms.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3489;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.register.ModItems;

public class LevelZeroWallpaper extends ItemWithName {
    public LevelZeroWallpaper() {
        super(new class_1792.class_1793());
    }

    /**
     * Returns method_22430 when field_9236 is true and method_22427 with a new stack after a cut.
     * When no tool is in the other hand, it returns method_22431.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {

        // Cutting happens only when field_9236 is false. Otherwise the held stack comes back
        // unchanged.
        if(world.field_9236) return class_1271.method_22430(player.method_5998(hand));

        // First case: the wallpaper is in field_5808 and the tool is in field_5810.
        if(hand.equals(class_1268.field_5808) && (player.method_5998(class_1268.field_5810).method_31574(ModItems.UTILITY_KNIFE)
                || player.method_5998(class_1268.field_5810).method_31573(class_3489.field_42612)
                || player.method_5998(class_1268.field_5810).method_31573(class_3489.field_42611))){

            // The whole stack is cut in one use.
            int stackCount = player.method_5998(class_1268.field_5808).method_7947();
            // Remaining uses are method_7936 minus method_7919. For example, 100 and 96 give 4.
            int countLeft = player.method_5998(class_1268.field_5810).method_7936()- player.method_5998(class_1268.field_5810).method_7919();
            // Both counts are read before this damage call, so they describe the tool before the
            // cut. If the tool breaks, the lambda runs method_20236 for the tool's hand.
            player.method_5998(class_1268.field_5810).method_7956(stackCount, player, (p) -> {
                p.method_20236(class_1268.field_5810);
            });

            // Short tool: for example, 10 wallpaper with 4 uses left gives 4 fibers through
            // method_7270 (or drops them) and leaves 6 wallpaper in hand. Otherwise all 10 become
            // fibers in hand.
            if(stackCount > countLeft){
                class_1799 leftStack = new class_1799(ModItems.ROUGH_WOOD_FIBER, countLeft);
                // Fibers that do not fit in the inventory are dropped at the player.
                if (!player.method_7270(leftStack) || !leftStack.method_7960()) player.method_7328(leftStack, false);
                // The wallpaper hand keeps stackCount - countLeft, the part the tool could not
                // cut.
                return class_1271.method_22427(new class_1799(player.method_5998(class_1268.field_5808).method_7909(), stackCount-countLeft));
            } else {
                // With enough uses, the whole stack becomes the same number of fibers in the
                // wallpaper's hand. For example, 10 wallpaper with 40 uses left gives 10 fibers.
                return class_1271.method_22427(new class_1799(ModItems.ROUGH_WOOD_FIBER, stackCount));
            }
        }
        else if(hand.equals(class_1268.field_5810) && (player.method_5998(class_1268.field_5808).method_31574(ModItems.UTILITY_KNIFE)
                || player.method_5998(class_1268.field_5808).method_31573(class_3489.field_42612)
                || player.method_5998(class_1268.field_5808).method_31573(class_3489.field_42611))){

            int stackCount = player.method_5998(class_1268.field_5810).method_7947();
            int countLeft = player.method_5998(class_1268.field_5808).method_7936()- player.method_5998(class_1268.field_5808).method_7919();
            player.method_5998(class_1268.field_5808).method_7956(stackCount, player, (p) -> {
                p.method_20236(class_1268.field_5808);
            });

            if(stackCount > countLeft){
                class_1799 leftStack = new class_1799(ModItems.ROUGH_WOOD_FIBER, countLeft);
                // Fibers that do not fit in the inventory are dropped at the player.
                if (!player.method_7270(leftStack) || !leftStack.method_7960()) player.method_7328(leftStack, false);
                return class_1271.method_22427(new class_1799(player.method_5998(class_1268.field_5810).method_7909(), stackCount-countLeft));
            } else {
                return class_1271.method_22427(new class_1799(ModItems.ROUGH_WOOD_FIBER, stackCount));
            }
        }

        // No tool was found in the opposite hand, so method_22431 returns the held stack
        // unchanged.
        return class_1271.method_22431(player.method_5998(hand));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.endless_backrooms.level_zero_wallpaper.tooltip1").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.endless_backrooms.level_zero_wallpaper.tooltip2").method_27692(class_124.field_1080));
    }

    @Override
    public String getItemName() {
        return "level_zero_wallpaper";
    }
}
