// Stand-in for Fabric Loader's mixin service: serves the Mixin library to classes loaded on the classpath.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IClassTracker {
    private final ClassLoader loader = ClassLoader.getSystemClassLoader();
    private final Set<String> loadedClasses = ConcurrentHashMap.newKeySet();
    private IMixinTransformerFactory transformerFactory;
    private IConsumer<Phase> phaseConsumer;

    @Override
    public String getName() {
        return "Stand-in Fabric (java agent)";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    // MixinBootstrap hands Mixin's internals over here; the transformer factory is the one the agent needs.
    @Override
    public void offer(IMixinInternal internal) {
        super.offer(internal);
        if (internal instanceof IMixinTransformerFactory factory) {
            transformerFactory = factory;
        }
    }

    // MixinEnvironment.init hands over the callback that moves Mixin from phase to phase.
    @Override
    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        this.phaseConsumer = phaseConsumer;
    }

    /** Moves Mixin through INIT to DEFAULT, as a launcher does once the game is about to start. */
    void gotoDefaultPhase() {
        if (phaseConsumer == null) {
            throw new IllegalStateException("Mixin did not wire its phase consumer to the service");
        }
        phaseConsumer.accept(Phase.INIT);
        phaseConsumer.accept(Phase.DEFAULT);
        if (MixinEnvironment.getCurrentEnvironment().getPhase() != Phase.DEFAULT) {
            throw new IllegalStateException("Mixin did not reach its DEFAULT phase");
        }
    }

    IMixinTransformer createTransformer() {
        if (transformerFactory == null) {
            throw new IllegalStateException("Mixin did not offer its transformer factory to the service");
        }
        return transformerFactory.createTransformer();
    }

    void classLoaded(String name) {
        loadedClasses.add(name);
    }

    // Mixin's default logger drops everything, errors included; use one that prints its warnings and errors.
    @Override
    protected ILogger createLogger(String name) {
        return new MixinLogger(name);
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return this;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return loader.getResourceAsStream(name);
    }

    // IClassProvider: classes come from the application class loader.

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, loader);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader);
    }

    // IClassBytecodeProvider: mixin and target classes are read as bytes, never loaded.

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        // runTransformers is ignored and the raw class file is always read, whereas Fabric
        // Loader's service, when asked, gives the bytes after its own pre-Mixin transforms.
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, ClassReader.EXPAND_FRAMES);
            return node;
        }
    }

    // IClassTracker: which classes already went through the transformer.

    @Override
    public void registerInvalidClass(String name) {
    }

    @Override
    public boolean isClassLoaded(String name) {
        // Only names passed to classLoaded count, so a class the agent skips or another loader
        // defines reads as not loaded, whereas Fabric Loader's service asks its class loader.
        return loadedClasses.contains(name.replace('/', '.'));
    }

    @Override
    public String getClassRestrictions(String name) {
        return "";
    }
}
