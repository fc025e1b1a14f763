// Stand-in for Minecraft's StructurePlacementData (class_3492): how a structure template is placed.
package net.minecraft;

public class class_3492 {
    private boolean ignoreEntities;

    public class_3492 method_15133(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    public boolean shouldIgnoreEntities() {
        return ignoreEntities;
    }
}
