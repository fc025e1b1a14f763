// Stand-in for Minecraft's ItemTags (class_3489): the vanilla item tags the mod tests.
package net.minecraft;

public final class class_3489 {
    /**
     * Only these item tags are declared here; Minecraft declares many more.
     */
    public static final class_6862<class_1792> field_15537 = of("planks");
    public static final class_6862<class_1792> field_15556 = of("banners");
    public static final class_6862<class_1792> field_25808 = of("stone_crafting_materials");
    public static final class_6862<class_1792> field_42611 = of("swords");
    public static final class_6862<class_1792> field_42612 = of("axes");
    public static final class_6862<class_1792> field_42614 = of("pickaxes");

    private class_3489() {
    }

    private static class_6862<class_1792> of(String id) {
        return class_6862.method_40092(class_7924.field_41197, new class_2960(id));
    }
}
