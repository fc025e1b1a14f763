// Stand-in for Fabric Loader's mixin service bootstrap: names the stand-in mixin service to Mixin; nothing to prepare.
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class StandInMixinServiceBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Stand-in Fabric";
    }

    @Override
    public String getServiceClassName() {
        return StandInMixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
