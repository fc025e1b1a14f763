// Stand-in for Minecraft's SlabType (class_2771).
package net.minecraft;

public enum class_2771 implements class_3542 {
    TOP("top"), BOTTOM("bottom"), DOUBLE("double");

    private final String name;

    class_2771(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return name;
    }
}
