// Stand-in for Fabric API's FabricDataGenerator: the packs a data-generation run makes. Providers would be added to a
// pack to write its files; the mod adds none, so the stand-in has no provider API and a run writes nothing.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    private FabricDataGenerator() {
    }

    /** A data-generation run, as the host starts it: every "fabric-datagen" entrypoint fills the generator. */
    public static FabricDataGenerator run() {
        FabricDataGenerator generator = new FabricDataGenerator();
        for (DataGeneratorEntrypoint entrypoint : FabricLoaderImpl.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
            entrypoint.onInitializeDataGenerator(generator);
        }
        return generator;
    }

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() {
        return packs;
    }

    public static final class Pack {
    }
}
