// Stand-in for Minecraft's BlockTags (class_3481): the vanilla block tags the mod tests.
package net.minecraft;

public final class class_3481 {
    /**
     * Only these block tags are declared here; Minecraft declares many more.
     */
    public static final class_6862<class_2248> field_15471 = of("planks");
    public static final class_6862<class_2248> field_25806 = of("base_stone_overworld");
    public static final class_6862<class_2248> PICKAXE_MINEABLE = of("mineable/pickaxe");
    public static final class_6862<class_2248> AXE_MINEABLE = of("mineable/axe");
    public static final class_6862<class_2248> HOE_MINEABLE = of("mineable/hoe");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7924.field_41254, new class_2960(id));
    }
}
