// Stand-in for Minecraft's AbstractFurnaceBlockEntity (class_2609): the fuel burn times furnaces use.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2609 extends class_2586 {
    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** createFuelTimeMap: a new, changeable map of each fuel item to its burn time in ticks. */
    public static Map<class_1792, Integer> method_11196() {
        // Lists far fewer fuels than Minecraft's map does.
        Map<class_1792, Integer> map = new LinkedHashMap<>();
        map.put(class_1802.field_8187, 20000);
        map.put(class_1802.COAL, 1600);
        map.put(class_1802.field_8665, 1600);
        map.put(class_1802.field_8583, 300);
        for (class_6880<class_1792> planks : class_7923.field_41178.method_40286(class_3489.field_15537)) {
            map.put(planks.comp_349(), 300);
        }
        for (class_6880<class_1792> banner : class_7923.field_41178.method_40286(class_3489.field_15556)) {
            map.put(banner.comp_349(), 300);
        }
        map.put(class_1802.STICK, 100);
        return map;
    }
}
