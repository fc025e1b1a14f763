// Stand-in for Minecraft's AmphibiousSwimNavigation (class_5766): navigation for mobs that walk and swim.
package net.minecraft;

/**
 * Adds nothing to class_1408; Minecraft's also builds paths through water.
 */
public class class_5766 extends class_1408 {
    public class_5766(class_1308 entity, class_1937 world) {
        super(entity, world);
    }
}
