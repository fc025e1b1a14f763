// Stand-in for Minecraft's ModelData (class_5609): a model's part tree, from its root.
package net.minecraft;

public class class_5609 {
    private final class_5610 root = new class_5610(class_5606.method_32108(), class_5603.NONE);

    /** getRoot */
    public class_5610 method_32111() {
        return root;
    }
}
