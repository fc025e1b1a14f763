// Stand-in for Fabric API's FabricDataGenerator: the packs a data-generation run writes; a pack's providers would
// write its files.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
    public Pack createPack() {
        return new Pack();
    }

    public static final class Pack {
    }
}
