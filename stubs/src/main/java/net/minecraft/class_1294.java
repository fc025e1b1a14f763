// Stand-in for Minecraft's StatusEffects (class_1294): the vanilla effects the mod gives, registered by id, each doing
// its plain work (damage or healing over time, hunger, attribute changes).
package net.minecraft;

/**
 * Registers the vanilla effects under their ids, each with the attribute changes and per-tick work
 * written below.
 */
public final class class_1294 {
    public static final class_1291 field_5904 = register("speed", new class_1291(class_4081.field_18271, 0x33EBFF)
            .addAttributeModifier(class_5134.field_23719, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, class_1322.class_1323.field_6331));
    public static final class_1291 field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0)
            .addAttributeModifier(class_5134.field_23719, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, class_1322.class_1323.field_6331));
    /**
     * Has no attribute change here, while Minecraft's haste raises attack speed by 10% per level.
     */
    public static final class_1291 field_5917 = register("haste", new class_1291(class_4081.field_18271, 0xD9C043));
    /**
     * Has no attribute change here, while Minecraft's mining fatigue lowers attack speed by 10%
     * per level.
     */
    public static final class_1291 field_5901 = register("mining_fatigue", new class_1291(class_4081.field_18272, 0x4A4217));
    public static final class_1291 field_5910 = register("strength", new class_1291(class_4081.field_18271, 0xFFC700)
            .addAttributeModifier(class_5134.field_23721, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, class_1322.class_1323.ADDITION));
    public static final class_1291 field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0xCD5CAB) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            if (entity.method_6032() < entity.getMaxHealth()) entity.method_6025(1.0f);
        }
    });
    public static final class_1291 field_5907 = register("resistance", new class_1291(class_4081.field_18271, 0x9146F0));
    public static final class_1291 field_5903 = register("hunger", new class_1291(class_4081.field_18272, 0x587653) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            return true;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            if (entity instanceof class_1657 player) player.method_7322(0.005f * (amplifier + 1));
        }
    });
    public static final class_1291 field_5899 = register("poison", new class_1291(class_4081.field_18272, 0x87A363) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            int interval = 25 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            if (entity.method_6032() > 1.0f) entity.method_5643(entity.method_48923().method_48831(), 1.0f);
        }
    });
    public static final class_1291 field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48)
            .addAttributeModifier(class_5134.field_23721, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, class_1322.class_1323.ADDITION));
    /**
     * Removing it here leaves health above the lowered maximum, while Minecraft clamps health to
     * it.
     */
    public static final class_1291 field_5914 = register("health_boost", new class_1291(class_4081.field_18271, 0xF87D23)
            .addAttributeModifier(class_5134.field_23716, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0, class_1322.class_1323.ADDITION));
    public static final class_1291 field_5916 = register("nausea", new class_1291(class_4081.field_18272, 0x551D4A));
    public static final class_1291 field_5919 = register("blindness", new class_1291(class_4081.field_18272, 0x1F1F23));
    public static final class_1291 field_5922 = register("saturation", new class_1291(class_4081.field_18271, 0xF82423) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            return true;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            if (entity instanceof class_1657 player && !entity.method_37908().field_9236) player.method_7344().method_7585(amplifier + 1, 1.0f);
        }
    });

    private class_1294() {
    }

    private static class_1291 register(String id, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960(id), effect);
    }
}
