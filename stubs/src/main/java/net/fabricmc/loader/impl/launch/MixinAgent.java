// Stand-in for Fabric Loader's launcher: a java agent that starts Mixin, adds the mods' mixin configs and hands every class to Mixin as it loads.
package net.fabricmc.loader.impl.launch;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent implements ClassFileTransformer {
    // Classes Mixin and this loader run on; they are never mixin targets.
    private static final String[] SKIPPED = {"net/fabricmc/loader/impl/", "org/spongepowered/", "org/objectweb/asm/", "com/google/"};

    private static volatile boolean started;

    private final ClassLoader appLoader = ClassLoader.getSystemClassLoader();
    private final StandInMixinService service;
    private final IMixinTransformer transformer;

    private MixinAgent(StandInMixinService service, IMixinTransformer transformer) {
        this.service = service;
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) {
        try {
            // Every injector must find its injection point (at least `expect`, default 1), whatever the config's defaultRequire.
            if (System.getProperty("mixin.debug.countInjections") == null) {
                System.setProperty("mixin.debug.countInjections", "true");
            }
            MixinBootstrap.init();
            StandInMixinService service = (StandInMixinService) MixinService.getService();
            // One process runs client and server code: the configs' "client" lists apply too.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Mixins.registerErrorHandlerClass(MixinErrorsFatal.class.getName());

            Map<String, String> configs = FabricLoaderImpl.getMixinConfigs();
            for (Map.Entry<String, String> config : configs.entrySet()) {
                try {
                    Mixins.addConfiguration(config.getKey());
                } catch (Throwable t) {
                    fail("mixin config " + config.getKey() + " of mod " + config.getValue() + " could not be read", t);
                }
            }
            Set<String> read = new HashSet<>();
            for (Config config : Mixins.getConfigs()) {
                String modId = configs.get(config.getName());
                if (modId != null && read.add(config.getName())) {
                    config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
                }
            }
            for (Map.Entry<String, String> config : configs.entrySet()) {
                if (!read.contains(config.getKey())) {
                    fail("mixin config " + config.getKey() + " of mod " + config.getValue() + " could not be read", null);
                }
            }

            service.gotoDefaultPhase();
            inst.addTransformer(new MixinAgent(service, service.createTransformer()), false);
            checkLoggedError("while starting");
            started = true;
        } catch (Throwable t) {
            fail("Mixin could not be started", t);
        }
    }

    /** Whether the JVM was started with this agent, so that the mods' mixins apply. */
    public static boolean started() {
        return started;
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader != appLoader || className == null || redefined != null) {
            return null;
        }
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) {
                return null;
            }
        }
        String name = className.replace('/', '.');
        try {
            byte[] result = transformer.transformClassBytes(name, name, bytes);
            service.classLoaded(name);
            checkLoggedError("while loading " + name);
            return result == bytes ? null : result;
        } catch (Throwable t) {
            fail("Mixin could not transform " + name, t);
            return null;
        }
    }

    // Some failures Mixin only logs (a mixin class missing from a config that is not "required"); they stop the run too.
    private static void checkLoggedError(String when) {
        if (MixinLogger.firstError() != null) {
            fail("Mixin reported an error " + when + ": " + MixinLogger.firstError(), null);
        }
    }

    // The JVM swallows what a ClassFileTransformer throws; print it and stop, so that a broken mixin fails the run.
    // Written to the process's own stderr: a test runner's replacement System.err would lose it at halt.
    private static void fail(String message, Throwable t) {
        System.out.flush();
        System.err.flush();
        PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
        err.println("[stand-in loader] FATAL: " + message);
        if (t != null) {
            Throwable cause = t;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            err.println("[stand-in loader] cause: " + cause);
            t.printStackTrace(err);
        }
        err.flush();
        Runtime.getRuntime().halt(1);
    }
}
